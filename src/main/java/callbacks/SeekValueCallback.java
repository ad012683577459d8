/*
 * Receives each integer value that a SeekBarDialog reports to its owner.
 */
package callbacks;

public interface SeekValueCallback {
    void onValue(int value);
}
