/*
 * Holds two fixed composable lambdas for lazy list items: one draws loading placeholders and the
 * other a blank gap. Because they are stored as vals on an object, every caller reuses the same
 * lambda instances rather than building new ones.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.feature.home.components.OfferCardLoadingView
import com.lorralin.feature.home.components.RTCCardLoading

object ComposableSingletonsHomeScreenCommonKt {
    /**
     * A loading placeholder item that stacks the offer card loading view above the RTCCardLoading
     * view, aligned top-start.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OfferCardLoadingView()
            RTCCardLoading()
        }
    }

    /**
     * A full-width empty item that draws nothing and only reserves 80 dp of height.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
        )
    }
}
