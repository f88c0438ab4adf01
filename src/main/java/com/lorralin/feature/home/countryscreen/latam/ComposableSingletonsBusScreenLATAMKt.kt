package com.lorralin.feature.home.countryscreen.latam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.home.components.OfferCardLoadingView

/**
 * Holds the composable lambda used as a lazy list item that shows the
 * offer card loading placeholder.
 */
object ComposableSingletonsBusScreenLATAMKt {
  /**
   * Same content as the India holder, but a separate instance, so editing one placeholder leaves
   * the other package unchanged.
   */
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Column(
      verticalArrangement = Arrangement.Top,
    ) {
      OfferCardLoadingView()
    }
  }
}
