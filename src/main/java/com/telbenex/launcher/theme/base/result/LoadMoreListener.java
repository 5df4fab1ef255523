package com.telbenex.launcher.theme.base.result;

/**
 * Told by ThemeResultRecycleView when the list's end is reached and when it is first dragged.
 */
public interface LoadMoreListener {
    void onLoadMore();

    void onScrollDragged();
}
