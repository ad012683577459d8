/*
 * Builds a settings dialog that lists four checkable accessibility and boot options in a vertical
 * list. Each row carries a title, an explanation and its current on/off state, read from
 * AppConfig.settings or BootConfig.current when the dialog is created. The finished adapter is
 * attached to the list, and row clicks go to a SaveAction tagged 2 that holds this dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.xcao.app.R;
import com.weltatro.appmanage.bean.NameContentSelectBean;
import com.weltatro.appmanage.util.AppConfig;

import actions.SaveAction;
import adapters.NameContentAdapter;
import config.BootConfig;
import strings.TextUtil;

/**
 * 无障碍服务设置界面
 */
public final class AccessibilityDialog extends BaseDialog {

    /**
     * Only the layout id is handed to BaseDialog here; the views are not looked up until onCreate.
     */
    public AccessibilityDialog(Activity activity_, Context context_) {
        super(activity_, context_, R.layout.dialog_accessibility_set);

    }

    //主要界面布局
    public TvRecyclerView list;
    public NameContentAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base onCreate has to run first, because the findViewById calls below depend on the
        // layout it sets.
        super.onCreate(savedInstanceState);

        {

            list = findViewById(R.id.v_list);

            list.setLayoutManager(new V7LinearLayoutManager(context, V7LinearLayoutManager.VERTICAL, false));



            // The app's display name is read once and spliced into the explanations of the
            // persistence row and the manual-start row.
            String appName = context.getString(R.string.str_gj);


            adapter = new NameContentAdapter();


            //无障碍持久
            adapter.addItem( new NameContentSelectBean("无障碍持久", TextUtil.concat("某些系统重启后会重置无障碍,那请勾选此功能！开机后", appName, "会短暂运行开启无障碍设置(所以系统需允许", appName, "自启动才行)"), AppConfig.settings.accessibilityPersistent) );



            //重启无障碍服务
            adapter.addItem( new NameContentSelectBean("重启无障碍服务", "某些脑残系统开机后无障碍服务是开启的，但是服务切不能运行！那么请勾选此功能！ 正常的情况下无需勾选哦", BootConfig.current.restartAccessibilityService) );


            //root权限
            adapter.addItem( new NameContentSelectBean("使用root权进行管理", "一些系统因为之前用root权管理过无障碍,导致只能用root权来管理,如果您的系统能正常管理请一定不需要勾选这个", AppConfig.settings.rootManage) );







            //手动点击启动
            adapter.addItem( new NameContentSelectBean("开机后手动点击启动(不要勾选)",  "某些车机熄火后不会彻底关机(只是进入深度睡眠状态)，导致每次开机后"+appName+"无法实现自启动，持久功能也无法执行！对于这种设备，只能自己手动打开"+appName+"就会执行持久任务或开机任务\n\n注意：现在大部分休眠车机，" + context.getString(R.string.str_gj)+"都能实现自启动了，不需要勾选此项了" , BootConfig.current.manualStartAfterBoot) );








            // Each row's initial checked state is copied from the config fields at this point, so
            // a change made elsewhere while the dialog is open is not shown.
            list.setAdapter(adapter);

            // The listener is assigned after the adapter is attached, so it is in place before the
            // user can click a row.
            adapter.itemClickListener = new SaveAction(2, this);



        }

    }
}
