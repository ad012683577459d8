/*
 * Passes the result of a TaskChain run on to BackupDialog: success replaces the adapter's items
 * with the returned list, and failure shows a toast with the error's message.
 */
package app.ui.dialog;

import android.widget.Toast;

import java.util.List;

import task.TaskChain;

/** Mode 1: shows BackupDialog's list of config files. */
public final class LoadSubscriber implements TaskChain.Subscriber {

    public final BackupDialog dialog;
    public final int mode;

    public LoadSubscriber(BackupDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onNext(Object result) {
        // The result is cast to a raw List, so the task has to deliver a List here.
        dialog.adapter.setItems((List) result);
    }

    @Override
    public void onError(Throwable error) {
        Toast.makeText(dialog.context, "读取失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
