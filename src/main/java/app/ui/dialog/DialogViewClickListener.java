/*
 * Runs MultiModeDialog's split-screen page through the dialog's title field, which holds the
 * chosen package. The pick button fills that field, and the confirm button sends it out.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;

/**
 * MultiModeDialog's split-screen page: mode 20 picks the app (title and the label get its
 * package), mode 21 hands app and bounds to the callback and closes.
 */
public final class DialogViewClickListener implements View.OnClickListener {

    public final MultiModeDialog dialog;
    public final int mode;
    public final TextView view;

    public DialogViewClickListener(MultiModeDialog dialog, int mode, TextView view) {
        this.dialog = dialog;
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (mode == 20) {
            // The picker starts with nothing selected; when several packages come back, the first
            // one the set yields is taken.
            new AppSelectDialog(dialog.activity, dialog.context, new HashSet(), packages -> {
                if (!packages.isEmpty()) {
                    dialog.title = String.valueOf(packages.iterator().next());
                    view.setText(dialog.title);
                }
            }).show();
        } else if (dialog.title.isEmpty()) {
            // An empty title means no app has been picked.
            Toast.makeText(dialog.context, "请先选择应用", Toast.LENGTH_SHORT).show();
        } else {
            // The title goes out as the package and the view's text as the bounds.
            dialog.callback.onResult(dialog.title, view.getText().toString());
            dialog.dismiss();
        }
    }
}
