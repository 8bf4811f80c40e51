/*
 * Single-method predicate that returns true or false for one Permission.
 */
package permission;

import com.miroto.mumulibrary.permission.Permission;

public interface PermissionFilter {
     boolean test(Permission permission);
}
