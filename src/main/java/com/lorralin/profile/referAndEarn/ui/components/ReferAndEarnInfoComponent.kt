/*
 * Renders the refer-and-earn block: a plum banner with up to five lines of white text and an
 * image, followed by a coupon card that shows the referral code. When the state flags social
 * proofing, a wavy-edged card is drawn above the banner. ReferAndEarnInfo stacks InfoView over
 * OfferCodeView, and all content comes from its parameters and the passed ReferAndEarnState.
 * Tapping the coupon button copies the code to the clipboard and sends a snackbar update through
 * dispatch, but only while the state holds no snackbar.
 */
package com.lorralin.profile.referAndEarn.ui.components

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.profileBaseUtilities.commonData.SnackBarUiStateBase
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAction
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState
import com.lorralin.streaks.ui.components.common.WavyShape2

@Composable
fun ReferAndEarnInfo(visible: Boolean, text: String?, couponCode: String?, state: ReferAndEarnState, dispatch: (Action) -> Unit) {
    Column(verticalArrangement = Arrangement.Top) {
        InfoView(text.orEmpty(), visible, state)
        OfferCodeView(couponCode, state, dispatch)
    }
}

@Composable
fun InfoView(text: String, visible: Boolean, state: ReferAndEarnState) {
    Column(verticalArrangement = Arrangement.Top) {
        // Only when state.isSocialProofing is true does this card sit above the banner row;
        // otherwise the banner is the column's first child.
        if (state.isSocialProofing) {
            SocialProofingText()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(RColor.ALWAYSPLUM.getColor()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width is left once the image has its own
            // size. Long text then wraps, up to maxLines = 5, instead of pushing the image out of
            // the row.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .padding(
                        vertical = 40.dp,
                        horizontal = 16.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                AnimatedVisibility(visible = visible) {
                }
                RText(
                    text = text,
                    style = MaterialTheme.localTypography.title2_b,
                    color = RColor.ALWAYSWHITE.getColor(),
                    maxLines = 5,
                )
            }
            // The row centres its children vertically, but this image overrides that with
            // Alignment.Bottom. Its lower edge stays flush with the banner's bottom even when the
            // padded text column is taller.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.re,
                    scaleType = ContentScale.FillBounds,
                ),
                modifier = Modifier
                    .align(Alignment.Bottom),
            )
        }
    }
}

@Composable
fun SocialProofingText() {
    Column(verticalArrangement = Arrangement.Top) {
        // The card is shaped by WavyShape2 with a 32 dp period and a 4 dp amplitude. It spans the
        // full width and uses the same plum colour as the banner below it.
        Card(
            shape = WavyShape2(period = 32.dp, amplitude = 4.dp),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(RColor.ALWAYSPLUM.getColor()),
        ) { }
    }
}

@Composable
fun OfferCodeView(couponCode: String?, state: ReferAndEarnState, dispatch: (Action) -> Unit) {
    val context = LocalContext.current
    // The clipboard is read during composition and captured by the click lambda further down.
    val clipboardManager = LocalClipboardManager.current

    // A null code draws nothing at all, not even the 16 dp padded column.
    if (couponCode != null) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(16.dp)
                .then(
                    // API 28 and below get an explicit border and clip
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        Modifier.borderAndClip(
                            1.dp,
                            RColor.DIVIDER.getColor(),
                            RoundedCornerShape(12.dp),
                        )
                    } else {
                        // A bare Modifier adds nothing when passed to then(), so on API 29 and
                        // above the column keeps only its padding.
                        Modifier
                    },
                ),
        ) {
            // The button is always enabled and never shows loading. Both label strings are fetched
            // through AppUtils on each composition.
            ROfferCouponView(
                modifier = Modifier,
                data = CouponData(
                    couponCode = couponCode,
                    couponAppliedText = AnnotatedString(AppUtils.getStringResource(com.lorralin.core.resource.R.string.your_ref_code)),
                    subtitle = AnnotatedString(AppUtils.getStringResource(com.lorralin.core.resource.R.string.copy_dbt)),
                    buttonEnable = true,
                    isLoading = false,
                ),
                design = CouponDesign(
                    couponColors = CouponColors(
                        background = RColor.COMPONENT,
                        couponCodeColor = CouponCodeColor(
                            background = RColor.INFOCONTAINER,
                            strokeColor = RColor.PRIMARYTEXT,
                        ),
                    ),
                    couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors(RColor.PRIMARYCONTAINER, RColor.PRIMARYTEXT),
                ),
            ) {
                // Only ActionButtonClicked is handled; every other CouponViewActions value falls
                // into the empty else branch.
                when (it) {
                    is CouponViewActions.ActionButtonClicked -> {
                        // While state.snackBarUiState is non-null, a tap is ignored completely,
                        // with no copy and no dispatch. A second tap while the copied snackbar is
                        // still in state therefore does nothing.
                        if (state.snackBarUiState == null) {
                            // The raw couponCode is copied before the action is dispatched, so the
                            // clipboard holds the code even before the state changes.
                            clipboardManager.setText(AnnotatedString(couponCode))
                            // The snackbar is built from a string resource, the NEUTRAL type and a
                            // duration of 3000L. Once it is stored in state, it also blocks
                            // further copies through the check above.
                            dispatch(
                                ReferAndEarnAction.UpdateSnackbarData(
                                    SnackBarUiStateBase(
                                        resourceId = R.string.srp_referral_copied_txt,
                                        snackbarType = SnackBarType.NEUTRAL,
                                        duration = 3000L,
                                    ),
                                ),
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
