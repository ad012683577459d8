/*
 * Binds a DialogHost to an activity, a context and a root folder, always passing 2 as its last
 * argument.
 */
package pages;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import app.ui.dialog.DialogHost;

/** The shared-files page; its new button runs MenuClickHandler mode 2. */
public final class ShareDialogHost extends DialogHost {
    public ShareDialogHost(Activity activity, Context context, File root) {
        super(activity, context, root, 2);
    }
}
