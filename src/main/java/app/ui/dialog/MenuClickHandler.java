/*
 * Handles popup-menu clicks for several screens, choosing the behaviour by the mode fixed at
 * construction and casting the stored listener to the host type that mode expects. Mode 0 opens a
 * file chooser or loads a file list in the background for a dialog. Mode 1 builds and runs a shell
 * command that starts a privileged helper app for ActivityShell. Mode 2 and any other mode open a
 * NewFileDialog for a share or item dialog host. Every branch returns true, so each click counts
 * as handled.
 */
package app.ui.dialog;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.xcao.app.R;
import com.weltatro.appmanage.db.AppBean;
import com.weltatro.appmanage.db.MyDb;
import com.weltatro.appmanage.ui.ActivityShell;
import com.weltatro.appmanage.util.AppConfig;

import common.FileUtils;
import items.FileItem;
import mainthread.MainScheduler;
import pages.ActionCallback;
import pages.ItemCallback;
import pages.ItemDialogHost;
import pages.ShareDialogHost;
import pages.ShellCallback;
import shell.ShellExecutor;
import task.TaskChain;
import worker.IoScheduler;

import java.io.File;
import java.util.ArrayList;

public final class MenuClickHandler
        implements PopupMenu.OnMenuItemClickListener {

    /**
     * Picks the switch branch. The listener must be of the matching type (DialogHost for 0,
     * ActivityShell for 1, ShareDialogHost for 2, ItemDialogHost otherwise), or the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final View.OnCreateContextMenuListener listener;

    public MenuClickHandler(View.OnCreateContextMenuListener listener, int mode) {

        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (mode) {
            case 0: {
                BaseDialog dialog = (DialogHost) listener;
                if (item.getItemId() == R.id.menu1) {
                    new FileChooserDialog(dialog.activity, dialog.context).show("请选择文件", new FileChosenCallback(29, dialog));
                } else if (item.getItemId() == R.id.menu2) {
                    // The same list instance is handed both to the background ListTask and to the
                    // ResultSubscriber.
                    ArrayList files = new ArrayList<>();
                    ListTask task = new ListTask(0, files);
                    new TaskChain(0, task)
                            .subscribeOn(IoScheduler.instance)
                            .observeOn(MainScheduler.get())
                            .subscribe(new ResultSubscriber(dialog, 0, files));
                }
            }
            // Menu ids other than menu1 and menu2 do nothing in this mode but are still reported
            // as handled.
            return true;
            case 1: {
                ActivityShell shell = (ActivityShell) listener;
                shell.statusText.setText("激活中");
                String storagePath = null;
                try {
                    // storagePath becomes the grandparent directory of basePath with a trailing slash,
                    // e.g. "/a/b/c" gives "/a/". It stays null if any step throws.
                    String basePath = AppConfig.config.basePath;
                    storagePath = new File(basePath).getParentFile().getParentFile().getPath() + "/";
                } catch (Exception ignored) {
                }
                String cmd = storagePath;
                if (item.getItemId() == R.id.menu_jh_1) {//启动shizuku
                    //先获取是否安装了此应用
                    AppBean appBean = FileUtils.findAppBean("moe.shizuku.privileged.api");
                    if (appBean == null) {
                        // Falls back to a lookup by display name in the app database when no app
                        // with the package name is found.
                        appBean = MyDb.get().getAppDao().get_appBean_name("Shizuku");
                    }
                    if (appBean == null) {
                        shell.statusText.setText("未安装shizuku");
                        return true;
                    }
                    try {
                        String apk = appBean.apkPath;
                        String libPath = new File(apk).getParentFile().getPath();
                        // Each subfolder of lib beside the APK is checked in turn. The first one
                        // that contains libshizuku.so is run directly, which returns before the
                        // shared command at the bottom is built.
                        File[] files = new File(libPath, "lib").listFiles();
                        if (files != null) {
                            for (File folder : files) {
                                String pathTest = folder.getPath() + "/libshizuku.so";
                                if (new File(pathTest).exists()) {
                                    // This direct run reports through ShellCallback code 1, while
                                    // the shared command path at the end uses code 2.
                                    ShellExecutor.instance.execute(pathTest, new ShellCallback(shell, 1));
                                    return true;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    // The fallback runs start.sh under the Shizuku package folder inside the
                    // storagePath directory.
                    if (storagePath == null) {
                        shell.statusText.setText("不存在内部存储，无法激活");
                        return true;
                    }
                    cmd = FileUtils.concat("sh ", storagePath, "moe.shizuku.privileged.api/start.sh");
                } else if (item.getItemId() == R.id.menu_jh_2) {//dhizuku
                    //先获取是否安装了此应用
                    if (FileUtils.findAppBean("com.rosan.dhizuku") == null) {
                        shell.statusText.setText("未安装Dhizuku");
                        return true;
                    }
                    // Only the installed check is needed here, because this command does not
                    // depend on storagePath.
                    cmd = "dpm set-device-owner com.rosan.dhizuku/.server.DhizukuDAReceiver";
                } else if (item.getItemId() == R.id.menu_jh_3) {

                    // The starter script path is built from storagePath, so activation stops when no
                    // storage directory was resolved.
                    if (storagePath == null) {
                        shell.statusText.setText("不存在内部存储，无法激活");
                        return true;
                    }

                    //先获取是否安装了此应用
                    AppBean appBean = MyDb.get().getAppDao().get_appBean_name("权限狗");
                    // Here the name lookup comes first and the package lookup is the fallback, the
                    // reverse of the Shizuku branch.
                    if (appBean == null) {
                        appBean = FileUtils.findAppBean("com.web1n.permissiondog");
                    }
                    if (appBean == null) {
                        shell.statusText.setText("未安装权限狗");
                        return true;
                    }
                    // The command is built from "sh ", storagePath, the app's package name and
                    // "/files/starter.sh", in that order.
                    cmd = FileUtils.append(new StringBuilder("sh ").append(storagePath), appBean.pack, "/files/starter.sh");
                }
                //执行命令
                ShellExecutor.instance.execute(cmd, new ShellCallback(shell, 2));
                // Reached by all three activation choices unless an earlier check returned, each
                // having set cmd above.
                return true;
            }
            case 2: {
                ShareDialogHost dialog = (ShareDialogHost) listener;
                // Item 1 of the host's items is taken as the FileItem for the new entry. The type
                // argument is 0 for menu_new_file and 1 for any other menu id.
                new NewFileDialog(dialog.activity, dialog.context, (FileItem) FileUtils.getItem(dialog.items, 1),
                        item.getItemId() == R.id.menu_new_file ? 0 : 1, new ActionCallback(dialog, 12)).show();
                return true;
            }
            default: {
                ItemDialogHost dialog = (ItemDialogHost) listener;
                // Same as mode 2, but for an ItemDialogHost, and it reports back through
                // ItemCallback code 18 instead of ActionCallback code 12.
                new NewFileDialog(dialog.activity, dialog.context, (FileItem) FileUtils.getItem(dialog.items, 1),
                        item.getItemId() == R.id.menu_new_file ? 0 : 1, new ItemCallback(dialog, 18)).show();
                return true;
            }
        }
    }
}
