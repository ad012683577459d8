/*
 * Keeps its click listener in its own field, which listener() returns instead of
 * onItemClickListener.
 */
package adapters;

import adapter.ItemAdapter;

/** USB devices, one FileItem row each. */
public class DeviceListAdapter extends ItemAdapter {

    public OnItemClickListener itemClickListener;

    @Override
    public OnItemClickListener listener() {
        return itemClickListener;
    }
}
