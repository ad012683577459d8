/*
 * Shows the USB devices passed in as a vertical list for the user to pick from. The device list
 * and the FragmentManager are stored at construction, and onCreate loads the devices into a
 * DeviceListAdapter. Item clicks go to a DialogItemClickListener tagged 4 that holds this dialog,
 * so that listener can reach both stored fields.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.xcao.app.R;

import java.util.ArrayList;

import adapters.DeviceListAdapter;

/**
 * otg usb 设备
 */
public final class OtgSelectDialog extends BaseDialog {

    /**
     * This is a raw ArrayList, so its element type is not checked here; it goes straight into the
     * adapter.
     */
    public final ArrayList devices;

    public final androidx.fragment.app.FragmentManager fragmentManager;

    public OtgSelectDialog(Activity activity_, Context context_, ArrayList devices_, androidx.fragment.app.FragmentManager fragmentManager_) {
        super(activity_, context_, R.layout.dialog_otg_select);

        devices = devices_;

        fragmentManager = fragmentManager_;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        {
            TvRecyclerView list = findViewById(R.id.v_list);

            // Vertical list, not reversed.
            list.setLayoutManager(new V7LinearLayoutManager(context, V7LinearLayoutManager.VERTICAL, false));

            DeviceListAdapter adapter = new DeviceListAdapter();
            // The stored list is handed to the adapter in onCreate, so its contents at that moment
            // decide the rows.
            adapter.setItems(devices);
            list.setAdapter(adapter);


            adapter.itemClickListener = new DialogItemClickListener(4, this);



        }

    }
}
