/*
 * Shows a list of strings as ShadowButton rows in a RecyclerView, each row inflated from
 * item_dialog_bottom_default. When a row is tapped, the adapter passes that row's text and
 * position to the item-click listener. The owner supplies the list and listener through the
 * setters, and the adapter reads both fields again on each bind and each tap.
 */
package com.fenriro.zgw_v4.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.dialog.listener.OnItemClickListener;

import java.util.List;

public class BottomDialogAdapter extends RecyclerView.Adapter<BottomDialogAdapter.ViewHolder> {

    private List<String> list;
    private OnItemClickListener<String> onItemClickListener;

    /**
     * Stores the reference without calling any notify method, so a list swapped after the adapter
     * is attached shows only once the owner refreshes the adapter.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_bottom_default, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemText.setText(list.get(position));
        // The lambda reads the listener field when the row is tapped, not when it is bound, so a
        // listener set after binding still gets the tap; position is the value from bind time.
        holder.itemText.setOnClickListener(view -> onItemClickListener.onItemClick(list.get(position), position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ShadowButton itemText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks the button up once per inflated row so later binds reuse it.
            itemText = itemView.findViewById(R.id.item_dialog_bottom_default_item_text);
        }
    }
}
