/*
 * Renders the payment screen's exit confirmation bottom sheet from a PaymentExitDialogUiState and
 * turns its taps into actions passed to dispatch. The main composable picks the title, subtitle,
 * lead image and button labels from the state. When an offer is present, it adds a Lottie content
 * image and a coupon card built by OfferScreenView. The primary tap, the dismiss and the coupon
 * button all share one applyOffer lambda, which reads offerUiState first and falls back to
 * defaultOfferUiState. LeadingImage resolves the lead image source; the other functions are
 * previews and a standalone discounted-fare image block.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState

/**
 * Builds the exit sheet and reports every outcome through dispatch: applying an offer, hiding the
 * dialog, or proceeding to exit through the secondary button.
 */
@Composable
fun PaymentScreenExitBottomDialogComponent1(
    modifier: Modifier = Modifier,
    state: PaymentExitDialogUiState,
    dispatch: (action: Action) -> Unit
) {
    // Each field comes from offerUiState first, then defaultOfferUiState; source falls back to
    // Source.NA, and the analytics source falls back to that resolved source's name. For example,
    // with no offerUiState and a default offer of code RBCOOL and source STATIC, the action
    // carries RBCOOL, STATIC, the default's sourceForAnalytics (or "STATIC" if that is null), and
    // a null offer type. The offer type is read only from offerUiState.
    val applyOffer = {
        val code = state.offerUiState?.code ?: state.defaultOfferUiState?.code
        val source = state.offerUiState?.source ?: state.defaultOfferUiState?.source ?:
        PaymentScreenOfferState.OfferUsageState.Source.NA
        val offerSource = state.offerUiState?.offerSource ?: state.defaultOfferUiState?.sourceForAnalytics ?: source.name
        dispatch(OfferAction.ApplyOfferFromExitDialogAction(code, source,offerSource,state.offerUiState?.offerType))
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // IMAGE_URL is chosen only for a non-empty URL. A null imageState, or a null or empty URL,
        // selects LOCAL_ID, which matches LeadingImage falling back to an id.
        val imageType = if (!state.imageState?.imageUrl.isNullOrEmpty()) RContentType.IMAGE_URL else RContentType.LOCAL_ID

        val defaultPrimaryButton = state.primaryButtonText.sentenceCase()
        val defaultSecondaryButton = state.secondaryButtonText.sentenceCase()

        val defaultTitle = state.title
        // Subtitle precedence is nudge text, then offer text, then note, so in the preview the
        // nudge's "Hello" wins over the offer text.
        val defaultData = state.nudgeUiState?.text ?: state.offerUiState?.text ?: state.note

        // With an offer, the content image is the offer_availed Lottie and
        // onLottieCompletionContent carries the coupon card. Without an offer, both are null.
        RContentInfoBottomSheetContainer(
            data = RContentInfoBottomSheetContainerData(
                leadImage = LeadingImage(
                    type = imageType,
                    state = state.imageState,
                    isVisible = (state.imageState?.isShowImage == true)
                ),
                title = defaultTitle,
                subtitle = defaultData,
                contentImage = if (state.offerUiState != null)
                    RContent( RContentType.LOTTIE_RAW, R.raw.offer_availed,
                        ContentScale.Crop
                    ) else null,
                desc = state.subTitle,
                actionText = defaultPrimaryButton,
                secondaryText = defaultSecondaryButton,
            ),
            design = RContentInfoBottomSheetContainerDesign(
                textAlignment = TextAlign.Center
            ),
            onLottieCompletionContent = state.offerUiState?.let {
                {
                    // onLottieCompletionContent is null when there is no offerUiState, so the coupon
                    // card appears only with an offer.
                    OfferScreenView(
                        it,
                        dispatch,
                        applyOffer
                    )
                }
            },
            additionalContent = {
                state.additionalContentUIState?.image?.let { image ->
                    Box(
                        modifier = Modifier
                            .width(232.dp)
                            .height(140.dp)
                            .padding(vertical = 16.dp)
                    ) {
                        // The box and image are drawn only when additionalContentUIState has a
                        // non-null image.
                        RImageView(
                            imageModel = image
                        )
                    }
                    // This block sits inside the image let, so a subtitle is shown only when an
                    // image is also present.
                    state.additionalContentUIState.subTitle?.let {
                        RText(
                            text = it,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            style = MaterialTheme.localTypography.body_r,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            },
            actions = {
                when (it) {
                    is BottomSheetAction.BottomSheetDismissRequest,
                    is BottomSheetAction.BottomSheetActionTap -> {
                        // Primary taps and dismissals share this branch. The offer is applied only
                        // when offerUiState exists and isDifferentOffer is true, so dismissing the
                        // sheet can apply an offer too. The apply action is dispatched before the
                        // hide action.
                        if (state.offerUiState != null && state.isDifferentOffer) applyOffer()
                        dispatch(PaymentNavigateAction.HideGoBackConfirmationDialogAction)
                    }
                    is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                        // The secondary button leaves the payment flow without applying any offer.
                        // Any other sheet action falls through to the empty else branch and is
                        // ignored.
                        dispatch(PaymentAction.ProceedToExitAction(
                            isEditInfoRequired = false,
                            isFromPayment = true
                        ))
                    }
                    else -> {

                    }
                }
            }
        )
    }
}

/**
 * Returns null when the image is hidden, otherwise an RContent whose type is whatever the caller
 * passes in.
 */
@Composable
private fun LeadingImage(type: RContentType,state: PaymentExitDialogUiState.ImageState?, isVisible: Boolean): RContent? {
    if (!isVisible) return null
    // Fall back to the default exit dialog drawable when neither a URL nor an id is set
    val defaultImage = state?.imageUrl?.takeIf { it.isNotEmpty() } ?: state?.id
    ?: R.drawable.ic_payment_exit_dialogue

    // Because the caller derives the type from the same URL check, a non-empty URL is paired with
    // IMAGE_URL and an id or the bundled drawable is paired with LOCAL_ID.
    return RContent(type, defaultImage)
}

/**
 * Shows the coupon card for an offer. When message is null it renders an empty column: no coupon
 * and no view analytics event.
 */
@Composable
fun OfferScreenView(
    offerUiState: PaymentExitDialogUiState.OfferUiState,
    dispatch: (Action) -> Unit,
    applyOffer: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        offerUiState.message?.let { message ->
            val annotatedString = buildAnnotatedString {
                // Each Triple is (text, weight, decoration). Every segment is styled on its own
                // and followed by a space, so the preview's three parts yield "Pay only 50% for
                // this ticket " with "50%" bold and a trailing space.
                message.forEach {
                    val arguments = it
                    withStyle(
                        style = SpanStyle(
                            fontWeight = arguments.second,
                            textDecoration = arguments.third
                        )
                    ) {
                        append(arguments.first)
                    }
                    append(" ")
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Keyed on Unit, the view event fires once each time this enters composition, not
                // on recomposition. The offer type is the code plus "_back_btn", for example
                // "MSA_back_btn".
                LaunchedEffect(Unit) {
                    dispatch(
                        PaymentAnalyticsAction.PaymentPageExitDialogOfferViewAction(
                            offerType = "${offerUiState.code}_${"back_btn"}"
                        )
                    )
                }
                ROfferCouponView(
                    data = CouponData(
                        couponCode = offerUiState.code,
                        subtitle = annotatedString
                    ),
                    design = CouponDesign(
                        CouponColors(
                            background = RColor.SUCCESSSURFACE,
                            couponCodeColor = CouponCodeColor(strokeColor = RColor.SUCCESS)
                        ),
                        couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors()
                    ),
                    onAction = {
                        when (it) {
                            is CouponViewActions.ActionButtonClicked -> {
                                // The coupon button applies the offer with no isDifferentOffer
                                // check, then hides the dialog in that order.
                                applyOffer()
                                dispatch(PaymentNavigateAction.HideGoBackConfirmationDialogAction)
                            }

                            else -> {}
                        }
                    }
                )
            }
        }
    }


}

/**
 * Preview state holds both a nudge and an offer, so the subtitle shows the nudge text and the
 * coupon card shows code MSA with the three-part styled message.
 */
@Composable
@Preview
fun PaymentScreenExitBottomDialogComponentPreview() {
    // The lead image has a null URL and a drawable id, so the image type resolves to LOCAL_ID with
    // that drawable as its source.
    val state = PaymentExitDialogUiState(
        stringResource(R.string.payment_exit_dialog_title_deal),
        stringResource(R.string.go_back_desc),
        "Use this coupon to avail additional 5% discount.",
        "Continue booking",
        "Back to seat selection",
        true,
        PaymentExitDialogUiState.ImageState(
            imageUrl = null,
            id = R.drawable.ic_payment_exit_dialogue,
        ),
        PaymentExitDialogUiState.NudgeUiState(text = "Hello", imageUrl = "", backgroundColor = android.graphics.Color.parseColor("#fff5e5"), accentColor = android.graphics.Color.parseColor("#ff9f1c")),
        PaymentExitDialogUiState.DefaultOfferUiState(
            code = "RBCOOL",
            description = "Deal with it",
            buttonText = "APPLY OFFER",
            source = PaymentScreenOfferState.OfferUsageState.Source.STATIC,
            sourceForAnalytics = "Back Popup"
        ),
        offerUiState = PaymentExitDialogUiState.OfferUiState(
            imageUrl = "https://images.example/image.png",
            text = "USE THE COUPON CODE FOR SOMETHING",
            message = listOf(
                Triple("Pay only",FontWeight.Normal, TextDecoration.None),
                Triple("50%",FontWeight.Bold, TextDecoration.None),
                Triple("for this ticket",FontWeight.Normal, TextDecoration.None)
                ),
            code = "MSA",
            source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC,
            offerSource = "Back Popup",
            offerType = PaymentExitDialogUiState.OfferUiState.OfferType.CODE
        )
    )
    Column(
        modifier = Modifier.background(RColor.COMPONENT.getColor())
    ) {
        // dispatch is a no-op here, so taps in the preview do nothing.
        PaymentScreenExitBottomDialogComponent1(
           Modifier
                .background(androidx.compose.ui.graphics.Color.White),
            state = state,
            dispatch = {}
        )
    }
}

/**
 * Previews the same fixed promo image block that DiscountedFareAnimationComponent draws, at 256 by
 * 140 dp.
 */
@Composable
@Preview
fun preview2(){
    Box(
        modifier = Modifier
            .width(256.dp)
            .height(140.dp)
            .padding(vertical = 16.dp)
    ) {
        RImageView(
            RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_promo_back_button,
                scaleType = ContentScale.Fit
            )
        )
    }
}

/**
 * Reads only subTitle from the state. The image is always the bundled promo drawable, unlike the
 * additionalContent block above, which uses the state's image at 232 dp width.
 */
@Composable
fun DiscountedFareAnimationComponent(
    redDealOrPromoAppliedUiState: PaymentExitDialogUiState.AdditionalContentUIState,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 16 dp spacer and the subtitle text appear together, and only when subTitle is
        // non-null.
        redDealOrPromoAppliedUiState.subTitle?.let {
            Spacer(modifier = Modifier.height(16.dp))
            RText(text = it, style = MaterialTheme.localTypography.body_r)
        }

        Box(
            modifier = Modifier
                .width(256.dp)
                .height(140.dp)
                .padding(vertical = 16.dp)
        ) {
            RImageView(
                RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_promo_back_button,
                    scaleType = ContentScale.Fit
                )
            )
        }
    }
}
