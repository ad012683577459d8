/*
 * Handles LogcatDialog's three buttons, with mode choosing the button. Save opens a SaveFileDialog
 * that holds the lines now shown, close dismisses the dialog, and the listen button turns logging
 * on or off. The listen button's text is the only record of whether listening is on.
 */
package app.ui.dialog;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import common.Logs;
import host.HostContext;
import items.FileItem;
import storage.FileManager;

/** LogcatDialog's buttons: 0 saves the lines, 1 closes, 2 starts or stops listening. */
public final class DialogClickListener implements View.OnClickListener {

    public final LogcatDialog dialog;
    public final int mode;

    public DialogClickListener(LogcatDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                if (dialog.logAdapter.getDataSize() == 0) {
                    Toast.makeText(dialog.context, "没有日志可保存", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The lines are joined with newlines into one text, which reaches the save dialog
                // through HostContext together with the context.
                SaveFileDialog save = new SaveFileDialog(dialog.activity,
                        new HostContext(dialog.context, TextUtils.join("\n", dialog.logAdapter.items)));
                save.fileManager = new FileManager();
                save.pathAdapter.addItem(new FileItem(Environment.getExternalStorageDirectory()));
                // show() runs onCreate on the first show, so loadFiles is called after the
                // dialog's views exist.
                save.show();
                save.loadFiles();
                break;
            }
            case 1:
                dialog.dismiss();
                break;
            default:
                // The check compares with the exact text set when listening starts, so the two
                // strings must stay alike.
                if ("停止监听".contentEquals(dialog.v_btn_start.getText())) {
                    dialog.logger.stop();
                    Logs.remove("Logcat");
                    dialog.v_btn_start.setText("监听日志");
                } else {
                    // Each line becomes a row and the list scrolls to the newest one; the same
                    // Logcat key is removed when listening stops.
                    Logs.add("Logcat", line -> {
                        dialog.logAdapter.addItem(line);
                        dialog.v_list.scrollToPosition(dialog.logAdapter.getDataSize() - 1);
                    });
                    dialog.logger.start();
                    dialog.v_btn_start.setText("停止监听");
                }
        }
    }
}
