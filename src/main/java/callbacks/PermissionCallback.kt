package callbacks

/**
 * Told which permission row was tapped in a permission graph list.
 */
interface PermissionCallback {
    fun onPermissionClicked(permissionType: String, permissionName: String?)
}
