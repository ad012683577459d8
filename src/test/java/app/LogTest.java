/*
 * Exercises three shell entries: the key-code log listener, fed by appending lines to the file
 * named by the LOGCAT_FILE environment variable; the write-log form, checked through Robolectric's
 * ShadowLog; and the split-screen form, whose preset bounds come from the display size. Each test
 * opens its dialog, checks the refusal toast for missing input first, then fills the form and
 * checks the result.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.util.Log;
import android.widget.TextView;

import com.xcao.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.FileWriter;

import app.ui.dialog.AppSelectDialog;
import app.ui.dialog.LogcatDialog;
import app.ui.dialog.MultiModeDialog;

/** Key-code log listener, write a log line, split-screen window. */
public class LogTest extends TestBase {

    @Test
    public void logcatLinesShowUntilStopped() throws Exception {
        LogcatDialog dialog = open("获取按键码");
        click(dialog.v_btn_start);
        // Starting flips the button to its stop label.
        assertEquals("停止监听", dialog.v_btn_start.getText());
        // Appends another line on every poll until the list shows a row, so a line written before
        // the reader is ready is not the only one.
        await(() -> {
            try (FileWriter log = new FileWriter(System.getenv("LOGCAT_FILE"), true)) {
                log.write("KEYCODE_BACK\n");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return dialog.logAdapter.getDataSize() > 0;
        });
        // Clicking the newest row copies its text to the clipboard.
        clickRow(dialog.v_list, dialog.logAdapter.getDataSize() - 1);
        ClipboardManager clipboard = shell.getSystemService(ClipboardManager.class);
        assertEquals("KEYCODE_BACK", clipboard.getPrimaryClip().getItemAt(0).getText());
        // Stopping restores the start label.
        click(dialog.v_btn_start);
        assertEquals("监听日志", dialog.v_btn_start.getText());
    }

    @Test
    public void writesALogLineAtTheChosenLevel() {
        MultiModeDialog dialog = open("写日志");
        click(dialog.findViewById(R.id.v_btn));
        // An empty tag and message are refused with a toast.
        assertEquals("标签和内容不能为空", toast());
        click(dialog.findViewById(R.id.v_type));
        // Item 2 of the level list sets the title to w, and the line is then logged at WARN.
        shadowOf((AlertDialog) latest()).clickOnItem(2);
        assertEquals("w", dialog.title);
        ((TextView) dialog.findViewById(R.id.v_edit_tag)).setText("Car");
        ((TextView) dialog.findViewById(R.id.v_edit_message)).setText("hello");
        click(dialog.findViewById(R.id.v_btn));
        // ShadowLog records each Log call, so the lookup by tag shows the level and message that
        // were written.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Car").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("hello", item.msg);
    }

    @Test
    public void splitScreenHandsAppAndBoundsBack() throws Exception {
        install("com.example.nav", "导航", "/data/app/nav/base.apk");
        MultiModeDialog dialog = open("分屏窗口");
        click(dialog.findViewById(R.id.v_btn_yes));
        // Confirming before any app is picked shows a prompt toast.
        assertEquals("请先选择应用", toast());
        click(dialog.findViewById(R.id.v_btn_select1));
        AppSelectDialog apps = latest();
        await(() -> indexOf(apps.appAdapter, "com.example.nav") >= 0);
        clickRow(apps.appList, indexOf(apps.appAdapter, "com.example.nav"));
        click(apps.findViewById(R.id.v_btn_return));
        int w = shell.getResources().getDisplayMetrics().widthPixels, h = shell.getResources().getDisplayMetrics().heightPixels;
        // Expected text per preset as left,top,right,bottom in pixels: preset 0 empty, 6 the
        // middle third of the width, 9 the middle third of the height, 14 the bottom-right
        // quarter; e.g. w=1080 and h=1920 give 360,0,720,1920 for preset 6.
        String[] expected = {"", w / 3 + ",0," + 2 * w / 3 + "," + h, "0," + h / 3 + "," + w + "," + 2 * h / 3, w / 2 + "," + h / 2 + "," + w + "," + h};
        int[] presets = {0, 6, 9, 14};
        for (int i = 0; i < presets.length; i++) {
            click(dialog.findViewById(R.id.v_btn_select2));
            shadowOf((AlertDialog) latest()).clickOnItem(presets[i]);
            assertEquals(expected[i], ((TextView) dialog.findViewById(R.id.v_edit)).getText().toString());
        }
        click(dialog.findViewById(R.id.v_btn_yes));
        // Confirming reports the package and the last preset's bounds, separated by a space.
        assertEquals("com.example.nav " + expected[3], shell.statusText.getText());
    }
}
