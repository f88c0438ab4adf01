package `in`.redbus.android.busBooking.bestPriceComponents

import androidx.compose.runtime.Composable
import `in`.redbus.android.base.compose.theme.RedBusTheme

// Best price SRP offer view wrapped in the app theme
internal val themedBestPriceSrpOfferView: @Composable () -> Unit = {
    RedBusTheme {
        // Kept as a top-level val so every caller shares one lambda instance.
        BestPriceSRPOfferView()
    }
}
