// Stand-in for the HiPermission library's PermissionItem: one permission with the name and icon
// shown for it.
package me.weyye.hipermission;

public class PermissionItem {

    final String permission;
    final String name;
    final int iconRes;

    public PermissionItem(String permission, String name, int iconRes) {
        this.permission = permission;
        this.name = name;
        this.iconRes = iconRes;
    }
}
