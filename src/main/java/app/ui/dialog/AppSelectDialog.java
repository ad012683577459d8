/*
 * Shows a dialog with a six-column grid of apps for picking packages. onCreate builds the grid and
 * its adapter, then starts a task chain whose work runs on the IO scheduler and whose result is
 * handled on the main scheduler, with errors going to an ErrorSubscriber. Item clicks and the task
 * chain each get their own AppSelectListener bound to this dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.xcao.app.R;

import java.util.ArrayList;
import java.util.HashSet;

import adapter.AppAdapter;
import mainthread.MainScheduler;
import task.TaskChain;
import worker.IoScheduler;

public final class AppSelectDialog extends BaseDialog {

    public AppAdapter appAdapter;
    public final ArrayList appItems;
    public final HashSet selectedPackages;
    public TvRecyclerView appList;
    public SelectCallback selectListener;

    /**
     * Leaves appItems null; the other constructor takes a prepared item list. Both constructors
     * store the caller's set object itself, so the caller sees any change made through
     * selectedPackages.
     */
    public AppSelectDialog(Activity activity, Context context, HashSet packages, SelectCallback callback) {
        super(activity, context, R.layout.dialog_app_select, false);
        appItems = null;
        selectedPackages = packages;
        selectListener = callback;
    }

    public AppSelectDialog(Activity activity, Context context, HashSet packages, ArrayList items, SelectCallback callback) {
        super(activity, context, R.layout.dialog_app_select, false);
        selectedPackages = packages;
        appItems = items;
        selectListener = callback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ConstraintLayout returnButton = findViewById(R.id.v_btn_return);
        // The return button takes focus first because the grid has no adapter yet, so a D-pad
        // remote still has a focused control.
        returnButton.requestFocus();
        returnButton.setOnClickListener(new AppSelectClickListener(2, this));

        appList = findViewById(R.id.v_list);
        appList.setLayoutManager(new V7GridLayoutManager(context, 6));
        appAdapter = new AppAdapter(context);
        appList.setAdapter(appAdapter);
        appAdapter.onItemClickListener = new AppSelectListener(this);
        // The chain's work runs off the UI thread, and its result comes back on the main scheduler
        // because Android views and adapters may only be changed on the UI thread.
        new TaskChain(0, new AppSelectListener(this)).subscribeOn(IoScheduler.instance).observeOn(MainScheduler.get()).subscribe(new ErrorSubscriber(14, this));
    }
}
