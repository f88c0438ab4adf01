/*
 * Renders a clickable row that holds a passenger-count label, a price view and an optional image.
 * When the row enters composition, it starts a coroutine that may pop a reward balloon. The label,
 * price and image come from the constructor values. Whether the balloon appears depends on the
 * StreaksVault state that showRewardBalloon reads. The caller passes in the BalloonWindow, and the
 * effect shows and dismisses that same window.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.sizeOfLargestMap
import com.lorralin.core.ui.R as CoreR
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay

internal class RewardBalloonContent(
    private val source: MutableInteractionSource,
    private val onClick: () -> Unit,
    private val priceWidth: Float,
    private val priceHeight: Float?,
    private val data: SeatViewInputData,
    private val showImage: Boolean,
    private val imageResId: Int,
    private val showSummary: Boolean,
    private val passengerCount: Int,
    private val passengerMaps: ImmutableList<Map<String, *>>,
    private val vault: StreaksVault,
    private val isSelectedOperator: Boolean
    ) {
    @Composable
    fun invoke(
        balloonWindow: BalloonWindow
    ) {
        // The same interaction source feeds clickable and basicPressEffect. Because indication is
        // null, the press effect is the only visual feedback a tap gets.
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 14.dp)
                .clickable(
                    interactionSource = source,
                    indication = null
                ) { onClick() }
                .basicPressEffect(interactionSource = source),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) gives the label all the width left over after the spacers, price and
            // image.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The branches are checked in order. If showSummary is true and passengerCount is
                // 0, the select prompt is shown. If showSummary is false, data.selectedString is
                // used with passengerCount, even when the count is 0. Otherwise, for example with
                // showSummary true and passengerCount 2, the plural is built from passengerMaps.
                RText(
                    text = if (showSummary && passengerCount == 0) {
                        stringResource(R.string.select_passenger)
                    } else if (!showSummary) {
                        pluralStringResource(
                            data.selectedString,
                            passengerCount,
                            passengerCount
                        )
                    } else {
                        // In summary mode the quantity comes from passengerMaps.sizeOfLargestMap(),
                        // not passengerCount.
                        pluralStringResource(
                            CoreR.plurals.passengers_selected,
                            passengerMaps.sizeOfLargestMap(),
                            passengerMaps.sizeOfLargestMap()
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.localTypography.subhead_m
                )
            }

            Spacer(Modifier.width(5.dp))

            // The price size comes from the constructor, and the layout flags come from data.
            PriceView(
                priceWidth,
                priceHeight,
                data.isColumnPriceView,
                data.isPriceSymbolSpaceRequired,
                data.isPriceDecimalPointRequired
            )

            Spacer(Modifier.width(8.dp))

            // When showImage is false, no image slot is added, so the 8 dp spacer ends the row.
            if (showImage)
                RImageView(RContent(RContentType.LOCAL_ID, imageResId))

        }

        // Because the key is Unit, the effect starts once when invoke enters composition.
        // Recomposition with new arguments does not restart it.
        LaunchedEffect(
            key1 = Unit
        ) {
            showRewardBalloon(vault, isSelectedOperator, balloonWindow)
        }
    }
}

/**
 * Briefly shows the balloon above its anchor when the selected operator has a redeemable reward.
 */
private suspend fun showRewardBalloon(
    vault: StreaksVault,
    isSelectedOperator: Boolean,
    window: BalloonWindow
) {
    // The reward state is read once, when the effect starts. If it changes to CompletedRedeemable
    // later, the balloon is not shown.
    vault.state().getSelectedOperatorItemState(isSelectedOperator).let { selectedItemState ->
        if (selectedItemState !is StreakItemState.CompletedRedeemable) return
        // The balloon appears about 300 ms after the effect starts and is dismissed about 3300 ms
        // after it starts.
        delay(300L)
        window.showAlignTop(160, 48)
        delay(3000L)
        window.dismiss()
    }
}
