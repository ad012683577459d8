/*
 * Lets the user choose apps to exclude, from a six-column grid of apps. It starts from the given
 * exclusion set, or an empty HashSet when none is passed. onCreate sets the title, gives focus to
 * the OK button and wires OK and clear to a SelectAppsClickListener with codes 0 and 1. It then
 * attaches an empty AppAdapter whose item clicks go to a DialogItemClickListener tagged 7, and
 * posts a DialogTask tagged 17 onto TaskQueue 0 instead of doing that work inside onCreate.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.xcao.app.R;

import java.util.HashSet;
import java.util.Set;

import adapter.AppAdapter;
import tasks.TaskQueue;

/**
 * 选择要排除的程序的对话框
 */
public final class SelectAppsDialog extends BaseDialog {

    /**
     * The set is not final, so the listeners that hold this dialog can work on the same set.
     */
    public Set excludedApps;
    public final androidx.leanback.widget.i_2 itemsTypeNotUsed;

    public SelectAppsDialog(Activity activity_, Context context_, Set excludedApps_, androidx.leanback.widget.i_2 itemsTypeNotUsed_) {
        super(activity_, context_, R.layout.dialog_select_apps, false);

        excludedApps = excludedApps_;
        // A null set is replaced with an empty HashSet, so code that reads excludedApps never has
        // to check for null.
        if(excludedApps == null) {
            excludedApps = new HashSet();
        }

        itemsTypeNotUsed = itemsTypeNotUsed_;

        //标题
        title = "请选中要排除的应用";

    }

    //标题
    public final String title;

    //主要界面布局
    public TvRecyclerView list;
    public AppAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        {

            {

                ((TextView) findViewById(R.id.v_title)).setText(title);

                {


                    //确定
                    {
                        TextView view = findViewById(R.id.v_btn_yes);
                        // Focus is placed on the OK button, which gives key navigation a starting
                        // point when the dialog opens.
                        view.requestFocus();
                        view.setOnClickListener(new SelectAppsClickListener(this, 0));

                    }

                    //清空
                    {
                        View view = findViewById(R.id.v_btn_clean);
                        view.setOnClickListener(new SelectAppsClickListener(this, 1));

                    }
                }

            }

            {
                list = findViewById(R.id.v_list);
                // The grid shows six apps per row.
                list.setLayoutManager(new V7GridLayoutManager(context, 6));

                // The adapter is created here without items, and nothing in onCreate fills it
                // directly.
                adapter = new AppAdapter(context);


                list.setAdapter(adapter);

                adapter.onItemClickListener = new DialogItemClickListener(7, this);



            }

            {

                // This work is queued on TaskQueue 0 rather than run inline, so onCreate returns
                // without waiting for it to finish.
                TaskQueue.get(0).post(new DialogTask(17, this));

            }

        }

    }

}
