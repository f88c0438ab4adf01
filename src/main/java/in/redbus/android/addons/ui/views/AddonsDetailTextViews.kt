package `in`.redbus.android.addons.ui.views

import android.content.Context
import android.widget.TextView
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

// The header and row texts of AddonsDetailDialog, in the form its calls use. GUESS: the left
// margin is the start margin (title) or start padding (row), and the top and bottom line heights
// are the text's top and bottom padding.

fun OrderSummaryScreenViewProvider.getItemTitle(
    context: Context,
    textColor: Int,
    topMargin: Int,
    topLineHeight: Int,
    bottomLineHeight: Int,
    leftMarginInDp: Int,
    textSize: Float
): TextView = getItemTitle(
    context, null, textColor, marginStart = leftMarginInDp, marginTop = topMargin, textSize = textSize
).apply { setPadding(paddingLeft, topLineHeight, paddingRight, bottomLineHeight) }

fun OrderSummaryScreenViewProvider.getItemSubTitle(
    context: Context,
    title: CharSequence?,
    textColor: Int,
    topMargin: Int,
    leftMarginInDp: Int,
    topLineHeight: Int,
    bottomLineHeight: Int,
    textSize: Float
): TextView = getItemSubTitle(
    context, title, textColor, marginTop = topMargin, paddingStart = leftMarginInDp,
    paddingTop = topLineHeight, paddingBottom = bottomLineHeight, textSize = textSize
)
