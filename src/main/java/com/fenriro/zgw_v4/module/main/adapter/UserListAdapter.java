/*
 * Lists saved login records in a ListView, inflating login_user_item for each row and showing the
 * record's username and password. Each row's delete icon first removes the record from storage
 * through LoginRecordUtil, keyed by the displayed username. It then removes the record from the
 * in-memory list and redraws. The list is kept by reference, so these removals also change the
 * caller's list.
 */
package com.fenriro.zgw_v4.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.main.entity.LoginRecordUser;
import com.fenriro.zgw_v4.module.main.utils.LoginRecordUtil;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private Context context;
    private List<LoginRecordUser> list = null;
    private LayoutInflater mInflater;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * mInflater is created once from context and reused for every row.
     */
    public UserListAdapter(Context context, List<LoginRecordUser> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.login_user_item, null);
        TextView tvPhone = convertView.findViewById(R.id.tv_phone);
        TextView tvPassword = convertView
                .findViewById(R.id.tv_password);
        ImageView ivDeleteRecord = convertView
                .findViewById(R.id.iv_delete_record);


        tvPhone.setText(list.get(position).getUsername());
        tvPassword.setText(list.get(position).getPassword());
        ivDeleteRecord.setOnClickListener(v -> {
            // Storage removal is keyed by the username text shown in the row, and
            // list.remove(position) then drops the same entry. The captured position stays correct
            // because notifyDataSetChanged rebuilds every row with fresh positions.
            LoginRecordUtil.remove(tvPhone.getText().toString());
            list.remove(position);
            notifyDataSetChanged();
        });

        return convertView;
    }

    /**
     * @function listview项的点击回调接口
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, LoginRecordUser user);
    }

}
