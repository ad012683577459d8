/*
 * Covers three settings dialogs opened from the shell: accessibility toggles that save to two JSON
 * config files, export and import of config files through a backup folder, and a seek-bar dialog
 * that reports its value either on confirm or while dragging. Saved results are read back from
 * disk, not only from memory.
 */
package app;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.weltatro.appmanage.base.AppStart;
import com.weltatro.appmanage.util.AppConfig;
import com.xcao.app.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import app.ui.dialog.AccessibilityDialog;
import app.ui.dialog.BackupDialog;
import app.ui.dialog.SeekBarDialog;
import common.FileUtils;
import config.BootConfig;

/** Accessibility settings, config backup, seek-bar value. */
public class SettingsTest extends TestBase {

    @Test
    public void accessibilityRowsToggleAndSaveTheirSetting() {
        // Records the current values so the test can expect each one flipped, whatever the
        // starting state.
        boolean persistent = AppConfig.settings.accessibilityPersistent, restart = BootConfig.current.restartAccessibilityService;
        AccessibilityDialog dialog = open("无障碍设置");
        clickRow(dialog.list, 0);
        clickRow(dialog.list, 1);
        assertEquals(!persistent, AppConfig.settings.accessibilityPersistent);
        // Row 1 flips the boot option, saved in its own JSON file; row 0 flips the setting both in
        // memory and in config.json.
        assertEquals(!restart, AppConfig.load("开机任务.json", BootConfig.class).restartAccessibilityService);
        assertEquals(!persistent, AppConfig.load("config.json", AppConfig.Settings.class).accessibilityPersistent);
    }

    @Test
    public void backupExportsCheckedFilesAndImportsThemBack() throws Exception {
        File files = AppStart.instance.getFilesDir();
        // Two files to back up, so the export list shows two rows.
        Files.write(new File(files, "urlList.json").toPath(), "[1]".getBytes());
        Files.write(new File(files, "wpList.json").toPath(), "[2]".getBytes());
        BackupDialog export = open("导出配置");
        await(() -> export.adapter.getDataSize() == 2);
        // Both rows start checked, so clicking each unchecks it and export then refuses with a
        // toast; checking row 0 again exports one file.
        clickRow(export.recyclerView, 0);
        clickRow(export.recyclerView, 1);
        click(export.button);
        assertEquals("请选择要导出的配置", toast());
        clickRow(export.recyclerView, 0);
        click(export.button);
        // Export writes exactly one file into the backup folder under the app folder.
        File backup = new File(FileUtils.appDir(), "备份");
        assertEquals(1, backup.list().length);
        String name = backup.list()[0];
        // The original is deleted so that the import has to bring it back from the backup.
        new File(files, name).delete();
        BackupDialog restore = open("导入配置");
        await(() -> restore.adapter.getDataSize() == 1);
        // The restore list shows the single backup, and the button alone restores it.
        click(restore.button);
        assertTrue(new File(files, name).exists());
    }

    @Test
    public void seekBarHandsItsValueBack() {
        SeekBarDialog confirm = open("进度条（确定）");
        // Confirm mode reports only on yes, then closes.
        confirm.seekBar.setProgress(70);
        assertEquals("亮度", ((TextView) confirm.findViewById(R.id.v_title)).getText());
        click(confirm.findViewById(R.id.v_btn_yes));
        assertEquals("数值：70", shell.statusText.getText());
        assertFalse(confirm.isShowing());
        SeekBarDialog drag = open("进度条（拖动）");
        // Drag mode reports each change at once, and its minimum is 0.
        drag.seekBar.setProgress(20);
        assertEquals("数值：20", shell.statusText.getText());
        assertEquals(0, drag.seekBar.getMin());
        // Built directly with 200 and 150 and the earlier callbacks, the drag dialog reports 150
        // as soon as it is shown, and the confirm one starts its bar at 150.
        SeekBarDialog wide = new SeekBarDialog(shell, shell, "音量", 200, 150, drag.callback, 1);
        wide.show();
        assertEquals("数值：150", shell.statusText.getText());
        SeekBarDialog wideConfirm = new SeekBarDialog(shell, shell, "亮度", 200, 150, confirm.callback, 0);
        wideConfirm.show();
        assertEquals(150, wideConfirm.seekBar.getProgress());
    }
}
