/*
 * Shows a dialog that lists log lines in a vertical, divided list and offers save, close, start
 * and v_btn_xfc buttons. Each button is wired to a listener object that gets this dialog and a
 * small integer code, so one listener class serves several buttons. onCreate creates a new
 * LogManager. dismiss stops it, removes the "Logcat" entry from Logs and resets the start button's
 * label, so onCreate must have run before dismiss is called.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.xcao.app.R;

import adapter.KeyCodeModel;
import adapter.LogAdapter;
import common.Logs;
import logging.LogManager;
import resources.Drawables;

public final class LogcatDialog extends BaseDialog {

    public LogAdapter logAdapter;
    public LogManager logger;
    public TextView v_btn_start;
    public TvRecyclerView v_list;
    
    public KeyCodeModel keyCodeAdapter;

    public LogcatDialog(Activity activity, Context context) {
        super(activity, context, R.layout.dialog_get_key_code_logcat);
    }

    @Override
    public void dismiss() {
        // Stopping the logger and removing the Logcat registration before the dialog closes means
        // no capture keeps running for a dialog that is gone.
        logger.stop();
        Logs.remove("Logcat");
        
        // Puts back the start button's idle label, which the start action may have changed, so the
        // dialog looks idle if it is shown again.
        v_btn_start.setText("\u76d1\u542c\u65e5\u5fd7");
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        logger = new LogManager();
        
        // Codes 0, 1 and 2 go to the save, close and start buttons, so each DialogClickListener
        // can tell which button it serves.
        findViewById(R.id.v_btn_save).setOnClickListener(new DialogClickListener(this, 0));
        v_btn_start = findViewById(R.id.v_btn_start);
        findViewById(R.id.v_btn_close).setOnClickListener(new DialogClickListener(this, 1));
        v_btn_start.setOnClickListener(new DialogClickListener(this, 2));
        
        v_list = findViewById(R.id.v_list);
        // Vertical list, not reversed.
        v_list.setLayoutManager(new V7LinearLayoutManager(context, V7LinearLayoutManager.VERTICAL, false));
        // The divider drawable replaces the default one and is drawn between the vertical rows.
        DividerItemDecoration simpleDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        simpleDividerItemDecoration.setDrawable(Drawables.get(context, R.drawable.divider));
        v_list.addItemDecoration(simpleDividerItemDecoration);
        logAdapter = new LogAdapter();
        v_list.setAdapter(logAdapter);
        // Row clicks go to a LogAdapterListener with code 0, tied to this dialog.
        logAdapter.onItemClickListener = new LogAdapterListener(this, 0);
        
        TextView v_btn_xfc = findViewById(R.id.v_btn_xfc);
        v_btn_xfc.setOnClickListener(new ViewClickListener(this, 6, v_btn_xfc));
    }
}
