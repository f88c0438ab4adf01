/*
 * Builds the refund flow's two-screen Compose navigation graph around one RefundViewModel created
 * by a factory that injects Provider.refundDataUseCase. The default screen receives the ids, the
 * collected refund details, a fetch callback and the payment and wallet status values. The
 * breakdown screen receives only the navigation controller and customer id.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.bellezo.network.postBooking.Provider
import com.bellezo.postbooking.refund.components.CancellationScreen.RailsCancellationScreen
import com.bellezo.postbooking.refund.components.RefundReview.RefundViewModel

/**
 * Returns a RefundViewModel whatever class is requested; the cast to T is unchecked, hence the
 * suppression.
 */
val refundViewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return RefundViewModel(Provider.refundDataUseCase) as T
    }
}

@Composable
fun RefundNavigation(bookingId : String?, refundId : String?, customerId: String?) {
    val navController = rememberNavController()
    val viewModel: RefundViewModel = viewModel(factory = refundViewModelFactory)
    // Reading the collected state's value makes this composable recompose whenever
    // refundDetailsData emits.
    val refundDetailsData = viewModel.refundDetailsData.collectAsState().value

    NavHost(navController = navController, startDestination = Screens.DefaultScreen.route) {
        composable(Screens.DefaultScreen.route) {
            RailsRefundComponent(
                navController,
                bookingId,
                refundId,
                customerId,
                refundDetailsData,
                viewModel::getRefundDetailsResponse,
                viewModel.paymentStatus,
                viewModel.walletStatus
            )
        }

        composable(Screens.CancellationBreakDown.route) {
            RailsCancellationScreen(navController, customerId)
        }
    }
}
