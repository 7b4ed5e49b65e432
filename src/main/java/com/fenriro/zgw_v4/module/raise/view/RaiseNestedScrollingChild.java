package com.fenriro.zgw_v4.module.raise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list (the first RecyclerView inside it) and calls its listener each time a drag or fling
 * of the list comes to rest with nothing more below, so the owner can load the next page. Nested
 * scrolling of the list passes through to the screen's scrolling parent.
 */
public class RaiseNestedScrollingChild extends FrameLayout {

    private OnScrollChangedListener onScrollChangedListener;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // A list too short to scroll is always at its end, so a drag on it also asks for more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                    && onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged();
            }
        }
    };

    public RaiseNestedScrollingChild(Context context) {
        this(context, null);
    }

    public RaiseNestedScrollingChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findList(this);
        if (list != null) list.addOnScrollListener(endListener);
    }

    private RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    public interface OnScrollChangedListener {
        /**
         * The list has come to rest at its end.
         */
        void onScrollChanged();
    }
}
