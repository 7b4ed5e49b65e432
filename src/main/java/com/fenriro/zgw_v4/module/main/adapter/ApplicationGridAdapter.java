/*
 * Backs a grid of SmallAppInfo tiles. getView inflates application_menu_item for each position and
 * fills the tile's label, icon and background color from that element. It also makes the whole
 * tile start the element's Intent, or show a short toast when the element has none. The
 * constructor keeps the list by reference, so the grid shows the list as it is when views are next
 * requested.
 */
package com.fenriro.zgw_v4.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.main.entity.SmallAppInfo;

import java.util.List;

public class ApplicationGridAdapter extends BaseAdapter {
    private Context context;
    private List<SmallAppInfo> list;

    public ApplicationGridAdapter(Context context, List<SmallAppInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        //不为 null 显示 size，为 null 显示 0
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id names the same element only while the list
        // is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.application_menu_item, parent, false);
        TextView applicationMentBtn = itemView.findViewById(R.id.application_ment_btn);
        ImageView ivApplicationFragmentItem = itemView.findViewById(R.id.iv_application_fragment_item);
        XUIRelativeLayout ivApplicationFragmentItemBg = itemView.findViewById(R.id.iv_application_fragment_item_bg);

        SmallAppInfo smallAppInfo = list.get(position);
        applicationMentBtn.setText(smallAppInfo.getName());
        // getIcon and getBackgroundColor hold resource ids, which go through setImageResource and
        // Resources.getColor. They are not raw color values.
        ivApplicationFragmentItem.setImageResource(smallAppInfo.getIcon());
        ivApplicationFragmentItemBg.setBackgroundColor(context.getResources().getColor(smallAppInfo.getBackgroundColor()));

        itemView.setOnClickListener(v -> {
            // A null Intent means the tile has no target, so a short toast is shown instead of
            // starting an activity.
            if (smallAppInfo.getIntent() != null) {
                context.startActivity(smallAppInfo.getIntent());
            } else {
                Toast.makeText(context, "暂未开放", Toast.LENGTH_SHORT).show();
            }
        });
        return itemView;
    }
}
