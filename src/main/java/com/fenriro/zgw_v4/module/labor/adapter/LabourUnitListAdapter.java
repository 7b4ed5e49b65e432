/*
 * Lists construction units and opens an edit screen for a tapped row. The adapter holds an
 * Activity because a tap starts LaborBuildUnitAddActivity for a result, passing the unit and its
 * position with the list screen's edit request code. update replaces a row by position, and remove
 * drops one. A long press shows a one-entry delete popup, and choosing that entry is reported
 * through OnItemLongClickListener. Every mutator redraws all rows.
 */
package com.fenriro.zgw_v4.module.labor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.labor.entity.LabBuildUnit;
import com.fenriro.zgw_v4.module.labor.unit.LaborBuildUnitAddActivity;
import com.fenriro.zgw_v4.module.labor.unit.LaborBuildUnitListActivity;
import com.fenriro.zgw_v4.utils.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabourUnitListAdapter extends RecyclerView.Adapter<LabourUnitListAdapter.ViewHolder> {
    /**
     * Typed as Activity rather than Context, because starting an activity for a result needs one.
     */
    private Activity context;
    private List<LabBuildUnit> list = new ArrayList<>();
    private OnItemLongClickListener onItemLongClickListener;

    public LabourUnitListAdapter(Activity context) {
        this.context = context;
    }


    public void addList(List<LabBuildUnit> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void update(LabBuildUnit buildUnit, int position) {
        // position must lie within the current list; List.set throws otherwise.
        list.set(position, buildUnit);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_labour_unit_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LabBuildUnit buildUnit = list.get(position);
        holder.name.setText(buildUnit.getUnitName());
        holder.creditCode.setText(buildUnit.getCreditCode());
        holder.registerArea.setText(buildUnit.getRegisterArea());
        // A null build type clears the text so a reused holder drops the previous unit's type; a
        // non-null value must be a decimal index within Const.BUILD_TYPE.
        if (buildUnit.getBuildType() != null)
            holder.buildType.setText(Const.BUILD_TYPE[Integer.parseInt(buildUnit.getBuildType())]);
        else
            holder.buildType.setText(null);
        if (position % 2 == 0) {
            holder.bg.setBackgroundColor(Color.WHITE);
        } else {
            holder.bg.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        holder.root.setChangeAlphaWhenPress(true);
        holder.root.setOnLongClickListener(v -> {
            // The popup's own index is ignored; the listener gets the long-pressed view and the
            // unit and position captured at this bind.
            showListPopup(holder.bg, (parent, view, position1) -> onItemLongClickListener.onItemLongClick(v, buildUnit, position));
            // Consumed, so the row's tap does not also open the edit screen.
            return true;
        });
        holder.root.setOnClickListener(v -> {
            // The row index is sent along with the unit, so a result can be tied back to the same
            // position that update takes.
            Map<String, Object> param = new HashMap<>();
            param.put("position", position);
            param.put("buildUnit", buildUnit);
            ActivityUtils.startActivityForResult(context, LaborBuildUnitAddActivity.class, LaborBuildUnitListActivity.REQUEST_CODE_EDIT, param);
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        XUIAlphaLinearLayout root;
        XUILinearLayout bg;
        TextView name;
        TextView creditCode;
        TextView registerArea;
        TextView buildType;

        public ViewHolder(@NonNull View v) {
            super(v);
            root = v.findViewById(R.id.item_labour_unit_root);
            bg = v.findViewById(R.id.item_labour_unit_bg);
            name = v.findViewById(R.id.item_labour_unit_name);
            creditCode = v.findViewById(R.id.item_labour_unit_credit_code);
            registerArea = v.findViewById(R.id.item_labour_unit_register_area);
            buildType = v.findViewById(R.id.item_labour_unit_build_type);
        }
    }

    /**
     * Called only from the delete popup; view is the row that was long-pressed.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, LabBuildUnit buildUnit, int position);
    }

    /**
     * Builds a single delete entry 100 dp wide, converted to pixels, and opens it below the row's
     * background view.
     */
    public void showListPopup(View anchor, XUISimplePopup.OnPopupItemClickListener listener) {
        new XUISimplePopup<>(context, new String[]{"删除"})
                .create(DensityUtils.dip2px(context, 100), listener)
                .setHasDivider(true)
                .showDown(anchor);
    }
}
