/*
 * Serves two forms chosen by the mode passed in: mode 1 inflates the system-log layout, and mode 0
 * inflates the split-screen window layout. For the log form, onCreate fills a five-entry level
 * picker, links key handling from the tag field to the message field to the send button, and hands
 * both fields to a DialogActionListener. For the split-screen form, it wires a selector button, a
 * preset picker built from fifteen labels plus the screen's pixel size, and a confirm button bound
 * to the edit field. The public title field holds the chosen log level letter and is shared with
 * the listeners that receive this dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xcao.app.R;

import java.util.ArrayList;

import adapters.ViewKeyListener;

/**
 * 写日志 / 分屏窗口 多功能界面
 */
public final class MultiModeDialog extends BaseDialog {

    /**
     * Fixed at construction, this picks both the layout passed to BaseDialog and the setup branch
     * that onCreate runs, so the two have to agree.
     */
    public final int mode;
    public final DialogCallback callback;
    /**
     * In the log form this holds the selected level letter, starting at "d". In other modes the
     * constructor sets it to an empty string.
     */
    public String title;

    public MultiModeDialog(Activity activity_, Context context_, DialogCallback callback_, int mode_) {
        super(activity_, context_, mode_ == 1
                ? R.layout.dialog_write_system_log : R.layout.dialog_split_screen_window_add);


        mode = mode_;


        callback = callback_;


        // Mode 1 leaves title unset here, because the log branch of onCreate assigns it.
        switch (mode_) {
            case 1:
                break;
            default: {

                title = "";
                break;
            }

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Mode 0 goes to the split-screen setup, and every other value, including 1, falls through
        // to the log setup.
        switch (mode) {
            default: {//写日志
                super.onCreate(savedInstanceState);
                {

                    TextView v_type_name = findViewById(R.id.v_type_name);

                    ArrayList<String> list = new ArrayList<>();

                    EditText v_edit_tag, v_edit_message;
                    {
                        v_edit_tag = findViewById(R.id.v_edit_tag);
                        v_edit_message = findViewById(R.id.v_edit_message);

                        //
                        {
                            // The label shown and the title letter start at the debug level, which
                            // is the first of the five entries offered below.
                            v_type_name.setText("等级：调试  D");
                            title = "d";

                            list.add("等级：调试  D");
                            list.add("等级：信息  I");
                            list.add("等级：警告  W");
                            list.add("等级：详细  V");
                            list.add("等级：错误  E");
                        }
                    }

                    {
                        View btn_select = findViewById(R.id.v_type);
                        // The picker gets the level labels and the label view, tagged 6. It
                        // receives this dialog, so it can reach the title field.
                        btn_select.setOnClickListener(new DialogActionListener(this, list, v_type_name, 6));
                    }


                    TextView v_btn = findViewById(R.id.v_btn);

                    {


                        // The tag field's key listener gets the message field, and the message
                        // field's listener gets the button, which links key handling from field to
                        // field to button.
                        v_edit_tag.setOnKeyListener(new EditTextKeyListener(1, v_edit_message));
                        v_edit_message.setOnKeyListener(new ButtonKeyListener(v_btn, v_edit_tag, 5));

                    }

                    // The send button passes both edit fields to the action tagged 5.
                    v_btn.setOnClickListener(new DialogActionListener(this, v_edit_tag, v_edit_message, 5));

                }

                break;
            }
            // The split-screen branch also calls super.onCreate, so that each branch inflates the
            // layout before its own lookups.
            case 0: {//分屏窗口

                super.onCreate(savedInstanceState);

                TextView v_ts1, v_ts2, v_btn_select1, v_btn_select2, v_btn_yes;
                EditText v_edit;
                {
                    v_ts1 = findViewById(R.id.v_ts1);
                    v_ts2 = findViewById(R.id.v_ts2);

                    v_edit = findViewById(R.id.v_edit);

                    v_btn_yes = findViewById(R.id.v_btn_yes);

                    v_btn_select1 = findViewById(R.id.v_btn_select1);
                    v_btn_select2 = findViewById(R.id.v_btn_select2);
                }



                {

                    // The first selector hands this dialog and the v_ts1 text view to the action
                    // tagged 20.
                    v_btn_select1.setOnClickListener(new DialogViewClickListener(this, 20, v_ts1));
                }

                {
                    // Key events in the edit field are routed to the confirm button with code 2.
                    v_edit.setOnKeyListener(new ViewKeyListener(v_btn_yes, 2));

                }



                {

                    // The label "1/3 中" appears twice: once in the left/middle/right group and
                    // once in the top/middle/bottom group, so the entries are told apart by
                    // position, not by text.
                    ArrayList<String> list = new ArrayList<>();

                    //预设值
                    {
                        list.add("默认");

                        list.add("1/2 左");
                        list.add("1/2 右");
                        list.add("1/2 上");
                        list.add("1/2 下");

                        list.add("1/3 左");
                        list.add("1/3 中");
                        list.add("1/3 右");

                        list.add("1/3 上");
                        list.add("1/3 中");
                        list.add("1/3 下");

                        list.add("1/4 左上");
                        list.add("1/4 右上");
                        list.add("1/4 左下");
                        list.add("1/4 右下");

                    }

                    {

                        // The screen's pixel width and height are read once here and passed to the
                        // preset listener together with the edit field.
                        int w = activity.getResources().getDisplayMetrics().widthPixels;
                        int h = activity.getResources().getDisplayMetrics().heightPixels;

                        v_btn_select2.setOnClickListener(new WindowPresetClickListener(this, list,v_edit, w, h));
                    }

                }

                {

                    // Confirming hands the edit field's contents to the action tagged 21.
                    v_btn_yes.setOnClickListener(new DialogViewClickListener(this, 21, v_edit));

                }


                break;
            }

        }



    }


}
