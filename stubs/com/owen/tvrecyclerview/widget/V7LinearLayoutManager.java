// Stand-in for the TvRecyclerView library's linear layout manager (not served by any registry).
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class V7LinearLayoutManager extends LinearLayoutManager {
    public V7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
