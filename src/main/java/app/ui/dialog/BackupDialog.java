/*
 * Shows a dialog that lists backup configuration entries and confirms either an export or an
 * import. onCreate fills a table of display labels to JSON file names, binds a vertical list to a
 * NameContentAdapter and sets up the confirm button. It then starts a TaskChain on the IO
 * scheduler whose result is delivered on the main thread to a LoadSubscriber.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xcao.app.R;

import actions.ClickAction;
import adapters.NameContentAdapter;
import helper.DialogHelper;
import mainthread.MainScheduler;
import task.TaskChain;
import worker.IoScheduler;

import java.util.HashMap;

//导出导入备份配置
public final class BackupDialog extends BaseDialog {

    public DialogHelper dialogHelper;
    public TextView button;
    public RecyclerView recyclerView;
    public NameContentAdapter adapter;
    /**
     * Must be set before onCreate runs, because the button label is chosen once from it: an empty
     * path gives the export label and any non-empty path gives the import label.
     */
    public String pathText = "";//导入备份文件路径
    /**
     * Maps each display label to its JSON file name; all 14 keys are distinct, so every entry put
     * in onCreate is kept.
     */
    public final HashMap<String, String> fileMap = new HashMap<>();

    public BackupDialog(Activity activity, Context context) {
        super(activity, context, R.layout.dialog_backup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fileMap.put("管家设置", "config.json");
        fileMap.put("自动化设置", "AutoInit.json");
        fileMap.put("文件下载", "urlList.json");
        fileMap.put("网络存储", "wpList.json");
        fileMap.put("开机任务", "开机任务.json");
        fileMap.put("按键映射", "KeyMapAcc.json");
        fileMap.put("日志映射", "KeyMapLogcatSuper.json");
        fileMap.put("事件映射", "KeyMapEvent.json");
        fileMap.put("悬浮按钮", "FloatButton.json");
        fileMap.put("侧边手势", "Sidebar.json");
        fileMap.put("日产按键映射", "KeyMapNissan.json");
        fileMap.put("捷途车机映射", "KeyMapJieT.json");
        fileMap.put("广汽车机映射", "KeyMapAiOnY.json");
        fileMap.put("星愿车机映射", "MapFleOS18.json");

        recyclerView = findViewById(R.id.v_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new NameContentAdapter());
        //选中事件
        adapter.itemClickListener = new ListenerAction(this, 0);

        button = findViewById(R.id.v_btn);
        button.setText(pathText.isEmpty() ? "确定导出" : "确定导入");
        button.setOnClickListener(new ClickAction(10, this));

        //显示列表
        new TaskChain(0, new ListenerAction(this, 1)).subscribeOn(IoScheduler.instance).observeOn(MainScheduler.get()).subscribe(new LoadSubscriber(this, 1));
    }
}
