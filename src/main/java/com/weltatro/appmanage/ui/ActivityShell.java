/*
 * Builds its whole screen in code: a status line followed by one button for each dialog or page,
 * stacked in a vertical list inside a scroll view. Each button opens its dialog with this activity
 * as both activity and context, and most dialogs report back through a callback that writes to
 * statusText. excludedApps lives as long as the activity, and the same set is handed to
 * SelectAppsDialog on every opening.
 */
package com.weltatro.appmanage.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xcao.app.R;

import java.io.File;
import java.util.HashSet;

import app.ui.dialog.AccessibilityDialog;
import app.ui.dialog.AppSelectDialog;
import app.ui.dialog.BackupDialog;
import app.ui.dialog.DialogHost;
import app.ui.dialog.LogcatDialog;
import app.ui.dialog.MenuClickHandler;
import app.ui.dialog.MultiModeDialog;
import app.ui.dialog.SeekBarDialog;
import app.ui.dialog.SelectAppsDialog;
import common.FileUtils;
import pages.ItemDialogHost;
import pages.ShareDialogHost;

/** The launcher: statusText, the activation menu and one entry for each dialog and page. */
public class ActivityShell extends FragmentActivity {

    public TextView statusText;
    public LinearLayout entries;
    /**
     * A raw HashSet shared with each SelectAppsDialog opened from here; its size is reported when
     * that dialog closes.
     */
    public final HashSet excludedApps = new HashSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entries = new LinearLayout(this);
        entries.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(this);
        // statusText is added first so it stays above every button added later.
        entries.addView(statusText);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(entries);
        setContentView(scroll);

        add("激活", v -> DialogHost.popup(v, R.menu.menu_jh, new MenuClickHandler(this, 1)));
        add("无障碍设置", v -> new AccessibilityDialog(this, this).show());
        add("导出配置", v -> new BackupDialog(this, this).show());
        add("导入配置", v -> {
            BackupDialog dialog = new BackupDialog(this, this);
            // Set before show(), because Dialog.onCreate runs on the first show and the path must
            // already be in place then.
            dialog.pathText = new File(FileUtils.appDir(), "备份").getPath();
            dialog.show();
        });
        // The two seek-bar entries differ in their arguments and in the final mode; both write the
        // reported value to statusText.
        add("进度条（确定）", v -> new SeekBarDialog(this, this, "亮度", 100, 50, value -> statusText.setText("数值：" + value), 0).show());
        add("进度条（拖动）", v -> new SeekBarDialog(this, this, "音量", 30, 10, value -> statusText.setText("数值：" + value), 1).show());
        add("选择应用", v -> new AppSelectDialog(this, this, new HashSet(), packages -> statusText.setText("已选：" + packages)).show());
        add("排除应用", v -> {
            // Passes the activity's own set, so changes made to it in the dialog are visible here
            // once the dialog is dismissed.
            Dialog dialog = new SelectAppsDialog(this, this, excludedApps, null);
            dialog.setOnDismissListener(d -> statusText.setText("已排除 " + excludedApps.size() + " 个应用"));
            dialog.show();
        });
        add("文件管理", v -> new ItemDialogHost(this, this, Environment.getExternalStorageDirectory()).show());
        add("共享文件", v -> {
            // Creates the app folder first so that ShareDialogHost opens on a directory that
            // exists.
            FileUtils.appDir().mkdirs();
            new ShareDialogHost(this, this, FileUtils.appDir()).show();
        });
        add("获取按键码", v -> new LogcatDialog(this, this).show());
        // Mode 1 with a null callback; the split-window entry below uses mode 0 and prints the
        // chosen package and bounds.
        add("写日志", v -> new MultiModeDialog(this, this, null, 1).show());
        add("分屏窗口", v -> new MultiModeDialog(this, this, (pack, bounds) -> statusText.setText(pack + " " + bounds), 0).show());
    }

    /**
     * Buttons appear below statusText in the order add is called.
     */
    private void add(String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        entries.addView(button);
    }
}
