/*
 * Applies one fixed pixel gap to every RecyclerView item, whatever its position.
 */
package com.fenriro.zgw_v4.module.labor.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间距：每个条目左右各留一半间距，下方留一个完整间距，
 * 所以网格中每一行的高度是条目高度加上 space。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space 间距（px）
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving drops an odd pixel: space 9 gives 4 on each side, so 8 between
        // neighbours, while the bottom gets the full 9; top is never set and stays 0.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
