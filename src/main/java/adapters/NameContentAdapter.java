/*
 * Shows NameContentSelectBean rows as check boxes, with the name and the content on two lines and
 * the tick taken from selected. Clicks go to itemClickListener, not to the base class's field.
 */
package adapters;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.xcao.app.R;
import com.weltatro.appmanage.bean.NameContentSelectBean;

import adapter.ItemAdapter;

/** Rows of NameContentSelectBean: name, content and a check box. */
public class NameContentAdapter extends ItemAdapter {

    public OnItemClickListener itemClickListener;

    @Override
    public OnItemClickListener listener() {
        return itemClickListener;
    }

    @Override
    public int layout() {
        return R.layout.item_check;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NameContentSelectBean bean = (NameContentSelectBean) items.get(position);
        CheckBox view = (CheckBox) holder.itemView;
        view.setText(bean.name + "\n" + bean.content);
        // The box only mirrors bean.selected; click handlers flip the bean and rebind the row.
        view.setChecked(bean.selected);
    }
}
