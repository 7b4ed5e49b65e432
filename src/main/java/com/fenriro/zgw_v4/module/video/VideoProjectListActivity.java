/*
 * Fetches the department tree from the server and shows it as an expandable tree. initViews starts
 * the request; on success the response data goes to createTreeView, which makes a node per
 * top-level department and recurses through createChildTreeView for each nested level. Each node
 * carries its department id, label and level in an IconTreeItem and gets its own VideoTreeHolder.
 * The finished tree's view is appended to treeViewLayout once per successful response.
 */
package com.fenriro.zgw_v4.module.video;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.main.entity.DeptTree;
import com.fenriro.zgw_v4.module.video.adapter.VideoTreeHolder;

import java.util.List;

public class VideoProjectListActivity extends BaseActivity {

    @BindView(R.id.video_project_list_tree_view_layout)
    LinearLayout treeViewLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_project_list;
    }

    @Override
    protected void initViews() {
        requestDeptTreeselect();
    }

    public void createTreeView(List<DeptTree> treeNodes) {
        // A null or empty list builds nothing and leaves the layout empty.
        if (ObjectUtils.isEmpty(treeNodes)) return;

        TreeNode root = TreeNode.root();
        for (int i = 0; i < treeNodes.size(); i++) {
            DeptTree deptTree = treeNodes.get(i);
            VideoTreeHolder.IconTreeItem treeItem = new VideoTreeHolder.IconTreeItem();
            // The numeric id is kept as a string in the tree item.
            treeItem.deptId = String.valueOf(deptTree.getId());
            treeItem.text = deptTree.getLabel();
            treeItem.level = deptTree.getLevel();

            TreeNode childTreeNode = new TreeNode(treeItem);
            childTreeNode.setViewHolder(new VideoTreeHolder(this));

            // Children are attached before this node joins the root; the AndroidTreeView is
            // created only after the whole tree is built.
            if (ObjectUtils.isNotEmpty(deptTree.getChildren()) && deptTree.getChildren().size() > 0) {
                createChildTreeView(deptTree.getChildren(), childTreeNode);
            }

            root.addChild(childTreeNode);
        }

        AndroidTreeView androidTreeView = new AndroidTreeView(this, root);
        // The cast to VideoTreeHolder holds because both builder methods give every node that
        // holder; the node's expanded state is passed to its rotation animation.
        androidTreeView.setDefaultNodeClickListener((TreeNode node, Object value) -> {
            VideoTreeHolder holder = (VideoTreeHolder) node.getViewHolder();
            holder.doRotationAnimation(node.isExpanded());
        });
        // Each call adds a new tree view; views already in the layout are not removed.
        treeViewLayout.addView(androidTreeView.getView());
    }

    /**
     * Depth-first: each department is attached to its parent and then its own children are built
     * the same way, to any depth.
     */
    public void createChildTreeView(List<DeptTree> treeNodes, TreeNode parentTreeNode) {
        if (ObjectUtils.isEmpty(treeNodes)) return;

        for (int i = 0; i < treeNodes.size(); i++) {
            DeptTree deptTree = treeNodes.get(i);
            VideoTreeHolder.IconTreeItem treeItem = new VideoTreeHolder.IconTreeItem();
            treeItem.deptId = String.valueOf(deptTree.getId());
            treeItem.text = deptTree.getLabel();
            treeItem.level = deptTree.getLevel();

            TreeNode childTreeNode = new TreeNode(treeItem);
            childTreeNode.setViewHolder(new VideoTreeHolder(this));
            parentTreeNode.addChild(childTreeNode);

            if (ObjectUtils.isNotEmpty(deptTree.getChildren()) && deptTree.getChildren().size() > 0) {
                createChildTreeView(deptTree.getChildren(), childTreeNode);
            }
        }
    }

    private void requestDeptTreeselect() {
        showLoading();
        OKhttpManager.get("https://api.example:10000/system/dept/treeselect", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                hideLoading();
                // If the response has no data, createTreeView returns at once and no tree appears.
                ResultCode<List<DeptTree>> resultCode = JSON.parseObject(json, new TypeReference<ResultCode<List<DeptTree>>>() {});
                createTreeView(resultCode.getData());
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                // On failure the message is shown as a toast and the tree stays empty.
                toastError(msg);
            }
        });
    }
}
