/*
 * Static helpers for string joining, installed-app lookup through PackageManager, bounds-checked
 * list access, scrolling and the app's external folder. loadApps also refreshes MyDb's app table,
 * so label lookups through AppDao reflect the last list loaded.
 */
package common;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatro.appmanage.base.AppStart;
import com.weltatro.appmanage.db.AppBean;
import com.weltatro.appmanage.db.MyDb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import adapter.ItemAdapter;

public final class FileUtils {

    /**
     * Returns the builder's whole content after appending, not just a and b, so any text already
     * in sb is included.
     */
    public static String append(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** The installed app with this package, or null. */
    public static AppBean findAppBean(String pack) {
        // Needs AppStart.instance, as does every helper here that reads the package manager or the
        // package name.
        PackageManager pm = AppStart.instance.getPackageManager();
        try {
            // Flags 0 asks for no extra metadata; an unknown package lands in the catch and gives
            // null.
            return bean(pm, pm.getApplicationInfo(pack, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installed apps that have a launcher entry; saved in MyDb each time they are loaded. */
    public static ArrayList<AppBean> loadApps() {
        PackageManager pm = AppStart.instance.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppBean> apps = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        // One package can expose several launcher activities; seen keeps only the first, so each
        // app appears once.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (seen.add(info.activityInfo.packageName)) {
                apps.add(bean(pm, info.activityInfo.applicationInfo));
            }
        }
        // Replaces the whole table on every call, on the calling thread.
        MyDb.get().getAppDao().save(apps);
        return apps;
    }

    private static AppBean bean(PackageManager pm, ApplicationInfo info) {
        // The label is loaded through the package manager and turned into a String; sourceDir is
        // the installed apk's path.
        return new AppBean(String.valueOf(info.loadLabel(pm)), info.packageName, info.sourceDir);
    }

    public static Object getItem(List list, int index) {
        // Returns null for any index outside the list, including negative ones, instead of
        // throwing.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static void scrollToEnd(ItemAdapter adapter, int offset, RecyclerView list) {
        // Scrolls to offset rows before the end: size 10 and offset 3 give position 7. The result
        // is clamped at 0 for short lists.
        list.scrollToPosition(Math.max(0, adapter.getDataSize() - offset));
    }

    /** The app's own folder on external storage: <external storage>/.<package>. */
    public static File appDir() {
        // The leading dot hides the folder from file listings that skip dot files.
        return new File(Environment.getExternalStorageDirectory(), "." + AppStart.instance.getPackageName());
    }
}
