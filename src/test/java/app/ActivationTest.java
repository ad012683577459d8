/*
 * Drives the activation popup on the shell's activate entry for three helper apps and checks the
 * status text each one leaves. Each test first activates with the app missing, then installs it
 * through the fake package manager and writes shell scripts where the activation looks for them.
 */
package app;

import static org.junit.Assert.*;

import com.weltatro.appmanage.util.AppConfig;
import com.xcao.app.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import common.FileUtils;

/** Activation through the shell (MenuClickHandler mode 1). */
public class ActivationTest extends TestBase {

    /**
     * Goes two levels up from basePath; the tests put the package folders and the apk folder under
     * it.
     */
    private final String androidData = new File(AppConfig.config.basePath).getParentFile().getParent();

    private String activate(int item) throws Exception {
        menu(button(shell.entries, "激活"), item);
        // The shell command runs in the background, so this polls until statusText no longer shows
        // the in-progress text.
        await(() -> !"激活中".contentEquals(shell.statusText.getText()));
        return shell.statusText.getText().toString();
    }

    private static void script(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        // Writes an sh script with a shebang line and marks it executable so that it can be run
        // directly.
        Files.write(file.toPath(), ("#!/bin/sh\n" + text + "\n").getBytes());
        file.setExecutable(true);
    }

    @Test
    public void shizukuRunsItsLibraryElseItsStartScript() throws Exception {
        assertEquals("未安装shizuku", activate(R.id.menu_jh_1));
        File apk = new File(androidData, "apk/base.apk");
        install("moe.shizuku.privileged.api", "Shizuku", apk.getPath());
        // A start script that prints its text and exits 2; with no library present, the nonzero
        // code makes the status show that output.
        script(new File(androidData, "moe.shizuku.privileged.api/start.sh"), "echo 需要root; exit 2");
        assertEquals("需要root", activate(R.id.menu_jh_1));
        // The library sits under the apk's folder; once it exists, activation reports the started
        // text instead of the script's failure.
        script(new File(apk.getParentFile(), "lib/arm64/libshizuku.so"), "echo ok");
        assertEquals("Shizuku已启动", activate(R.id.menu_jh_1));
    }

    @Test
    public void dhizukuBecomesDeviceOwner() throws Exception {
        assertEquals("未安装Dhizuku", activate(R.id.menu_jh_2));
        install("com.rosan.dhizuku", "Dhizuku", "/data/app/dhizuku/base.apk");
        // Only the prefix is checked, since the command output may go on after the receiver name.
        assertTrue(activate(R.id.menu_jh_2).startsWith("激活成功\nSuccess: Device owner set to package "
                + "ComponentInfo{com.rosan.dhizuku/com.rosan.dhizuku.server.DhizukuDAReceiver}"));
    }

    @Test
    public void permissionDogIsFoundByLabelAndStarted() throws Exception {
        assertEquals("未安装权限狗", activate(R.id.menu_jh_3));
        install("com.example.dog", "权限狗", "/data/app/dog/base.apk");
        // Reloads the app table so that the app can be found by its label.
        FileUtils.loadApps();
        script(new File(androidData, "com.example.dog/files/starter.sh"), "echo started");
        assertEquals("激活成功\nstarted", activate(R.id.menu_jh_3));
    }
}
