package app.ui.dialog;

import android.view.View;

import adapters.ViewKeyListener;

/** Mode 1: Down or Enter in the tag field moves focus to the message field. */
public final class EditTextKeyListener extends ViewKeyListener {
    public EditTextKeyListener(int mode, View next) {
        super(next, mode);
    }
}
