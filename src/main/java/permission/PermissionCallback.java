/*
 * Callback that receives a list of Permission objects through onPermissionsChecked.
 */
package permission;

import com.miroto.mumulibrary.permission.Permission;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsChecked(List<Permission> result);
}
