/*
 * Draws the Indonesian refund-guarantee add-on card. Signed-in users see it only when addon data
 * exists, and get a price switch plus a know-more link. Signed-out users see it only when the
 * cached feature config has a login promo card for the app language, and get a login opt-in button
 * instead. A local selection flag drives the switch, flips as soon as the user taps it, and is
 * reset from data.addonData.isSelected whenever that upstream value changes.
 */
package com.lorralin.feature.custinfo.country.indonesia.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.addonCard.AddOnCard
import com.belvalix.rubi.common.gems.addonCard.AddOnCardAction
import com.belvalix.rubi.common.gems.addonCard.AddOnDataProperties
import com.belvalix.rubi.common.gems.addonCard.AddOnDesignProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.common.AddOnLoginPromoCard
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.RefundGuaranteeItemState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper

@Composable
internal fun RefundGuaranteeComponentIDN(data: RefundGuaranteeItemState, dispatch: (Action) -> Unit) {

    // remember has no key, so the only later sync from upstream is the LaunchedEffect keyed on
    // isSelected.
    val isSelected = remember { mutableStateOf(data.addonData?.isSelected ?: false) }

    // The promo map is keyed by app language, so a language with no entry gives null and hides the
    // card for signed-out users.
    val addonLoginPromoCard: AddOnLoginPromoCard? =
        if (!AuthUtil.isUserSignedIn() && MemCache.getFeatureConfig().mapLoginPromoCard != null) MemCache.getFeatureConfig().mapLoginPromoCard?.get(
            AppUtils.getAppLanguage()
        )
        else null

    // Keyed on Unit, so this runs once when the component enters composition, and the shown event
    // goes out only if addon data is already present then.
    LaunchedEffect(Unit) {
        data.addonData?.let {
            dispatch(CustInfoAction.UpdateRefundGuranteeShown)
        }
    }

    // Overwrites the local toggle whenever the upstream selection changes, for example after the
    // dispatched selection action is applied.
    LaunchedEffect(data.addonData?.isSelected) {
        isSelected.value = data.addonData?.isSelected ?: false
    }

    // A missing price formats as 0.0 rather than hiding the price line.
    val addOnTotalPrice = data.addonData?.datum?.displayPrice?.toDouble() ?: 0.0
    val getFormattedTotalPayableAmount =
        CustInfoScreenHelper.getFormattedTotalPayableAmount(totalPayableAmount = addOnTotalPrice)

    // Title order is first image heading1, then the promo card title, then the default
    // refund-guarantee string.
    val addOnTitle = data.addonData?.datum?.images?.getOrNull(0)?.heading1 ?: addonLoginPromoCard?.cardTitle
        ?: AppUtils.getStringResource(
            R.string.refund_guarantee
        )

    // For example, a signed-out user with addon data but no promo card for their language sees no
    // card at all.
    if ((AuthUtil.isUserSignedIn() && data.addonData != null) || (!AuthUtil.isUserSignedIn() && addonLoginPromoCard != null)) {

        val addOnSubTitle = data.addonData?.datum?.images?.getOrNull(0)?.heading2
            ?: addonLoginPromoCard?.cardSubTitle ?: ""


        // Only one of ctaText and optInCtaText is non-null, depending on sign-in state, and only
        // signed-in users get bottom image padding.
        AddOnCard(
            data = AddOnDataProperties(title = addOnTitle,
                description = addOnSubTitle,
                switchTitle = AppUtils.getStringResource(R.string.add_refund_guarantee),
                switchSubTitle = AppUtils.getStringResource(
                    R.string.addon_card_price,
                    getFormattedTotalPayableAmount.trim()
                ),
                isSelected = isSelected.value,
                ctaText = if (AuthUtil.isUserSignedIn()) AppUtils.getStringResource(R.string.know_more) else null,
                optInCtaText = if (!AuthUtil.isUserSignedIn()) AppUtils.getStringResource(R.string.login_to_opt_in) else null),
            design = AddOnDesignProperties(
                cardImg = RContent(
                    type = RContentType.IMAGE_URL,
                    source = data.addonData?.imgURL ?: addonLoginPromoCard?.imageUrl
                ),
                imagePadding = if (AuthUtil.isUserSignedIn()) PaddingValues(
                    bottom = 14.dp
                )
                else PaddingValues()
            ), actions = { uiAction ->
                when (uiAction) {
                    AddOnCardAction.OnCtaClick -> {
                        // Without a view-details URL the tap does nothing.
                        data.addonData?.datum?.viewDetails?.cta?.let {
                            dispatch(
                                CustInfoNavigationAction.OpenWebViewAction(
                                    title = addOnTitle, url = it
                                )
                            )
                        }
                    }

                    AddOnCardAction.OnSwitchToggle -> {
                        // Signed-out promo cards have no addon data, so the toggle is ignored
                        // there; the flag flips before dispatch so the action carries the new
                        // value, false becoming true.
                        data.addonData?.let {
                            isSelected.value = !isSelected.value
                            dispatch(
                                CustInfoAction.UpdateRefundGuaranteeSelectionAction(
                                    datum = it.datum,
                                    isSelected = isSelected.value,
                                    fareBreakUpTitle = AppUtils.getStringResource(R.string.refund_guarantee),
                                    isItemRemovable = true
                                )
                            )
                        }

                    }

                    AddOnCardAction.OnOptInCtaClick -> {
                        // Sent only by the opt-in button, which exists only for signed-out users.
                        dispatch(CustInfoNavigationAction.OpenLoginScreenAction)
                    }

                    else -> Unit
                }
            })
    }
}
