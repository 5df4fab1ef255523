/*
 * Binds rows of up to three ThemeItems into a row layout with three cells, hiding cells that have
 * no item. Each bound item raises currentPosition to the highest position seen. Covers load
 * asynchronously through ResultCache, and each cover view is tagged with its URL so a late image
 * only reaches the view still showing that item.
 */
package com.telbenex.launcher.theme.base.result;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.launcher.theme.base.R;
import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.telbenex.launcher.theme.base.result.cache.ResultCache;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the result rows, three themes each with cover and name, and remembers the furthest
 * position shown.
 */
class ThemeResultAdapter extends RecyclerView.Adapter<ThemeResultAdapter.RowHolder> {
    /**
     * Cell ids in the same order as the row's first, second and third items.
     */
    private static final int[] CELL_IDS = {R.id.theme_row_first, R.id.theme_row_second, R.id.theme_row_third};

    private final ThemeResultActivity activity;
    /**
     * Starts empty so getItemCount works before setRows; setRows keeps the list it is given, so
     * changes to it need notifyDataChanged afterwards.
     */
    private List rows = new ArrayList();
    /**
     * Only grows: rebinding an earlier row never lowers it, and setRows does not reset it.
     */
    private int currentPosition;

    ThemeResultAdapter(ThemeResultActivity activity) {
        this.activity = activity;
    }

    void setRows(List rows) {
        this.rows = rows;
    }

    void notifyDataChanged() {
        notifyDataSetChanged();
    }

    int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.theme_result_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ThemeRow row = (ThemeRow) rows.get(position);
        // A null item leaves its cell invisible.
        ThemeItem[] items = {row.getFirstItem(), row.getSecond(), row.getThird()};
        for (int i = 0; i < CELL_IDS.length; i++) {
            bindCell(holder.itemView.findViewById(CELL_IDS[i]), items[i]);
        }
    }

    private void bindCell(View cell, ThemeItem item) {
        // INVISIBLE rather than GONE keeps the cell's space, so the remaining cells keep their
        // places in the row.
        cell.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item == null) {
            return;
        }
        // Example: binding positions 0 to 2, then 9 to 11, then scrolling back to 3 to 5 leaves
        // currentPosition at 11.
        currentPosition = Math.max(currentPosition, item.getPosition());
        ((TextView) cell.findViewById(R.id.theme_item_name)).setText(item.getName());
        final ImageView cover = (ImageView) cell.findViewById(R.id.theme_item_cover);
        // Clearing first keeps a recycled view from showing the previous item's cover while the
        // new one loads.
        cover.setImageDrawable(null);
        // The tag records which URL this view now wants; the callback compares against it.
        cover.setTag(item.getCoverUrl());
        ResultCache.getInstance().loadImage(item.getCoverUrl(), new DataCallback() {
            @Override
            public void onResult(JSONObject obj, Object data) {
                // The cache delivers the URL together with its bitmap as a Pair.
                Pair<String, Bitmap> image = (Pair<String, Bitmap>) data;
                // The view may have been rebound to another item before this image arrives; the
                // tag check drops such stale images.
                if (image.first.equals(cover.getTag())) {
                    cover.setImageBitmap(image.second);
                }
            }

            @Override
            public void onError(JSONObject obj, int code, Object extra) {
                // The cover stays empty.
            }
        });
    }

    /**
     * Holds only the row view; cells are found by id on each bind.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
