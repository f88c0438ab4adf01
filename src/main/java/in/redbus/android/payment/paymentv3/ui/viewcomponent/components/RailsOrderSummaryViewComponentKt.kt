/*
 * Applies a colour resource id to a TextView, resolving it through the view's context.
 */
@file:JvmName("RailsOrderSummaryViewComponentKt")

package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.textColor(color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}
