/*
 * Carries out the confirm button of two dialogs, with mode choosing which one the dialog is cast
 * to. For a backup, the copy direction comes from pathText alone. The rows and their selected
 * flags come from the dialog's adapter, where ListenerAction lists and toggles them. The result is
 * reported in a toast.
 */
package actions;

import android.view.View;
import android.widget.Toast;

import com.weltatro.appmanage.bean.NameContentSelectBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.ui.dialog.BackupDialog;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.SeekBarDialog;
import common.FileUtils;

/**
 * Mode 10 copies BackupDialog's checked files (export: files dir to the backup folder; import:
 * pathText to the files dir); mode 6 hands SeekBarDialog's progress to its callback and closes.
 */
public final class ClickAction implements View.OnClickListener {

    public final int mode;
    public final BaseDialog dialog;

    public ClickAction(int mode, BaseDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every mode other than 6 takes the backup path below, so the dialog must then be a
        // BackupDialog.
        if (mode == 6) {
            SeekBarDialog d = (SeekBarDialog) dialog;
            d.callback.onValue(d.seekBar.getProgress());
            d.dismiss();
            return;
        }
        BackupDialog d = (BackupDialog) dialog;
        boolean export = d.pathText.isEmpty();
        File from = export ? d.context.getFilesDir() : new File(d.pathText);
        File to = export ? new File(FileUtils.appDir(), "备份") : d.context.getFilesDir();
        int count = 0;
        try {
            // The result of mkdirs is not checked; if the folder can't be made, the first copy
            // throws and the failure toast shows.
            to.mkdirs();
            for (Object item : d.adapter.items) {
                NameContentSelectBean bean = (NameContentSelectBean) item;
                if (bean.selected) {
                    // Each checked row names one file, looked up under the same name in both
                    // folders, and REPLACE_EXISTING overwrites a file already in the target. An
                    // IOException ends the loop and leaves earlier copies in place.
                    Files.copy(new File(from, bean.content).toPath(), new File(to, bean.content).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    count++;
                }
            }
        } catch (IOException e) {
            Toast.makeText(d.context, "复制失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: three rows with two checked give count 2 and a toast naming the target folder;
        // none checked gives the prompt to select.
        if (count == 0) {
            Toast.makeText(d.context, export ? "请选择要导出的配置" : "请选择要导入的配置", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(d.context, (export ? "已导出到 " : "已导入到 ") + to.getPath(), Toast.LENGTH_SHORT).show();
        }
    }
}
