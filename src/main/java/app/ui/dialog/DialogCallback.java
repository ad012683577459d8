/*
 * Receives a chosen package and its bounds text, as the split-screen page sends them.
 */
package app.ui.dialog;

public interface DialogCallback {
    void onResult(String pack, String bounds);
}
