// Stand-in for the XUI library's BottomSheet: a dialog at the bottom of the screen with a title and
// a list of items, built through BottomListSheetBuilder.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {

    private BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The sheet appears and closes at once here, unlike XUI's sheet, which slides its content up
     * on show and down again before dismissing.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class BottomListSheetBuilder {

        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private String mTitle;
        private boolean mIsCenter;
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        /**
         * Centres the item texts instead of starting them at the left.
         */
        public BottomListSheetBuilder setIsCenter(boolean isCenter) {
            mIsCenter = isCenter;
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int rowHeight = (int) (50 * density);
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            if (mTitle != null) {
                TextView title = row(mTitle, rowHeight, pad, Gravity.CENTER);
                title.setTextColor(Color.GRAY);
                title.setTextSize(13);
                root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                TextView item = row(mItems.get(i), rowHeight, pad,
                        mIsCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, v, position, mItems.get(position));
                    }
                });
                list.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sheet.setContentView(root);
            return sheet;
        }

        private TextView row(String text, int height, int pad, int gravity) {
            TextView view = new TextView(mContext);
            view.setText(text);
            view.setTextSize(16);
            view.setTextColor(Color.DKGRAY);
            view.setGravity(gravity);
            view.setPadding(pad, 0, pad, 0);
            view.setMinHeight(height);
            TypedValue ripple = new TypedValue();
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
            view.setBackgroundResource(ripple.resourceId);
            return view;
        }

        /**
         * Called with the sheet, the tapped row, its position and its text; the sheet stays open
         * until the listener dismisses it.
         */
        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }
    }
}
