/*
 * Drives SaveFileDialog's path bar and file grid, which together work as a folder browser: the
 * path bar is a stack of folders, and loadFiles refills the grid from its top. Clicks push or pop
 * that stack or copy a file's name into the name field, and border key events move focus between
 * the two lists.
 */
package app.ui.dialog;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import adapter.ItemAdapter;
import items.FileItem;

/**
 * SaveFileDialog's lists: 0 a path click goes back to that folder, 1 a file click opens a folder or
 * takes a file's name, 2 and 3 hand focus between the path bar and the file grid at their border.
 */
public final class SaveFileListener implements ItemAdapter.OnItemClickListener, TvRecyclerView.OnInBorderKeyEventListener {

    public final SaveFileDialog dialog;
    public final int mode;

    public SaveFileListener(SaveFileDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (mode == 0) {
            // Pops folders until the clicked one is last: with four entries and a click on
            // position 1, entries 3 and 2 are removed, leaving two.
            while (dialog.pathAdapter.getDataSize() > position + 1) {
                dialog.pathAdapter.removeAt(dialog.pathAdapter.getDataSize() - 1);
            }
            dialog.loadFiles();
            return;
        }
        FileItem item = (FileItem) dialog.fileAdapter.getItem(position);
        if (item.file.isDirectory()) {
            dialog.pathAdapter.addItem(item);
            dialog.loadFiles();
        } else {
            // Picking a file only fills in its name, so a save then writes over that file.
            dialog.nameEdit.setText(item.file.getName());
        }
    }

    @Override
    public boolean onInBorderKeyEvent(int direction, View focused) {
        if (mode == 2 && direction == View.FOCUS_DOWN) {
            // Returns whatever requestFocus reports; any other key at a border returns false,
            // leaving the event unhandled here.
            return dialog.fileList.requestFocus();
        }
        if (mode == 3 && direction == View.FOCUS_UP) {
            return dialog.pathList.requestFocus();
        }
        return false;
    }
}
