package com.lorralin.feature.home.countryscreen.india

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.home.components.OfferCardLoadingView

/**
 * Holds the composable lambda used as a lazy list item that shows the
 * offer card loading placeholder.
 */
object ComposableSingletonsBusScreenINDKt {

  /**
   * A single lambda instance is kept in an object, so each lazy list that passes it as an item
   * reuses it.
   */
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Column(
      verticalArrangement = Arrangement.Top,
    ) {
      OfferCardLoadingView()
    }
  }
}
