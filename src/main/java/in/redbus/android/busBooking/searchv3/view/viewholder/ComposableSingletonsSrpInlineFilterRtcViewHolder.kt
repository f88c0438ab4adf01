/*
 * Holds two composable lambdas with a RowScope receiver, which fits a row-based content slot such
 * as a button's content.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import `in`.redbus.android.R

internal object ComposableSingletonsSrpInlineFilterRtcViewHolder {
  /**
   * Draws a bold "Apply Filter" label in dusky blue using the titleSmall style from
   * MaterialTheme's typography.
   */
  val lambda1: @Composable RowScope.() -> Unit =
      {
        Text(
          text = "Apply Filter",
          color = colorResource(id = R.color.dusky_blue),
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.titleSmall,
        )
      }
  /**
   * Same text, colour, weight and style as lambda1, kept as a separate instance for a second call
   * site.
   */
  val lambda2: @Composable RowScope.() -> Unit =
      {
        Text(
          text = "Apply Filter",
          color = colorResource(id = R.color.dusky_blue),
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.titleSmall,
        )
      }
}
