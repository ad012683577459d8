/*
 * Gives every dialog its layout and its cancel behaviour, both applied when the dialog is first
 * created.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's dialogs: the activity gives the window, context is what the dialog works with.
 */
public class BaseDialog extends Dialog {

    public final Activity activity;
    public final Context context;
    public final int layout;
    public final boolean cancelable;

    public BaseDialog(Activity activity, Context context, int layout) {
        this(activity, context, layout, true);
    }

    public BaseDialog(Activity activity, Context context, int layout, boolean cancelable) {
        // The window belongs to activity, while context is kept apart for the toasts and files
        // that the subclasses use.
        super(activity);
        this.activity = activity;
        this.context = context;
        this.layout = layout;
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so their findViewById calls find this layout.
        // cancelable is true when the short constructor is used.
        setContentView(layout);
        setCancelable(cancelable);
    }
}
