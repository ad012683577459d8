/*
 * Checks the two app-picking dialogs and the app table. Picked packages are reported back in the
 * shell's status text, excluded packages are counted and can be cleared, and lookups by label or
 * by package return the installed app or null.
 */
package app;

import static org.junit.Assert.*;

import com.xcao.app.R;

import org.junit.Test;

import app.ui.dialog.AppSelectDialog;
import app.ui.dialog.SelectAppsDialog;
import com.weltatro.appmanage.db.MyDb;
import common.FileUtils;

/** Choose apps, exclude apps, the app table. */
public class AppsTest extends TestBase {

    @Test
    public void chosenAppsGoBackToTheShell() throws Exception {
        install("com.example.maps", "地图", "/data/app/maps/base.apk");
        AppSelectDialog dialog = open("选择应用");
        // The list fills in the background, so the test waits for the row before reading its
        // position.
        await(() -> indexOf(dialog.appAdapter, "com.example.maps") >= 0);
        int row = indexOf(dialog.appAdapter, "com.example.maps");
        clickRow(dialog.appList, row);
        // The pick shows as the row's selected state.
        assertTrue(dialog.appList.findViewHolderForAdapterPosition(row).itemView.isSelected());
        click(dialog.findViewById(R.id.v_btn_return));
        assertEquals("已选：[com.example.maps]", shell.statusText.getText());
        // Returning also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void excludedAppsToggleAndClear() throws Exception {
        install("com.example.radio", "收音机", "/data/app/radio/base.apk");
        SelectAppsDialog dialog = open("排除应用");
        await(() -> indexOf(dialog.adapter, "com.example.radio") >= 0);
        clickRow(dialog.list, indexOf(dialog.adapter, "com.example.radio"));
        assertTrue(dialog.excludedApps.contains("com.example.radio"));
        click(dialog.findViewById(R.id.v_btn_yes));
        assertEquals("已排除 1 个应用", shell.statusText.getText());
        // A fresh dialog opens with the saved exclusion; clean empties it, and yes then saves a
        // count of zero.
        SelectAppsDialog again = open("排除应用");
        click(again.findViewById(R.id.v_btn_clean));
        click(again.findViewById(R.id.v_btn_yes));
        assertEquals("已排除 0 个应用", shell.statusText.getText());
    }

    @Test
    public void appTableFindsAppsByLabelAndPackage() {
        install("com.example.music", "音乐", "/data/app/music/base.apk");
        // loadApps fills the table before the dao is queried; an unknown label gives null from the
        // dao, and an unknown package gives null from findAppBean.
        FileUtils.loadApps();
        assertEquals("com.example.music", MyDb.get().getAppDao().get_appBean_name("音乐").pack);
        assertNull(MyDb.get().getAppDao().get_appBean_name("未知"));
        assertEquals("/data/app/music/base.apk", FileUtils.findAppBean("com.example.music").apkPath);
        assertNull(FileUtils.findAppBean("com.example.none"));
    }
}
