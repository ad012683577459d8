/*
 * Turns DialogHost into a picker. Folders still open on click, but a click on a file closes the
 * dialog and hands the file on. The menu and new buttons are hidden.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.xcao.app.R;

import java.util.function.Consumer;

import items.FileItem;

/** Walks folders from external storage and hands the chosen file to the callback. */
public final class FileChooserDialog extends DialogHost {

    public String title;
    public Consumer<FileItem> callback;

    public FileChooserDialog(Activity activity, Context context) {
        super(activity, context, Environment.getExternalStorageDirectory(), 0);
    }

    /**
     * title and callback must be set before show, because onCreate reads title on the first show
     * and open reads callback.
     */
    public void show(String title, Consumer<FileItem> callback) {
        this.title = title;
        this.callback = callback;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        findViewById(R.id.v_btn_menu).setVisibility(View.GONE);
        findViewById(R.id.v_btn_new).setVisibility(View.GONE);
    }

    @Override
    public void open(FileItem item) {
        if (item.file.isDirectory()) {
            super.open(item);
        } else {
            dismiss();
            callback.accept(item);
        }
    }
}
