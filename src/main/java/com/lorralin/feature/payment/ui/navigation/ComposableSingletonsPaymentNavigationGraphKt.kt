package com.lorralin.feature.payment.ui.navigation

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lorralin.feature.payment.ui.components.bottomdialog.ErrorWftBottomSheetComponent
import com.lorralin.feature.payment.ui.screens.PaymentLoggerScreenComponent
import com.lorralin.redpay.corev2.ui.screens.PaymentScreenLoadingComponent

/**
 * Object that holds the composable lambda instances used as destinations of the payment
 * navigation graph.
 */
object ComposableSingletonsPaymentNavigationGraphKt {

    /**
     * Lambda for the PaymentLoggerScreenComponent. The scope and back stack entry are not used.
     */
    internal val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PaymentLoggerScreenComponent()
    }

    /**
     * Lambda for the PaymentScreenLoadingComponent. The scope and back stack entry are not used.
     */
    internal val lambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PaymentScreenLoadingComponent()
    }

    /**
     * Bottom sheet lambda for the ErrorWftBottomSheetComponent; its callback triggers a back press.
     */
    internal val lambda3: @Composable ColumnScope.(entry: NavBackStackEntry) -> Unit = { entry ->
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ErrorWftBottomSheetComponent(
            {
                // The dispatcher is read when the sheet is composed. With no owner in the
                // composition it is null and the callback does nothing; otherwise the press runs
                // the registered back callbacks, as the system back button would.
                dispatcher?.onBackPressed()
            }
        )
    }
}
