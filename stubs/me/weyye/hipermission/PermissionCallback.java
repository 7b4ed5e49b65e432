// Stand-in for the HiPermission library's PermissionCallback: the outcome of a permission request.
package me.weyye.hipermission;

public interface PermissionCallback {

    /** The user closed the permission dialog without asking. */
    void onClose();

    /** Every permission is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
