/*
 * Handles a click in LogcatDialog's log list by putting that row's text on the system clipboard,
 * then confirms with a short toast.
 */
package app.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import adapter.ItemAdapter;

/** Mode 0: copies the clicked log line to the clipboard. */
public final class LogAdapterListener implements ItemAdapter.OnItemClickListener {

    public final LogcatDialog dialog;
    public final int mode;

    public LogAdapterListener(LogcatDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onItemClick(View view, int position) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        String line = String.valueOf(dialog.logAdapter.getItem(position));
        ClipboardManager clipboard = (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("log", line));
        Toast.makeText(dialog.context, "已复制", Toast.LENGTH_SHORT).show();
    }
}
