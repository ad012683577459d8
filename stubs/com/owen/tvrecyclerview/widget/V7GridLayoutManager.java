// Stand-in for the TvRecyclerView library's grid layout manager (not served by any registry).
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class V7GridLayoutManager extends GridLayoutManager {
    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
