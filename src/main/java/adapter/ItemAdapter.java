/*
 * Keeps the rows in one untyped list and binds each one as a TextView showing String.valueOf of
 * the row. Subclasses change the row layout through layout() and the binding through
 * onBindViewHolder, and they may return another listener from listener(). Every created row sends
 * its click through listener() with the row's current adapter position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xcao.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's lists: rows kept in items and shown as text, one click interface for all.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Other code reads this list directly, so any change made outside these methods needs its own
     * notify call.
     */
    public final ArrayList items = new ArrayList();
    public OnItemClickListener onItemClickListener;

    public OnItemClickListener listener() {
        return onItemClickListener;
    }

    /**
     * Replaces every row and redraws the whole list, dropping the rows that were there before.
     */
    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getDataSize() {
        return items.size();
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int layout() {
        return R.layout.item_text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout(), parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // getAdapterPosition is -1 while the row is being removed or isn't laid out yet, and
            // such clicks are dropped. The listener is looked up at click time, so one set after
            // the rows exist still applies.
            if (listener() != null && holder.getAdapterPosition() >= 0) {
                listener().onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }
}
