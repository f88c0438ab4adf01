/*
 * Draws the cross-sell bottom banner inside an AnimatedVisibility content scope through
 * AddPromotionBanner. The animation flag comes from the items state through
 * velreNiaHomeScreenContentLambda3. The banner's two callbacks turn UI events into actions on
 * onAction: a Boolean becomes a CrossSellBottomBannerShouldAnimateAction, and a click becomes a
 * DeeplinkRedirection with shouldStartForResult false.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

internal class VelreNiaHomeScreenContent_1_2_4(
    private val onAction: (VelreNiaAction) -> Unit,
    changedBits: Int,
    private val banner: VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner,
    private val animateState: State<VelreNiaItemsUIState>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val animate = velreNiaHomeScreenContentLambda3(animateState).animateCrossSellBanner
        // remember(onAction) returns the same confetti callback across recompositions until
        // onAction changes, while onBannerClicked gets a fresh lambda on every call.
        AddPromotionBanner(
            iAmRead = animate,
            shouldAnimateConfetti = remember(onAction) {
                { isAnimate: Boolean ->
                    run {
                        onAction.invoke(VelreNiaAction.CrossSellBottomBannerShouldAnimateAction(shouldAnimate = isAnimate))
                    }
                }
            },
            banner = banner,
            onBannerClicked = {
                onAction.invoke(
                    VelreNiaAction.DeeplinkRedirection(
                        deepLink = banner.deepLink,
                        feature = banner.lob + " awareness banner",
                        shouldStartForResult = false,
                        lob = banner.lob,
                        locationIdentifier = banner.locationIdentifier,
                        city = banner.city
                    )
                )
            },
        )
    }
}
