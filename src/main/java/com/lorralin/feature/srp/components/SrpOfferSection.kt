/*
 * Renders a container of promo coupon cards for the search results screen, where each card either
 * reveals and copies an offer code or prompts the user to log in. One flag, computed from the
 * sign-in state and `forceShow`, decides the title, the header icon, the card texts and what the
 * button does. A button tap on a card is turned into analytics and screen actions passed to
 * `onAction`. Those actions are followed by a clipboard copy on the revealed path, or by launching
 * the login activity on the hidden path.
 */
package com.lorralin.feature.srp.components

import android.annotation.SuppressLint
import com.airbnb.lottie.compose.LottieConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.moengage.core.internal.utils.CoreUtils
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.container.RContainer
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView.TicketShape
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.SrpOfferItem

/**
 * When `onAction` is null, button taps still copy the code or launch login, but no analytics or
 * nudge action is emitted.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun SrpOfferSection(
    srpOfferList : List<SrpOfferItem>,
    forceShow : Boolean = false,
    onAction : ((Action) -> Unit)? = null
) {
    val context = LocalContext.current
    // `forceShow` lets the revealed layout appear for a signed-out user; when both are false,
    // every card shows placeholder texts and a "Login & View" button.
    val canCopy = AuthUtil.isUserSignedIn() || forceShow
    // An empty list gives false here and produces a container with a title but no cards.
    val singleOffer = srpOfferList.size == 1
    val modifier = Modifier
        .background(RColor.COMPONENT.getColor())
        .testTag("SrpOfferUiId")
    // A null title props value means the hidden layout renders the container without the "top
    // offers" title and "click to copy" subtitle.
    val rTitleProps =
        if (canCopy) RTitleDataProperties(title = context.getString(R.string.top_offers_for_you),
            subTitle = context.getString(R.string.click_to_copy)) else null
    // The percentage Lottie header icon loops forever, and only in the revealed layout.
    val properties = if (canCopy) {
        TitleContentProperties(
            leadingIcon = RContent(type = RContentType.LOTTIE_RAW,
                source = R.raw.percentage, animIteration = LottieConstants.IterateForever),
        )
    }else{
        TitleContentProperties()
    }
    RContainer(modifier = modifier,
        titleDataProperties = rTitleProps,
        titleContentProperties = properties
                ) {
        // `idx` is the zero-based card position and is reported as `pos` in the copy analytics
        // event.
        srpOfferList.forEachIndexed { idx, item ->
            item {
                val itemModifier = singleItemMatchParent(srpOfferList.size)
                // With two or more offers each card is fixed at 298dp wide, while a single offer
                // uses `itemModifier` instead; all cards are 126dp tall.
                ROfferCouponView(
                    modifier = (if (singleOffer.not()) Modifier.width(298.dp) else itemModifier)
                        .testTag("SrpOfferCoupnUiId")
                        .graphicsLayer {
                            // The ticket outline is built from 16dp converted to pixels for the
                            // current density, so it gets 32 pixels at density 2.0.
                            this.shape = TicketShape(16.dp.toPx())
                            // Without `clip`, the graphics layer would not cut the card's content
                            // to the ticket outline.
                            this.clip = true
                        }
                        .height(126.dp),
                    type = OfferCouponType.SrpCoupon,
                    data = CouponData(
                        couponCode = item.offerCode ?: "",
                        buttonText = if (canCopy) "Copy" else "Login & View",
                        altText = if (canCopy) item.subtitle ?: "" else stringResource(R.string.srp_offer_subtitle),
                        subtitle = if (canCopy) AnnotatedString(item.title ?: "")  else AnnotatedString(stringResource(R.string.srp_offer_title)) ,
                        true,
                        isSlidingAnimationVisible = canCopy.not(),
                        leadingIcon = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.coupon_hidden,
                            scaleType = ContentScale.FillBounds),
                        couponCodeAnimationImage = if (canCopy) RContent(type = RContentType.IMAGE_URL,
                            source = item.iconURL ?: "") else null
                    ),
                    onAction = { actions ->
                        when (actions) {
                            is CouponViewActions.ActionButtonClicked -> {
                                // The variant is read once before branching because both analytics
                                // events carry it; it is null when no core communicator instance
                                // is set.
                                val varient = AppCommunicatorHelper.coreCommunicatorInstance?.getSrpOfferVariant()
                                if (canCopy) {
                                    // A missing offer code copies an empty string rather than
                                    // skipping the copy.
                                    CoreUtils.copyToClipboard(
                                        context, item.offerCode ?: ""
                                    )
                                    // The analytics event is sent before the nudge, so listeners
                                    // see the click first.
                                    onAction?.invoke(
                                        SrpAnalyticsAction.SrpOfferClickAction(
                                            userType = AppCommunicatorHelper.coreCommunicatorInstance?.getUserType(),
                                            pos = idx,
                                            offerCode = item.offerCode,
                                            variant = varient
                                        )
                                    )
                                    // The title is appended straight after the formatted string
                                    // with no separator; a null code or title contributes an empty
                                    // string.
                                    onAction?.invoke(
                                        SrpScreenAction.DisplayNudgeAction(
                                            message = context.getString(R.string.srp_offer_snackbar, item.offerCode ?: "") + (item.title ?: "")
                                        )
                                    )
                                } else {
                                    // On the hidden path only the login click is reported, without
                                    // position or offer code.
                                    onAction?.invoke(
                                        SrpAnalyticsAction.SrpOfferLoginClickAction(
                                            userType = AppCommunicatorHelper.coreCommunicatorInstance?.getUserType(),
                                            variant = varient
                                        )
                                    )
                                    // The intent is built even if no activity can be found for
                                    // this context.
                                    val intent = AppCommunicatorHelper.authCommunicatorInstance.getLoginIntent(context =  context)
                                    // When `getActivity` returns null the login screen is never
                                    // started; 123 is the request code the result comes back with.
                                    context.getActivity()?.startActivityForResult(intent, 123)
                                }
                            }

                            else -> {}
                        }
                    },
                    design = CouponDesign(
                        couponColors = CouponColors(
                            background = RColor.SUCCESSSURFACE,
                            couponCodeColor = CouponCodeColor(strokeColor = RColor.SUCCESS)
                        ),
                        RButtonDefaults.whiteTonalButtonDefaultColors(),
                        true
                    )
                )
            }
        }
    }
}
