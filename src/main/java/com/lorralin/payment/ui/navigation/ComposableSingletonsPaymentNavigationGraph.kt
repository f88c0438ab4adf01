/*
 * Holds two composable lambdas for navigation destinations. One shows the payment logger screen as
 * an animated destination. The other fills a column-scoped error bottom sheet. Both receive the
 * back stack entry but do not read it.
 */
package com.lorralin.payment.ui.navigation

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lorralin.payment.ui.components.bottomdialog.ErrorWftBottomSheetComponent
import com.lorralin.payment.ui.screens.PaymentLoggerScreenComponent

public object ComposableSingletonsPaymentNavigationGraph {
  internal val paymentLoggerLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PaymentLoggerScreenComponent()
  }

  internal val errorWftBottomSheetLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Closing the sheet behaves like a system back press
    ErrorWftBottomSheetComponent({
      // If no back-pressed dispatcher owner is present in the composition, closing the sheet does
      // nothing.
      onBackPressedDispatcher?.onBackPressed()
    })
  }
}
