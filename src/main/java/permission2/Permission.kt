package permission2

/**
 * A runtime permission, named by its manifest value (e.g. android.permission.CAMERA).
 */
data class Permission(val value: String)
