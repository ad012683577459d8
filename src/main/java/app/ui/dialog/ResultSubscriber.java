/*
 * Reacts to a TaskChain run that looked for USB drives. On success it checks the files list it was
 * given when built, and either reports that no drive was found or opens OtgSelectDialog on those
 * entries. On failure it shows the error's message.
 */
package app.ui.dialog;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import task.TaskChain;

/** Mode 0: opens OtgSelectDialog with the USB drives found, or says there is none. */
public final class ResultSubscriber implements TaskChain.Subscriber {

    public final BaseDialog dialog;
    public final int mode;
    public final ArrayList files;

    public ResultSubscriber(BaseDialog dialog, int mode, ArrayList files) {
        this.dialog = dialog;
        this.mode = mode;
        this.files = files;
    }

    @Override
    public void onNext(Object result) {
        // The result argument is ignored; the choice rests only on files, which must already be
        // filled when onNext runs.
        if (files.isEmpty()) {
            Toast.makeText(dialog.context, "未检测到U盘", Toast.LENGTH_SHORT).show();
        } else {
            // The cast needs dialog.activity to be a FragmentActivity, for its support fragment
            // manager.
            new OtgSelectDialog(dialog.activity, dialog.context, files,
                    ((FragmentActivity) dialog.activity).getSupportFragmentManager()).show();
        }
    }

    @Override
    public void onError(Throwable error) {
        Toast.makeText(dialog.context, "读取U盘失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
