/*
 * Runs SaveFileDialog's three buttons by mode, all in the current folder, which is the last entry
 * of the path bar. Mode 0 reloads the file grid. Mode 2 opens NewFileDialog for a folder and
 * reloads once it is made. Every other mode writes the text carried by the dialog's HostContext to
 * a file named in nameEdit.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import host.HostContext;
import items.FileItem;

/** SaveFileDialog's buttons: 0 reloads, 1 saves the text, 2 makes a folder. */
public final class SaveFileClickListener implements View.OnClickListener {

    public final SaveFileDialog dialog;
    public final int mode;

    public SaveFileClickListener(SaveFileDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The path bar lists folders from the root down, so its last item is the folder being
        // shown.
        FileItem folder = (FileItem) dialog.pathAdapter.getItem(dialog.pathAdapter.getDataSize() - 1);
        if (mode == 0) {
            dialog.loadFiles();
        } else if (mode == 2) {
            new NewFileDialog(dialog.activity, dialog.context, folder, 1, dialog::loadFiles).show();
        } else {
            String name = dialog.nameEdit.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(dialog.context, "请输入文件名", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(folder.file, name);
            // dialog.context must be a HostContext. The dialog closes only when write reports
            // success, so after a failed save the name stays in place for another try.
            if (dialog.fileManager.write(file, ((HostContext) dialog.context).text)) {
                Toast.makeText(dialog.context, "已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else {
                Toast.makeText(dialog.context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
