/*
 * Edits the Unix-style permissions of one file in a dialog that keeps twelve checkboxes, a numeric
 * text field and an info line in step. onCreate reads the nine-character permission string from
 * the FileAttributeBean into the boxes and then shows that string and its number. onCheckedChanged
 * rebuilds the string from every box and re-derives the number with PermissionUtils.parse. On
 * confirm, onClick takes the number typed in the field as final and closes without work when it
 * equals the starting value. Otherwise it runs a SaveAction on the IO scheduler, with an
 * ErrorSubscriber on the main thread.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xcao.app.R;
import com.weltatro.appmanage.bean.FileAttributeBean;
import com.weltatro.appmanage.util.PermissionUtils;

import actions.SaveAction;
import common.FileUtils;
import items.FileItem;
import mainthread.MainScheduler;
import task.TaskChain;
import widgets.ViewUtils;
import worker.IoScheduler;

//修改权限
public final class FilePermissionDialog extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public final FileItem fileItem;
    /**
     * Holds the starting state. filePermissions must have at least nine characters, since onCreate
     * reads indexes 0 to 8, and filePermission is the value onClick compares against to skip an
     * unchanged save.
     */
    public final FileAttributeBean attributes;
    /**
     * The owner* boxes mirror permission string positions 0-2, group* positions 3-5 and other*
     * positions 6-8.
     */
    public CheckBox ownerRead, ownerWrite, ownerExec, groupRead, groupWrite, groupExec, otherRead, otherWrite, otherExec,
            uidFlag, gidFlag, stickyFlag,  //uid后面的s判断
            checkAll; //是否应用到所有子目录和文件
    public EditText valueEdit;
    public TextView infoText; // 提示信息
    public LinearLayout yesButton;
    /**
     * Rebuilt in full by onCheckedChanged from every box, so its content does not depend on which
     * box changed.
     */
    public String permissionText; //权限文本
    /**
     * Starts as the stored number and is then overwritten by each box change and, on confirm, by
     * the text typed in valueEdit.
     */
    public int permissionValue = 0;//权限数字

    public FilePermissionDialog(Activity activity, Context context, FileItem fileItem, FileAttributeBean attributes) {
        super(activity, context, R.layout.dialog_file_permis);
        this.fileItem = fileItem;
        this.attributes = attributes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ownerRead = findViewById(R.id.v_all_r);
        ownerWrite = findViewById(R.id.v_all_w);
        ownerExec = findViewById(R.id.v_all_x);
        groupRead = findViewById(R.id.v_user_r);
        groupWrite = findViewById(R.id.v_user_w);
        groupExec = findViewById(R.id.v_user_x);
        otherRead = findViewById(R.id.v_other_r);
        otherWrite = findViewById(R.id.v_other_w);
        otherExec = findViewById(R.id.v_other_x);

        uidFlag = findViewById(R.id.v_ts_uid);
        gidFlag = findViewById(R.id.v_ts_gid);
        stickyFlag = findViewById(R.id.v_ts_zz);

        checkAll = findViewById(R.id.v_all);

        valueEdit = findViewById(R.id.v_edit);
        infoText = findViewById(R.id.v_text);

        yesButton = findViewById(R.id.v_btn_yes);
        yesButton.setOnClickListener(this);
        LinearLayout noButton = findViewById(R.id.v_btn_no);
        noButton.setOnClickListener(this);

        //赋值
        checkAll.setVisibility(this.attributes.isDirectory ? View.VISIBLE : View.GONE);// 是文件夹才显示

        // Boxes are set before any change listener is attached at the end of onCreate, so loading
        // the starting state does not fire onCheckedChanged and overwrite the stored string and
        // number.
        if (attributes.filePermissions.charAt(0) == 'r') {
            ownerRead.setChecked(true);
        }

        if (attributes.filePermissions.charAt(1) == 'w') {
            ownerWrite.setChecked(true);
        }

        // The execute slot also carries the setuid bit. 's' means execute plus setuid and checks
        // both boxes, while 'S' means setuid without execute and checks only the flag; for
        // example, "rwS" leaves ownerExec clear but checks uidFlag.
        if (attributes.filePermissions.charAt(2) == 'x') {
            ownerExec.setChecked(true);
        } else if (attributes.filePermissions.charAt(2) == 's') {
            ownerExec.setChecked(true);
            uidFlag.setChecked(true);
        } else if (attributes.filePermissions.charAt(2) == 'S') {
            uidFlag.setChecked(true);
        }

        if (attributes.filePermissions.charAt(3) == 'r') {
            groupRead.setChecked(true);
        }

        if (attributes.filePermissions.charAt(4) == 'w') {
            groupWrite.setChecked(true);
        }
        // Same rule as the owner slot, with 's' or 'S' mapped to the setgid box.
        if (attributes.filePermissions.charAt(5) == 'x') {
            groupExec.setChecked(true);
        } else if (attributes.filePermissions.charAt(5) == 's') {
            groupExec.setChecked(true);
            gidFlag.setChecked(true);
        } else if (attributes.filePermissions.charAt(5) == 'S') {
            gidFlag.setChecked(true);
        }

        if (attributes.filePermissions.charAt(6) == 'r') {
            otherRead.setChecked(true);
        }
        if (attributes.filePermissions.charAt(7) == 'w') {
            otherWrite.setChecked(true);
        }
        // For others the special letters are 't' and 'T', mapped to the sticky box in the same
        // way.
        if (attributes.filePermissions.charAt(8) == 'x') {
            otherExec.setChecked(true);
        } else if (attributes.filePermissions.charAt(8) == 't') {
            otherExec.setChecked(true);
            stickyFlag.setChecked(true);
        } else if (attributes.filePermissions.charAt(8) == 'T') {
            stickyFlag.setChecked(true);
        }
        // The stored string and number are shown as they came, without re-deriving the number from
        // the boxes.
        permissionText = attributes.filePermissions;
        permissionValue = attributes.filePermission;
        infoText.setText(permissionText + " (" + permissionValue + ")");
        valueEdit.setText(permissionValue + "");

        valueEdit.setOnKeyListener(new KeyListenerAction(this, 2));

        ownerRead.setOnCheckedChangeListener(this);
        ownerWrite.setOnCheckedChangeListener(this);
        ownerExec.setOnCheckedChangeListener(this);
        groupRead.setOnCheckedChangeListener(this);
        groupWrite.setOnCheckedChangeListener(this);
        groupExec.setOnCheckedChangeListener(this);
        otherRead.setOnCheckedChangeListener(this);
        otherWrite.setOnCheckedChangeListener(this);
        otherExec.setOnCheckedChangeListener(this);
        uidFlag.setOnCheckedChangeListener(this);
        gidFlag.setOnCheckedChangeListener(this);
        stickyFlag.setOnCheckedChangeListener(this);
    }

    /**
     * Ignores which box fired and rebuilds all nine characters in owner, group, other order. For
     * example, owner r, w and x with uid checked, group r and x, and others r give "rwsr-xr--". It
     * then replaces both the info text and the field text, so any number typed by hand before the
     * click is discarded.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.permissionText = "";

        if (this.ownerRead.isChecked()) {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "r");
        } else {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
        }
        if (this.ownerWrite.isChecked()) {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "w");
        } else {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
        }

        // A checked uidFlag turns the execute letter into 's' when execute is set and 'S' when it
        // is not; an unchecked uidFlag gives the plain 'x' or '-'.
        if (this.ownerExec.isChecked()) {
            if (this.uidFlag.isChecked()) {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "s");
            } else {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "x");
            }
        } else {
            if (this.uidFlag.isChecked()) {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "S");
            } else {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
            }
        }

        if (this.groupRead.isChecked()) {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "r");
        } else {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
        }
        if (this.groupWrite.isChecked()) {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "w");
        } else {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
        }
        // The group execute letter follows the same rule, using gidFlag.
        if (this.groupExec.isChecked()) {
            if (this.gidFlag.isChecked()) {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "s");
            } else {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "x");
            }
        } else {
            if (this.gidFlag.isChecked()) {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "S");
            } else {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
            }
        }

        if (this.otherRead.isChecked()) {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "r");
        } else {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
        }
        if (this.otherWrite.isChecked()) {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "w");
        } else {
            this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
        }
        // The sticky box works the same way, with 't' and 'T'.
        if (this.otherExec.isChecked()) {
            if (this.stickyFlag.isChecked()) {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "t");
            } else {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "x");
            }
        } else {
            if (this.stickyFlag.isChecked()) {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "T");
            } else {
                this.permissionText = FileUtils.append(new StringBuilder(), this.permissionText, "-");
            }
        }

        // The number comes from PermissionUtils.parse of the rebuilt string. It is written to the
        // field as a plain int string, the same form onClick later reads back with
        // Integer.valueOf.
        this.permissionValue = PermissionUtils.parse(this.permissionText);
        this.infoText.setText(this.permissionText + " (" + this.permissionValue + ")");
        this.valueEdit.setText(this.permissionValue + "");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.v_btn_yes) {
            //如果两次间隔小于1s 则阻止
            ViewUtils.throttle(1000, view);

            // The field, not the boxes, decides the saved value. An empty field, non-digit text or
            // a number beyond int range throws NumberFormatException, which shows the error and
            // leaves the dialog open without saving.
            try {
                this.permissionValue = Integer.valueOf(this.valueEdit.getText().toString());
            } catch (NumberFormatException e) {
                this.infoText.setText("权限数字无效");
                return;
            }
            // Comparing against the starting value skips the save when the final number is
            // unchanged, for example after toggling a box and back.
            if (this.attributes.filePermission == this.permissionValue) {
                this.dismiss();
                return;
            }

            // The save runs on the IO scheduler and its outcome is observed on the main thread;
            // this method itself does not dismiss the dialog on this path.
            new TaskChain(0, new SaveAction(17, this))
                    .subscribeOn(IoScheduler.instance)
                    .observeOn(MainScheduler.get())
                    .subscribe(new ErrorSubscriber(7, this));
        } else if (view.getId() == R.id.v_btn_no) {
            // Cancel closes the dialog without saving, whatever was changed in the boxes or field.
            this.dismiss();
        }
    }
}
