/*
 * Shows each AppBean as a TextView with its name under its icon, marked selected when its package
 * is in selected. Dialogs replace selected with their own set, so changing that set and rebinding
 * a row changes its look.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatro.appmanage.db.AppBean;

import java.util.HashSet;
import java.util.Set;

/** Grid of apps: icon and label, selected look for the packages in selected. */
public class AppAdapter extends ItemAdapter {

    public final Context context;
    public Set selected = new HashSet();

    public AppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppBean bean = (AppBean) items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(bean.name);
        view.setSelected(selected.contains(bean.pack));
        try {
            // getApplicationIcon throws for a package that isn't installed, and the catch clears
            // the drawable so a reused view keeps no earlier icon. The bounds are set by hand
            // because setCompoundDrawables draws only within them.
            Drawable icon = context.getPackageManager().getApplicationIcon(bean.pack);
            icon.setBounds(0, 0, 64, 64);
            view.setCompoundDrawables(null, icon, null, null);
        } catch (Exception e) {
            view.setCompoundDrawables(null, null, null, null);
        }
    }
}
