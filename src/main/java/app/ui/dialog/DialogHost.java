/*
 * Browses the files under one root folder inside a dialog. load lists the folder on show through
 * ItemAction on the I/O scheduler and hands the rows to this object's onNext or onError on the
 * main thread. Folder clicks and the back key change the folder on show and call load again, and
 * pressing back at the root closes the dialog. Subclasses override open to act on files.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.xcao.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.FileAdapterModel;
import items.FileItem;
import mainthread.MainScheduler;
import task.TaskChain;
import worker.IoScheduler;

/**
 * A file page: items holds its root (0) and the folder on show (1). Folders open on click, back
 * goes up to the root and then closes. The menu button runs MenuClickHandler mode 0, the new
 * button the page's newMode.
 */
public class DialogHost extends BaseDialog implements View.OnCreateContextMenuListener, TaskChain.Subscriber {

    /**
     * Always two entries: 0 is the root, which never changes, and 1 is the folder on show; both
     * start as the root.
     */
    public final ArrayList items = new ArrayList();
    public final FileAdapterModel adapter = new FileAdapterModel();
    /**
     * The new button's menu is handled by a MenuClickHandler built with this mode.
     */
    public final int newMode;
    public TextView titleView;

    public DialogHost(Activity activity, Context context, File root, int newMode) {
        super(activity, context, R.layout.dialog_file_page);
        items.add(new FileItem(root));
        items.add(new FileItem(root));
        this.newMode = newMode;
    }

    /**
     * Each press builds a new PopupMenu and handler, so nothing from an earlier popup is kept.
     */
    public static void popup(View anchor, int menu, MenuClickHandler handler) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.inflate(menu);
        popupMenu.setOnMenuItemClickListener(handler);
        popupMenu.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.v_title);
        TvRecyclerView list = findViewById(R.id.v_list);
        list.setLayoutManager(new V7LinearLayoutManager(context, V7LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        // The row is looked up at click time, so a click follows the rows of the latest load.
        adapter.onItemClickListener = (view, position) -> open((FileItem) adapter.getItem(position));
        findViewById(R.id.v_btn_menu).setOnClickListener(v -> popup(v, R.menu.menu_file, new MenuClickHandler(this, 0)));
        findViewById(R.id.v_btn_new).setOnClickListener(v -> popup(v, R.menu.menu_new, new MenuClickHandler(this, newMode)));
        // load sets titleView, so it can run only after the views have been found here.
        load();
    }

    /** Lists the folder on show. */
    public void load() {
        FileItem folder = (FileItem) items.get(1);
        titleView.setText(folder.file.getPath());
        new TaskChain(0, new ItemAction(folder, 3)).subscribeOn(IoScheduler.instance).observeOn(MainScheduler.get()).subscribe(this);
    }

    public void open(FileItem item) {
        if (item.file.isDirectory()) {
            items.set(1, item);
            load();
        }
    }

    @Override
    public void onNext(Object result) {
        adapter.setItems((List) result);
    }

    /**
     * A folder that can't be read leaves an empty list instead of the previous folder's rows.
     */
    @Override
    public void onError(Throwable error) {
        adapter.setItems(new ArrayList());
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        File folder = ((FileItem) items.get(1)).file;
        // File.equals compares paths, and going up by getParentFile from the root's children gives
        // back the root's own path. Example: with root /sdcard and Download on show, back shows
        // /sdcard, and a second back closes the dialog.
        if (folder.equals(((FileItem) items.get(0)).file)) {
            super.onBackPressed();
        } else {
            items.set(1, new FileItem(folder.getParentFile()));
            load();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // The page's menus are popups; it has no context menu.
    }
}
