/*
 * Receives a task's outcome on behalf of a dialog and updates that dialog. Mode chooses both the
 * dialog's type and the reaction. The casts require mode and dialog to match: in onNext, 14 goes
 * with AppSelectDialog and any unlisted mode with SaveFileDialog.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.xcao.app.R;

import java.util.List;

import task.TaskChain;

/**
 * Shows a task's result in its dialog, picked by mode: 14 the app grid, 7 the chmod result,
 * 16 a folder's files.
 */
public final class ErrorSubscriber implements TaskChain.Subscriber {

    public final int mode;
    public final BaseDialog dialog;

    public ErrorSubscriber(int mode, BaseDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onNext(Object result) {
        switch (mode) {
            case 14: {
                AppSelectDialog d = (AppSelectDialog) dialog;
                // selected is set before the rows arrive, so their first bind shows the chosen
                // packages.
                d.appAdapter.selected = d.selectedPackages;
                d.appAdapter.setItems((List) result);
                break;
            }
            case 7:
                Toast.makeText(dialog.context, "修改成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                break;
            default: {
                SaveFileDialog d = (SaveFileDialog) dialog;
                d.loadingView.setVisibility(View.GONE);
                d.fileAdapter.setItems((List) result);
                // An empty folder gets the empty status in place of a blank list.
                if (d.fileAdapter.getDataSize() == 0) {
                    d.setReadTsStatus("空文件夹", R.drawable.ic_empty, true);
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (mode == 16) {
            SaveFileDialog d = (SaveFileDialog) dialog;
            d.loadingView.setVisibility(View.GONE);
            d.setReadTsStatus("无法读取此文件夹", R.drawable.ic_error, true);
        } else {
            // Mode 7 gets the prefix for a failed change and every other mode the prefix for a
            // failed load, each followed by the error's message.
            Toast.makeText(dialog.context, (mode == 7 ? "修改失败：" : "加载失败：") + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
