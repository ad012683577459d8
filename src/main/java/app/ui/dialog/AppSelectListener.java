/*
 * Backs AppSelectDialog in two roles. As a task, it supplies the app list. As the grid's click
 * listener, it adds or removes a package in selectedPackages.
 */
package app.ui.dialog;

import android.view.View;

import com.weltatro.appmanage.db.AppBean;

import java.util.concurrent.Callable;

import adapter.ItemAdapter;
import common.FileUtils;

/** Loads the apps for AppSelectDialog and, as its click listener, toggles a package. */
public final class AppSelectListener implements Callable, ItemAdapter.OnItemClickListener {

    public final AppSelectDialog dialog;

    public AppSelectListener(AppSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object call() {
        // A list already held in appItems is reused, and the installed apps are loaded only when
        // there is none.
        return dialog.appItems != null ? dialog.appItems : FileUtils.loadApps();
    }

    @Override
    public void onItemClick(View view, int position) {
        String pack = ((AppBean) dialog.appAdapter.getItem(position)).pack;
        // remove returns false when the package was absent, and then it is added, so each click
        // toggles. The rebind lets AppAdapter redraw the row from the set.
        if (!dialog.selectedPackages.remove(pack)) {
            dialog.selectedPackages.add(pack);
        }
        dialog.appAdapter.notifyItemChanged(position);
    }
}
