/*
 * Holds the boot task flags, loaded once when the class loads; both default to false when there is
 * no file.
 */
package config;

import com.weltatro.appmanage.util.AppConfig;

/** The boot tasks, saved as files/开机任务.json. */
public final class BootConfig {

    /**
     * Loading at class load needs AppStart.instance to be set.
     */
    public static final BootConfig current = AppConfig.load("开机任务.json", BootConfig.class);

    public boolean restartAccessibilityService;
    public boolean manualStartAfterBoot;

    public void save() {
        AppConfig.save("开机任务.json", this);
    }
}
