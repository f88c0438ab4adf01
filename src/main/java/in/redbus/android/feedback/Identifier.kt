/*
 * Picks one key for a feedback record from an order item UUID or a TIN.
 */
package `in`.redbus.android.feedback

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Identifier(val tin: String?, val orderItemUUID: String?) {

    val identifier: String
        get() = if (TextUtils.isEmpty(orderItemUUID)) {
            tin.toString()
        } else orderItemUUID!!
}
