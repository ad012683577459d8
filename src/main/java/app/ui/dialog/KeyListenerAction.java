/*
 * Handles keys for two dialogs. Mode 4 turns Enter into a save on SaveFileDialog by calling
 * SaveFileClickListener mode 1 directly. Any other mode updates FilePermissionDialog from its
 * value field as the user types.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

import com.weltatro.appmanage.util.PermissionUtils;

/**
 * Mode 2: a number typed into FilePermissionDialog's field becomes its permission value and text.
 * Mode 4: Enter in SaveFileDialog's name field saves.
 */
public final class KeyListenerAction implements View.OnKeyListener {

    public final BaseDialog dialog;
    public final int mode;

    public KeyListenerAction(BaseDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (mode == 4) {
            // Only the release saves and is consumed, so one press saves once; the press itself
            // still goes on to the field.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                new SaveFileClickListener((SaveFileDialog) dialog, 1).onClick(view);
                return true;
            }
            return false;
        }
        FilePermissionDialog d = (FilePermissionDialog) dialog;
        String text = d.valueEdit.getText().toString();
        // The text is read on key release, when the typed character is already in the field. One
        // to four digits from 0 to 7 are accepted and parsed as decimal, so 644 is kept as 644.
        // false lets every key reach the field.
        if (event.getAction() == KeyEvent.ACTION_UP && text.matches("[0-7]{1,4}")) {
            d.permissionValue = Integer.parseInt(text);
            d.permissionText = PermissionUtils.text(d.permissionValue);
            d.infoText.setText(d.permissionText + " (" + d.permissionValue + ")");
        }
        return false;
    }
}
