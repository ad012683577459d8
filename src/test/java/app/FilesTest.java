/*
 * Drives the file pages and their dialogs against real files under the external storage folder.
 * Each test makes files or folders, opens a page from the shell, waits for the background listing,
 * then clicks rows, menus and buttons and checks the toasts, the list contents or the files on
 * disk. The permission test also traces the octal arithmetic between rwx text and mode numbers,
 * including the setuid, setgid and sticky bits.
 */
package app;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.KeyEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatro.appmanage.util.AppConfig;
import com.weltatro.appmanage.util.PermissionUtils;
import com.xcao.app.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import app.ui.dialog.*;
import pages.ItemDialogHost;
import pages.ShareDialogHost;

/** File pages, new file or folder, file permissions, USB drives, save-file dialog. */
public class FilesTest extends TestBase {

    /**
     * The external storage root; each test builds its files under it.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void filePageOpensFoldersAndGoesBack() throws Exception {
        // One folder and one file give exactly two rows, with folders shown with a trailing slash
        // and music/ at row 0.
        new File(storage, "music/live").mkdirs();
        new File(storage, "a.txt").createNewFile();
        ItemDialogHost page = open("文件管理");
        await(() -> page.adapter.getDataSize() == 2);
        assertEquals("music/", page.adapter.getItem(0).toString());
        // Opening music lists its live subfolder at row 0.
        clickRow((RecyclerView) page.findViewById(R.id.v_list), 0);
        await(() -> indexOf(page.adapter, "live/") == 0);
        // The first back returns to the root listing; the second, at the root, closes the page.
        page.onBackPressed();
        await(() -> page.adapter.getDataSize() == 2);
        page.onBackPressed();
        assertFalse(page.isShowing());
    }

    @Test
    public void newFileDialogMakesFilesAndFolders() throws Exception {
        ShareDialogHost page = open("共享文件");
        menu(page.findViewById(R.id.v_btn_new), R.id.menu_new_folder);
        NewFileDialog dialog = latest();
        // Yes with an empty name shows an error toast and makes nothing.
        click(dialog.findViewById(R.id.v_btn_yes));
        assertEquals("名称不能为空", toast());
        dialog.nameEdit.setText("docs");
        click(dialog.findViewById(R.id.v_btn_yes));
        // Waits for the new folder to appear at row 0 of the page.
        await(() -> indexOf(page.adapter, "docs/") == 0);
        menu(page.findViewById(R.id.v_btn_new), R.id.menu_new_file);
        NewFileDialog again = latest();
        // A file with the same name as the folder is refused with an already-exists toast.
        again.nameEdit.setText("docs");
        click(again.findViewById(R.id.v_btn_yes));
        assertEquals("docs 已存在", toast());
    }

    @Test
    public void permissionDialogChangesTheFileMode() throws Exception {
        File file = new File(storage, "run.sh");
        file.createNewFile();
        // Starts from 644 so the expected text is known.
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-r--r--"));
        ItemDialogHost page = open("文件管理");
        // menu1 opens a chooser over storage, where run.sh is the only row.
        menu(page.findViewById(R.id.v_btn_menu), R.id.menu1);
        FileChooserDialog chooser = latest();
        await(() -> chooser.adapter.getDataSize() == 1);
        clickRow((RecyclerView) chooser.findViewById(R.id.v_list), 0);
        FilePermissionDialog dialog = latest();
        assertEquals("rw-r--r-- (644)", dialog.infoText.getText().toString());
        // Owner execute adds 100 and sticky adds 1000, so 644 + 100 + 1000 = 1744; sticky without
        // others' execute shows as a capital T.
        dialog.ownerExec.setChecked(true);
        dialog.stickyFlag.setChecked(true);
        assertEquals("rwxr--r-T (1744)", dialog.infoText.getText().toString());
        // An empty value is rejected and the dialog stays open.
        dialog.valueEdit.setText("");
        click(dialog.yesButton);
        assertTrue(dialog.isShowing());
        dialog.valueEdit.setText("755");
        // The key-up makes the dialog reread the typed number and refresh infoText.
        dialog.valueEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
        assertEquals("rwxr-xr-x (755)", dialog.infoText.getText().toString());
        click(dialog.yesButton);
        await(() -> !dialog.isShowing());
        // Yes applies 755 to the file on disk.
        assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath())));
    }

    @Test
    public void permissionTextAndNumberConvert() {
        // Setuid adds 4000, so rwsr-xr-x is 4000 + 755 = 4755; rw-r-S--T is 640 plus setgid 2000
        // and sticky 1000 = 3640, where a capital letter marks a special bit set without execute.
        assertEquals(4755, PermissionUtils.parse("rwsr-xr-x"));
        assertEquals(3640, PermissionUtils.parse("rw-r-S--T"));
        assertEquals("rwsr-xr-x", PermissionUtils.text(4755));
        assertEquals("rw-r-S--T", PermissionUtils.text(3640));
    }

    @Test
    public void usbDrivesOpenInAFilePage() throws Exception {
        // usbRoot points to a folder beside storage; with only the emulated subfolder in it, no
        // drive is reported.
        File root = new File(storage.getParentFile(), "usb");
        new File(root, "emulated").mkdirs();
        AppConfig.config.usbRoot = root.getPath();
        ItemDialogHost page = open("文件管理");
        menu(page.findViewById(R.id.v_btn_menu), R.id.menu2);
        await(() -> "未检测到U盘".equals(toast()));
        // Adding udisk1 gives one device, and choosing it opens a file page whose first item,
        // slashes removed, is udisk1.
        new File(root, "udisk1").mkdirs();
        menu(page.findViewById(R.id.v_btn_menu), R.id.menu2);
        await(() -> latest() instanceof OtgSelectDialog);
        OtgSelectDialog otg = latest();
        assertEquals(1, otg.devices.size());
        clickRow((RecyclerView) otg.findViewById(R.id.v_list), 0);
        ItemDialogHost usb = latest();
        assertEquals("udisk1", usb.items.get(0).toString().replace("/", ""));
    }

    @Test
    public void saveFileDialogWritesTheLogLines() throws Exception {
        // logs is the only folder, so the save dialog lists one row.
        new File(storage, "logs").mkdirs();
        LogcatDialog logcat = open("获取按键码");
        logcat.logAdapter.addItem("KEYCODE_DPAD_UP");
        click(logcat.findViewById(R.id.v_btn_save));
        SaveFileDialog dialog = latest();
        await(() -> dialog.fileAdapter.getDataSize() == 1);
        clickRow(dialog.fileList, 0);
        // Opening logs adds a path step, giving two, and shows readTsLayout.
        await(() -> dialog.pathAdapter.getDataSize() == 2 && dialog.readTsLayout.isShown());
        click(dialog.yesButton);
        // Yes with no name shows a prompt toast and writes nothing.
        assertEquals("请输入文件名", toast());
        dialog.nameEdit.setText("keys.txt");
        // Enter in the name field saves and closes, writing the log line with no trailing newline.
        dialog.nameEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("KEYCODE_DPAD_UP", new String(Files.readAllBytes(new File(storage, "logs/keys.txt").toPath())));
        assertFalse(dialog.isShowing());
    }
}
