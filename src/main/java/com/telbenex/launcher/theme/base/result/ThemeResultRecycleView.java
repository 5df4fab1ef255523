/*
 * Extends RecyclerView to report two scroll events to a LoadMoreListener: reaching the last
 * adapter item, and the first drag. It keeps its own references to the layout manager and adapter.
 * Both setManager and setMineAdapter must therefore be called before any scroll, or onScrolled
 * cannot read them.
 */
package com.telbenex.launcher.theme.base.result;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ThemeResultRecycleView extends RecyclerView {

    private LinearLayoutManager layoutManager;
    private ThemeResultAdapter adapter;
    private LoadMoreListener loadMoreListener;

    public ThemeResultRecycleView(Context context) {
        super(context);
    }

    public ThemeResultRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeResultRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setManager(LinearLayoutManager manager) {
        this.layoutManager = manager;
        this.setLayoutManager(layoutManager);
    }

    public void setMineAdapter(ThemeResultAdapter adapter) {
        this.adapter = adapter;
        this.setAdapter(this.adapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Fires when the last visible position is the final item, for example index 4 of 5 rows.
        // It fires again on every later scroll while that holds, so the listener must tolerate
        // repeated calls.
        if ((this.layoutManager.findLastVisibleItemPosition() + 1) == this.adapter.getItemCount()) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Set after the first drag and never reset in this class, so onScrollDragged reaches the
     * listener at most once per view.
     */
    private boolean scrollLoadFired = false;

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING && !scrollLoadFired) {
            if (loadMoreListener != null) {
                loadMoreListener.onScrollDragged();
            }
            scrollLoadFired = true;
        }
    }
}
