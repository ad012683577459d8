/*
 * Binds a DialogHost to an activity, a context and a root folder, always passing 3 as its last
 * argument.
 */
package pages;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import app.ui.dialog.DialogHost;

/** The file page; its new button runs MenuClickHandler mode 3. */
public final class ItemDialogHost extends DialogHost {
    public ItemDialogHost(Activity activity, Context context, File root) {
        super(activity, context, root, 3);
    }
}
