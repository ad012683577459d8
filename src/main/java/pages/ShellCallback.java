/*
 * ShellExecutor callback that turns a shell run's exit code and output into a message in the
 * activity's statusText.
 */
package pages;

import com.weltatro.appmanage.ui.ActivityShell;

import shell.ShellExecutor;

/** Shows an activation's result in statusText: mode 1 Shizuku's start, mode 2 the others. */
public final class ShellCallback implements ShellExecutor.Callback {

    public final ActivityShell activity;
    public final int mode;

    public ShellCallback(ActivityShell activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(int code, String output) {
        // A nonzero code shows the raw output; code 0 shows a fixed text in mode 1, and in any
        // other mode the success text with the output on the next line.
        activity.statusText.setText(code != 0 ? output : mode == 1 ? "Shizuku已启动" : "激活成功\n" + output);
    }
}
