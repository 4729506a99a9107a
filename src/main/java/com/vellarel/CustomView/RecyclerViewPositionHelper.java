/*
 * Wraps one RecyclerView behind a static factory and reads visible positions from its layout
 * manager.
 */
package com.vellarel.CustomView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Visible positions of a RecyclerView laid out by a LinearLayoutManager. */
public class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    public int findLastVisibleItemPosition() {
        // The cast needs a LinearLayoutManager or a subclass; any other manager throws
        // ClassCastException. An empty list gives NO_POSITION.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }
}
