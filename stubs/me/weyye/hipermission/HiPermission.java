// Stand-in for the HiPermission library: lists the permissions not yet granted in a dialog, then
// asks the system for them and reports each answer.
package me.weyye.hipermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    private static final String TAG = "HiPermissionRequest";

    private final Context mContext;
    private List<PermissionItem> mItems = new ArrayList<>();
    private int mFilterColor;

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        mItems = items;
        return this;
    }

    /**
     * Tint of the permission icons in the dialog.
     */
    public HiPermission filterColor(int color) {
        mFilterColor = color;
        return this;
    }

    /**
     * The stand-in's dialog uses the activity's alert dialog theme, not this style.
     */
    public HiPermission style(int styleRes) {
        return this;
    }

    /**
     * With everything granted, onFinish at once. Otherwise a dialog lists the missing permissions;
     * closing it gives onClose, confirming asks the system and reports each permission (position
     * in the given list), then onFinish if all are granted. The context must be a FragmentActivity.
     */
    public void checkMutiPermission(PermissionCallback callback) {
        List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : mItems) {
            if (ContextCompat.checkSelfPermission(mContext, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        row.setPadding(pad, pad, pad, 0);
        for (PermissionItem item : missing) {
            TextView view = new TextView(mContext);
            view.setText(item.name);
            view.setGravity(Gravity.CENTER);
            Drawable icon = mContext.getDrawable(item.iconRes);
            if (icon != null) {
                icon = icon.mutate();
                if (mFilterColor != 0) {
                    icon.setTint(mFilterColor);
                }
            }
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        new AlertDialog.Builder(mContext)
                .setTitle("开启权限")
                .setMessage("为了您能正常使用，需要以下权限")
                .setView(row)
                .setPositiveButton("下一步", (dialog, which) -> request(missing, callback))
                .setOnCancelListener(dialog -> callback.onClose())
                .show();
    }

    private void request(List<PermissionItem> missing, PermissionCallback callback) {
        String[] permissions = new String[missing.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = missing.get(i).permission;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mOwner = this;
        fragment.mCallback = callback;
        fragment.mPermissions = permissions;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    private void onResult(String[] permissions, int[] results, PermissionCallback callback) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            int position = 0;
            while (position < mItems.size() && !mItems.get(position).permission.equals(permissions[i])) {
                position++;
            }
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], position);
            } else {
                allGranted = false;
                callback.onDeny(permissions[i], position);
            }
        }
        if (allGranted) {
            callback.onFinish();
        }
    }

    /**
     * A view-less fragment that asks for the permissions and takes the system's answer.
     */
    public static class RequestFragment extends Fragment {

        private HiPermission mOwner;
        private PermissionCallback mCallback;
        private String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                // Recreated after the activity was: the request that made it is gone.
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (mOwner != null && permissions.length > 0) {
                mOwner.onResult(permissions, grantResults, mCallback);
            }
        }
    }
}
