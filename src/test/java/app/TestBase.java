/*
 * Base for the Robolectric tests: before each test it launches the app's launcher activity as an
 * ActivityShell, and its helpers drive the UI synchronously. Every helper that triggers work idles
 * the main looper afterwards so that posted callbacks run before the next assertion, and await
 * adds real sleeps for work on background threads. install registers fake apps with the shadow
 * package manager, and indexOf finds rows in ItemAdapter lists by package or by text.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatro.appmanage.base.AppStart;
import com.weltatro.appmanage.db.AppBean;
import com.weltatro.appmanage.ui.ActivityShell;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import adapter.ItemAdapter;

/** Starts ActivityShell from the manifest's launcher intent; helpers to open entries and wait. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {

    /**
     * The launched activity, made fresh for each test.
     */
    protected ActivityShell shell;

    @Before
    public void launch() throws Exception {
        PackageManager pm = AppStart.instance.getPackageManager();
        // Resolving the class from the launch intent follows whatever activity the manifest
        // declares; asSubclass throws if it isn't an ActivityShell.
        Intent intent = pm.getLaunchIntentForPackage(AppStart.instance.getPackageName());
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup drives create, start and resume, so the views exist before the tests click.
        shell = (ActivityShell) Robolectric.buildActivity(type.asSubclass(ActivityShell.class), intent).setup().get();
    }

    /** Clicks the entry with this label and returns the dialog it opened. */
    protected <T extends Dialog> T open(String label) {
        click(button(shell.entries, label));
        return latest();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T latest() {
        // Runs pending main-thread tasks first so that a dialog shown from posted work is
        // recorded.
        ShadowLooper.idleMainLooper();
        return (T) ShadowDialog.getLatestDialog();
    }

    protected static View button(View root, String label) {
        // Depth-first search for the first TextView whose text equals label; it returns null when
        // none matches.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(View view) {
        view.performClick();
        // Idling after performClick lets the handlers posted by the click run before the caller
        // checks state.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks button and then item id of the popup menu it shows. */
    protected static void menu(View button, int id) {
        click(button);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item is chosen by calling the shadow's stored listener with the item found by id,
        // not by clicking a view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        ShadowLooper.idleMainLooper();
    }

    /** Clicks row position of a list, laying it out first. */
    protected static void clickRow(RecyclerView list, int position) {
        // A list that was never laid out has no view holders; measuring and laying out into a 1000
        // by 4000 box creates holders for the rows that fit, so a row below that height has no
        // holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits up to 10 s for background work to make condition true. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, idling the main looper each time so results
        // posted by background threads are delivered; a condition that is already true returns at
        // once.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a condition met on the last pass still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Installs an app with a launcher entry. */
    protected static void install(String pack, String label, String apkPath) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        // The label seen by the app, while sourceDir is what the app table later gives as apkPath.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apkPath;
        ShadowPackageManager pm = shadowOf(AppStart.instance.getPackageManager());
        pm.installPackage(info);
        // A MAIN/LAUNCHER activity named pack.Main is added so that launcher-intent queries return
        // the app.
        ComponentName main = new ComponentName(pack, pack + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    protected static int indexOf(ItemAdapter adapter, String text) {
        for (int i = 0; i < adapter.getDataSize(); i++) {
            Object item = adapter.getItem(i);
            // AppBean rows match on their package name and other rows on their string form, e.g. a
            // folder row as music/.
            if (text.equals(item instanceof AppBean ? ((AppBean) item).pack : String.valueOf(item))) return i;
        }
        return -1;
    }

    protected static String toast() {
        // Text of the most recent toast shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
