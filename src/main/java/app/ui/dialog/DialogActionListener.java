/*
 * Drives MultiModeDialog's log page through the dialog's title field, which holds the chosen level
 * as one letter. The level picker sets that letter, and the write button reads it back to choose
 * Log's priority.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * MultiModeDialog's log page: mode 6 picks the level (title d, i, w, v or e), mode 5 writes the
 * tag and message with android.util.Log at that level.
 */
public final class DialogActionListener implements View.OnClickListener {

    /**
     * Letters in the order of the picker's list: list entry n must be the level LEVELS.charAt(n).
     */
    private static final String LEVELS = "diwve";

    public final MultiModeDialog dialog;
    public final int mode;
    public ArrayList<String> list;
    public TextView label;
    public EditText tagEdit, messageEdit;

    public DialogActionListener(MultiModeDialog dialog, ArrayList<String> list, TextView label, int mode) {
        this.dialog = dialog;
        this.list = list;
        this.label = label;
        this.mode = mode;
    }

    public DialogActionListener(MultiModeDialog dialog, EditText tagEdit, EditText messageEdit, int mode) {
        this.dialog = dialog;
        this.tagEdit = tagEdit;
        this.messageEdit = messageEdit;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 6) {
            new AlertDialog.Builder(dialog.activity).setItems(list.toArray(new String[0]), (picker, which) -> {
                label.setText(list.get(which));
                // which is the index of the picked row, so row 2 stores i.
                dialog.title = LEVELS.substring(which, which + 1);
            }).show();
            return;
        }
        String tag = tagEdit.getText().toString();
        String message = messageEdit.getText().toString();
        if (tag.isEmpty() || message.isEmpty()) {
            Toast.makeText(dialog.context, "标签和内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Log's priorities run VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6.
        Log.println(Log.VERBOSE + "vdiwe".indexOf(dialog.title), tag, message);
        Toast.makeText(dialog.context, "已写入日志", Toast.LENGTH_SHORT).show();
    }
}
