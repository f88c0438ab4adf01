package com.lorralin.tracking.listener

import android.content.Context

/**
 * Result of the permission check: ALL_REQUIRED_PERMISSION_GIVEN (20), or
 * REQUIRED_PERMISSION_MISSING (21) with the missing permissions.
 */
interface PermissionValidateListener : CheckGpsEnabledListener {
    fun validatePermission(context: Context, permissionValue: Int, missingPermissionList: ArrayList<String>)
}
