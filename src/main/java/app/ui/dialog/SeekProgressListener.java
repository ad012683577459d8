/*
 * Forwards every progress change of SeekBarDialog's bar straight to the dialog's callback, so the
 * callback sees each value in between while the bar is dragged.
 */
package app.ui.dialog;

import android.widget.SeekBar;

/** Mode 0: hands every change of SeekBarDialog's bar to its callback. */
public final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final SeekBarDialog dialog;

    public SeekProgressListener(int mode, SeekBarDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set in code also reaches the callback.
        dialog.callback.onValue(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
