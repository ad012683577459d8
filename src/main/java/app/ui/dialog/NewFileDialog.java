/*
 * Asks for a name in a dialog and creates it inside the given folder: an empty file when type is
 * 0, a folder for any other type. The yes button calls create, which checks the name, then the
 * existing path, then tries the creation. Only a successful creation dismisses the dialog and runs
 * the callback, so callers can reload their listing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.xcao.app.R;

import java.io.File;
import java.io.IOException;

import items.FileItem;

/** Asks a name and makes a file (type 0) or folder (type 1) in folder, then runs the callback. */
public final class NewFileDialog extends BaseDialog {

    public final FileItem folder;
    public final int type;
    public final Runnable callback;
    /**
     * Set in onCreate, so create can only run after the dialog has been shown.
     */
    public EditText nameEdit;

    public NewFileDialog(Activity activity, Context context, FileItem folder, int type, Runnable callback) {
        super(activity, context, R.layout.dialog_new_file);
        this.folder = folder;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.v_title)).setText(type == 0 ? "新建文件" : "新建文件夹");
        nameEdit = findViewById(R.id.v_edit);
        findViewById(R.id.v_btn_yes).setOnClickListener(v -> create());
    }

    public void create() {
        String name = nameEdit.getText().toString().trim();
        // The File is built before the empty check; this is harmless because an empty name never
        // reaches make.
        File file = new File(folder.file, name);
        if (name.isEmpty()) {
            Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (file.exists()) {
            Toast.makeText(context, name + " 已存在", Toast.LENGTH_SHORT).show();
        } else if (make(file)) {
            dismiss();
            // Runs after dismiss, so a callback that reloads the caller's list sees the new entry.
            callback.run();
        } else {
            Toast.makeText(context, "创建失败", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean make(File file) {
        try {
            // createNewFile also returns false if the file appeared after the exists check, and
            // mkdir returns false when the parent folder is missing; both end in the failure
            // toast.
            return type == 0 ? file.createNewFile() : file.mkdir();
        } catch (IOException e) {
            return false;
        }
    }
}
