/*
 * Sets a SeekBar's minimum to 0 through setMin, which is available from API 26.
 */
package compat;

import android.widget.SeekBar;

public final class SeekBarApi26 {
    public static void apply(SeekBar seekBar) {
        seekBar.setMin(0);
    }
}
