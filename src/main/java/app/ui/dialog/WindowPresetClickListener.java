/*
 * Opens a picker over the preset names and puts the chosen preset's rectangle into the edit field
 * as "left,top,right,bottom", in pixels of the given width and height. bounds maps a picker index
 * to a grid of columns and rows, and to one cell of that grid.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Lists the window presets and writes left,top,right,bottom of the chosen one into the field.
 * By index: 0 default (empty), 1-2 half columns, 3-4 half rows, 5-7 third columns, 8-10 third
 * rows, 11-14 quarters.
 */
public final class WindowPresetClickListener implements View.OnClickListener {

    public final MultiModeDialog dialog;
    public final ArrayList<String> list;
    public final EditText edit;
    public final int width, height;

    public WindowPresetClickListener(MultiModeDialog dialog, ArrayList<String> list, EditText edit, int width, int height) {
        this.dialog = dialog;
        this.list = list;
        this.edit = edit;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(dialog.activity).setItems(list.toArray(new String[0]), (picker, which) -> edit.setText(bounds(which))).show();
    }

    public String bounds(int which) {
        if (which == 0) {
            return "";
        }
        // i is made relative to its group so that it indexes that group's cells, counted row by
        // row.
        int i = which - 1, columns, rows;
        if (i < 2) {
            columns = 2; rows = 1;
        } else if (i < 4) {
            columns = 1; rows = 2; i -= 2;
        } else if (i < 7) {
            columns = 3; rows = 1; i -= 4;
        } else if (i < 10) {
            columns = 1; rows = 3; i -= 7;
        } else {
            columns = 2; rows = 2; i -= 10;
        }
        // Worked example for which 6 on 1920 by 1080: i is 5, the third-columns group leaves i at
        // 1, so column is 1 and row is 0, giving "640,0,1280,1080".
        int column = i % columns, row = i / columns;
        // Multiplying before dividing keeps the last cell's right and bottom edges exactly at
        // width and height.
        return column * width / columns + "," + row * height / rows + ","
                + (column + 1) * width / columns + "," + (row + 1) * height / rows;
    }
}
