/*
 * Destination route strings used as NavHost keys for the refund flow.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

sealed class Screens(val route : String) {
    object DefaultScreen : Screens("DEFAULT")
    object CancellationBreakDown : Screens("cancellationScreen")
    object CancellationScreen : Screens("cancellationScreen"){
        /**
         * Returns the breakdown route string, identical to this object's own route.
         */
        fun openCancellationScreen() = CancellationBreakDown.route
    }
}
