/*
 * Lets the user pick a folder and name to save a file. A horizontal path bar holds a stack of
 * folder entries, and the last entry is the current folder, whose contents fill a three-column
 * grid. loadFiles clears the grid, hides the status row, shows a loading view, and then reads the
 * last path entry on the IO scheduler, handling the result on the main scheduler. Back pops one
 * path level and reloads until only the first entry is left, and then it closes the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.xcao.app.R;

import java.util.ArrayList;

import adapter.FileAdapterModel;
import adapter.PathAdapterModel;
import host.HostContext;
import items.FileItem;
import mainthread.MainScheduler;
import storage.FileManager;
import task.TaskChain;
import worker.IoScheduler;
import common.FileUtils;

public final class SaveFileDialog extends BaseDialog {

    public final FileAdapterModel fileAdapter = new FileAdapterModel();
    public FileManager fileManager;
    public ConstraintLayout loadingView;
    public EditText nameEdit;
    public TvRecyclerView pathList;
    
    public final PathAdapterModel pathAdapter = new PathAdapterModel();
    public TextView readTsText;
    public ImageView readTsIcon;
    public LinearLayout readTsLayout;
    public TextView titleView;
    
    public TvRecyclerView fileList;
    public TextView yesButton;
    public TextView newButton;
    public TextView reloadButton;

    public SaveFileDialog(Activity activity, HostContext host) {
        super(activity, host, R.layout.dialog_save_new_file);
    }

    /**
     * The path adapter must hold at least one item, because the folder to load is read at index
     * getDataSize() - 1.
     */
    public final void loadFiles() {
        pathList.requestFocus();
        FileUtils.scrollToEnd(pathAdapter, 1, pathList);
        // Stopping a fling before the items are replaced keeps the grid from scrolling over rows
        // that are being removed.
        fileList.stopScroll();
        fileAdapter.setItems(new ArrayList<>());
        // Hides the status row. The empty text and resource 0 are ignored, since nothing is set
        // when visible is false.
        setReadTsStatus("", 0, false);
        loadingView.setVisibility(View.VISIBLE);
        FileItem pathItem = (FileItem) pathAdapter.getItem(pathAdapter.getDataSize() - 1);
        new TaskChain(0, new ItemAction(pathItem, 3)).subscribeOn(IoScheduler.instance).observeOn(MainScheduler.get()).subscribe(new ErrorSubscriber(16, this));
    }

    /**
     * When hidden, the old icon and text stay on the views. They are only replaced the next time
     * the row is shown.
     */
    public final void setReadTsStatus(String text, int resId, boolean visible) {
        readTsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            readTsIcon.setImageResource(resId);
            readTsText.setText(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with a path of [root, a, b] the size is 3, so b is removed and a is reloaded.
        // With only [root] left, back closes the dialog.
        if (pathAdapter.getDataSize() > 1) {
            pathAdapter.removeAt(pathAdapter.getDataSize() - 1);
            FileUtils.scrollToEnd(pathAdapter, 1, pathList);
            pathList.requestFocus();
            loadFiles();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        titleView = findViewById(R.id.v_title);

        pathList = findViewById(R.id.v_path);
        // Horizontal path bar.
        pathList.setLayoutManager(new V7LinearLayoutManager(context, V7LinearLayoutManager.HORIZONTAL, false));
        pathList.setAdapter(pathAdapter);

        fileList = findViewById(R.id.v_file);
        fileList.setLayoutManager(new V7GridLayoutManager(context, 3));
        fileList.setAdapter(fileAdapter);

        yesButton = findViewById(R.id.v_btn_yes);
        newButton = findViewById(R.id.v_btn_new);
        reloadButton = findViewById(R.id.v_btn_reload);
        reloadButton.setOnClickListener(new SaveFileClickListener(this, 0));

        nameEdit = findViewById(R.id.v_edit);
        // Key presses in the name field go to a KeyListenerAction with code 4, which gets this
        // dialog.
        nameEdit.setOnKeyListener(new KeyListenerAction(this, 4));
        yesButton.setOnClickListener(new SaveFileClickListener(this, 1));
        newButton.setOnClickListener(new SaveFileClickListener(this, 2));

        readTsLayout = findViewById(R.id.v_read_ts_lay);
        readTsIcon = findViewById(R.id.v_read_ts_ico);
        readTsText = findViewById(R.id.v_read_ts_text);
        // The status row and the loading view start hidden, and loadFiles and setReadTsStatus
        // control them after that.
        readTsLayout.setVisibility(View.GONE);
        loadingView = findViewById(R.id.v_loading);
        loadingView.setVisibility(View.GONE);

        // Codes 0 to 3 let one SaveFileListener class tell apart path clicks, file clicks and
        // border key events from each list.
        pathAdapter.onItemClickListener = new SaveFileListener(this, 0);
        fileAdapter.onItemClickListener = new SaveFileListener(this, 1);
        pathList.setOnInBorderKeyEventListener(new SaveFileListener(this, 2));
        fileList.setOnInBorderKeyEventListener(new SaveFileListener(this, 3));
    }
}
