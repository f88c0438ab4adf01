/*
 * Holds reusable composable lambdas as singletons so they are created once. The three standalone
 * ones draw the layover city icon, the best-price offer view and the best-price image.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.busBooking.bestPriceComponents.BestPriceSRPOfferView
import `in`.redbus.android.busBooking.bestPriceComponents.SRPBPImage
import `in`.redbus.android.busBooking.searchv3.view.LayOverCityIconWithTextView

internal object ComposableSingletonsSearchLatamVh {
  val lambda1: @Composable () -> Unit =
      {
        LayOverCityIconWithTextView()
      }
  val lambda2: @Composable () -> Unit =
      {
        BestPriceSRPOfferView(false)
      }
  /**
   * Renders the same offer view as lambda2, but inside RedBusAppTheme so it picks up the app theme
   * rather than the caller's.
   */
  val lambda3: @Composable () -> Unit =
      {
        RedBusAppTheme {
          lambda2()
        }
      }
  val lambda4: @Composable () -> Unit =
      {
        SRPBPImage(Modifier)
      }
}
