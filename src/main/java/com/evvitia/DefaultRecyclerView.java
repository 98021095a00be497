/*
 * Provides a RecyclerView that sets itself up on construction, so layouts using it need no layout
 * manager set in code: each constructor delegates to RecyclerView and then calls init.
 */
package com.evvitia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView subclass whose constructors pass their arguments to the matching RecyclerView
 * constructors and then run init.
 */
public class DefaultRecyclerView extends RecyclerView {

    public DefaultRecyclerView(Context context) {
        super(context);
        init();
    }

    public DefaultRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DefaultRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Installs a vertical LinearLayoutManager and turns off the overscroll effect at the list
     * edges.
     */
    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
