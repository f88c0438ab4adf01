/*
 * Pairs dates with text labels and carries an icon, text and color for a bottom area.
 */
package `in`.redbus.android.data.objects

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import java.util.Date

/**
 * Every field defaults to null.
 */
data class CalendarOfferData(
  val dateDiscountMap: Map<Date, String>? = null,
  @DrawableRes val bottomContentIconDrawable: Int? = null,
  val bottomContentText: String? = null,
  val bottomContentBGColor: Color? = null
)
