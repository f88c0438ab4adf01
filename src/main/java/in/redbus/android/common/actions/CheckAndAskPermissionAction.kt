package `in`.redbus.android.common.actions

import com.alrovex.flywheel.EventAction
import com.lorralin.core.utils.location.MPermission

/**
 * Asks the screen to check the permission and request it when it is not granted yet; screen tells
 * MPermission which screen asks.
 */
data class CheckAndAskPermissionAction(val screen: MPermission.Screen, val permission: MPermission.Permission) : EventAction
