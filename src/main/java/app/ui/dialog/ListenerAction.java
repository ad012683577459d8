/*
 * Builds and toggles BackupDialog's rows. The task picks the same folder that ClickAction copies
 * from, chosen by pathText. It adds a row, checked by default, for each fileMap entry whose file
 * exists there. Clicks flip a row's selected flag, which ClickAction later reads.
 */
package app.ui.dialog;

import android.view.View;

import com.weltatro.appmanage.bean.NameContentSelectBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import adapter.ItemAdapter;

/**
 * BackupDialog: mode 1 lists the config files that exist (export: files dir; import: pathText),
 * mode 0 checks or unchecks a clicked row.
 */
public final class ListenerAction implements Callable, ItemAdapter.OnItemClickListener {

    public final BackupDialog dialog;
    public final int mode;

    public ListenerAction(BackupDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public Object call() {
        File folder = dialog.pathText.isEmpty() ? dialog.context.getFilesDir() : new File(dialog.pathText);
        ArrayList<NameContentSelectBean> rows = new ArrayList<>();
        // Each key becomes the row's name and each value the file name, and the rows follow
        // fileMap's iteration order.
        for (Map.Entry<String, String> entry : dialog.fileMap.entrySet()) {
            if (new File(folder, entry.getValue()).exists()) {
                rows.add(new NameContentSelectBean(entry.getKey(), entry.getValue(), true));
            }
        }
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        NameContentSelectBean bean = (NameContentSelectBean) dialog.adapter.getItem(position);
        bean.selected = !bean.selected;
        // Rebinding redraws the check box from the flipped flag.
        dialog.adapter.notifyItemChanged(position);
    }
}
