/*
 * Builds the row view for each department-tree node. Icon and indentation follow the node's level,
 * and the look icon opens the video list for the node's department. Level-3 nodes hide their arrow
 * and also open that list from their label, and doRotationAnimation turns the arrow.
 */
package com.fenriro.zgw_v4.module.video.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;
import com.xuexiang.xutil.app.ActivityUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.ZGWApp;
import com.fenriro.zgw_v4.module.video.VideoListActivity;

public class VideoTreeHolder extends TreeNode.BaseNodeViewHolder<VideoTreeHolder.IconTreeItem> {
    LayoutInflater inflater;

    public VideoTreeHolder(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final View view = inflater.inflate(R.layout.layout_profile_node, null, false);

        TextView tvValue = view.findViewById(R.id.node_value);
        final ImageView nodeIcon = view.findViewById(R.id.node_icon);
        final ImageView arrowImage = view.findViewById(R.id.node_arrows);
        ImageView nodeLook = view.findViewById(R.id.node_look);
        // Launching from the application context needs FLAG_ACTIVITY_NEW_TASK, which is why both
        // launch paths set it.
        nodeLook.setOnClickListener(v -> {
            Intent intent = new Intent(ZGWApp.getContext(), VideoListActivity.class);
            intent.putExtra("deptId", value.deptId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
        });
        tvValue.setText(value.text);
        // A null level throws NullPointerException here, and a level outside "1" to "3" keeps the
        // layout's default icon and arrow. The padding below parses the level, so "3" gets 100 px
        // and a non-number throws.
        switch (value.level) {
            case "1": {
                nodeIcon.setImageResource(R.drawable.project_manager);
                break;
            }
            case "2": {
                nodeIcon.setImageResource(R.drawable.dealers);
                break;
            }
            case "3": {
                nodeIcon.setImageResource(R.drawable.project);
                arrowImage.setVisibility(View.GONE);
                tvValue.setOnClickListener(v -> {
                    Intent intent = new Intent(ZGWApp.getContext(), VideoListActivity.class);
                    intent.putExtra("deptId", value.deptId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZGWApp.getContext().startActivity(intent);
                });
                break;
            }
        }

        // 按层级缩进
        view.setPadding((Integer.parseInt(value.level) - 1) * 50, 0, 0, 0);
        return view;
    }

    /**
     * True turns the arrow from 0 to -90 degrees, false back to 0, over 200 ms; it needs the node
     * view already created.
     */
    public void doRotationAnimation(boolean isExpanded) {
        ImageView imageView = getView().findViewById(R.id.node_arrows);
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(imageView,
                        "rotation",
                        isExpanded ? 0f : -90f, isExpanded ? -90 : 0);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public static class IconTreeItem {
        public String level;
        public String deptId;
        public String text;
    }
}
