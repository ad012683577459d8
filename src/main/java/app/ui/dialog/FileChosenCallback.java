/*
 * Opens a FilePermissionDialog for a chosen file, with its current permissions read through
 * PermissionUtils. The given dialog only lends its activity and context.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.weltatro.appmanage.util.PermissionUtils;

import java.util.function.Consumer;

import items.FileItem;

/** The app's callback for FileChooserDialog.show; mode 29 opens FilePermissionDialog for the file. */
public final class FileChosenCallback implements Consumer<FileItem> {

    public final int mode;
    public final BaseDialog dialog;

    public FileChosenCallback(int mode, BaseDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void accept(FileItem item) {
        try {
            new FilePermissionDialog(dialog.activity, dialog.context, item, PermissionUtils.read(item.file)).show();
        } catch (Exception e) {
            Toast.makeText(dialog.context, "读取权限失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
