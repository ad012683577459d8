/*
 * Shows a titled seek bar preset with a maximum and a starting progress, in one of two forms
 * picked by the mode. Mode 1 inflates dialog_seek, and any other value inflates dialog_seek_add.
 * In onCreate, mode 0 adds an OK button handled by a ClickAction tagged 6, and every other mode
 * attaches a SeekProgressListener instead. On API 26 and above, SeekBarApi26 is applied to the bar
 * in both forms.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.xcao.app.R;

import actions.ClickAction;
import callbacks.SeekValueCallback;
import compat.SeekBarApi26;

/**
 * 进度条设置对话框
 */
public final class SeekBarDialog extends BaseDialog {

    /**
     * All values are only stored here; they are applied to the views in onCreate, after the layout
     * exists.
     */
    public SeekBarDialog(Activity activity_, Context context_, String title_, int max_, int progress_, SeekValueCallback callback_, int mode_) {
        super(activity_, context_, mode_ == 1
                ? R.layout.dialog_seek : R.layout.dialog_seek_add);

        mode = mode_;

        callback = callback_;



        title = title_;

        max = max_;

        progress = progress_;



    }

    public final int mode;
    public final SeekValueCallback callback;
    //标题
    public final String title;
    public final int max;


    //进度
    public final int progress;


    //
    public AppCompatSeekBar seekBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Mode 0 ends with an OK button, while every other value tracks changes live through the
        // progress listener.
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                {


                    {
                        ((TextView) findViewById(R.id.v_title)).setText(title);
                    }


                    //SeekBar
                    {

                        seekBar = findViewById(R.id.v_seek);
                        // The maximum is set before the progress because the bar clamps progress
                        // to its current max. For example, with max 255 and progress 200, setting
                        // progress first against the default max of 100 would leave it at 100.
                        seekBar.setMax(max);
                        seekBar.setProgress(progress);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            SeekBarApi26.apply(seekBar);
                        }



                    }
                    //确定
                    {

                        View v_btn_yes = findViewById(R.id.v_btn_yes);
                        v_btn_yes.setOnClickListener(new ClickAction(6, this));

                    }

                }

                break;
            }
            default: {

                super.onCreate(savedInstanceState);
                {


                    {
                        ((TextView) findViewById(R.id.v_title)).setText(title);
                    }


                    //SeekBar
                    {

                        seekBar = findViewById(R.id.v_seek);

                        // The listener is attached before setProgress, so setting the starting
                        // value can already reach it as a non-user change.
                        seekBar.setOnSeekBarChangeListener(new SeekProgressListener(0, this));
                        seekBar.setMax(max);
                        seekBar.setProgress(progress);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            SeekBarApi26.apply(seekBar);
                        }

                    }
                }

                break;
            }

        }



    }

}
