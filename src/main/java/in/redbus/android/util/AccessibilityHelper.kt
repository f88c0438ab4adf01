package `in`.redbus.android.util

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.lorralin.core.utils.AppUtils

/**
 * Whether the user has a screen reader (touch exploration, e.g. TalkBack) turned on, so screens
 * can adapt their content descriptions and focus handling.
 */
object AccessibilityHelper {

    private fun accessibilityManager(): AccessibilityManager? =
        AppUtils.getAppContext()?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    fun isTouchExplorationEnabled(): Boolean = accessibilityManager()?.isTouchExplorationEnabled == true

    fun isScreenReaderOn(): Boolean = accessibilityManager()?.let { it.isEnabled && it.isTouchExplorationEnabled } == true

    val isTouchExplorationEnabled: Boolean @JvmName("touchExplorationEnabled") get() = isTouchExplorationEnabled()

    val isScreenReaderOn: Boolean @JvmName("screenReaderOn") get() = isScreenReaderOn()
}
