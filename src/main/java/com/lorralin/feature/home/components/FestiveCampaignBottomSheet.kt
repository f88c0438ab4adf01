/*
 * Shows a modal bottom sheet for a festive offer, titled from the data, whose single action button
 * copies the offer code. Inside, a scrollable column stacks a background image with a coupon card
 * laid over its lower edge, then a terms heading and one text row per terms entry. Taps arrive
 * through an ActionProvider. The action button copies the code and then calls the dismiss,
 * position and count callbacks in that order. Close, title and dismiss-request actions animate the
 * sheet shut before calling onDismiss.
 */
package com.lorralin.feature.home.components

import android.app.Activity
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.Data
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Spacer

/**
 * positionOnClick only ever receives 0 from this sheet, and onUpdateCount is called only after the
 * copy action, never when the sheet is merely closed.
 */
@Composable
fun FestiveCampaignBottomSheet(
    onDismiss: () -> Unit,
    positionOnClick: (Int) -> Unit,
    onUpdateCount: () -> Unit,
    data: Data
) {
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open at full height, and hide() moves
    // it straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The composition context must be an Activity here because the clipboard helper is given it
    // directly.
    val context = LocalContext.current as Activity
    RModalBottomSheet(
        sheetState = sheetState,
        bottomSheetData = BottomSheetDataProperties(
            title = data.Title,
            actionText = stringResource(com.lorralin.core.ui.R.string.copy_code_offer)
        ),
        design = BottomSheetDesign(
            titleStyle = TitleStyle.STANDARD,
            isCloseEnabled = true,
            contentPadding = true,
            disableHeaderDivider = true
        ),
        provider = object : ActionProvider {
            // Every tap from the sheet, its title or its close control comes through this one
            // callback and is told apart by the action's type.
            override fun performedAction(action: Action) {
                when(action) {
                    is BottomSheetAction.BottomSheetActionTap -> {
                        // copy the offer code to clipboard
                        AppCommunicatorHelper.coreCommunicatorInstance?.copyToClipboard(context,data.OfferCode,AppUtils.getStringResource(com.lorralin.core.ui.R.string.copied_to_clip))
                        // These callbacks run even when the communicator instance is null and
                        // nothing was copied. This path closes at once through onDismiss, without
                        // the hide animation the other actions use.
                        onDismiss()
                        positionOnClick(0)
                        onUpdateCount()
                    }
                    is TitleActionProvider.ActionClicked,
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // hide() suspends while the slide-out animation plays, so it runs in the
                        // remembered scope. invokeOnCompletion then fires when that job ends,
                        // whether it finished or was cancelled.
                        coroutineScope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // If the hide was interrupted and the sheet is still visible,
                            // onDismiss is not called, so the caller is not told to remove a sheet
                            // that is still showing.
                            if (!sheetState.isVisible) {
                                onDismiss() // Dismiss the sheet if it's hidden
                            }
                        }
                    }
                }
            }
        }, modifier = Modifier.height(600.dp)
    ) {

        // The content is held to 450 dp inside the 600 dp sheet and scrolls, so a long terms list
        // scrolls here instead of making the sheet taller.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .height(450.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                RImageView(
                    imageModel = RContent(type = RContentType.IMAGE_URL, source = data.BackgroundImageURL),
                    modifier = Modifier.fillMaxWidth().height(176.dp), scale = ContentScale.FillBounds
                )
                // Aligning to BottomCenter with 16 dp padding places the coupon over the lower
                // part of the 176 dp image rather than below it.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp).align(Alignment.BottomCenter)) {
                    ROfferCouponView(
                        type = OfferCouponType.DisplayOffer,
                        data = CouponData(
                            couponCode = data.OfferCode?:"",
                            subtitle = buildAnnotatedString {
                                // Only the size, weight and family of subhead_r are copied into
                                // the span; no other text attributes are set here.
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = MaterialTheme.localTypography.subhead_r.fontSize,
                                        fontWeight = MaterialTheme.localTypography.subhead_r.fontWeight,
                                        fontFamily = MaterialTheme.localTypography.subhead_r.fontFamily
                                    )
                                ) {
                                    append(data.TileDescription)
                                }
                            }
                        ),
                        design = CouponDesign(
                            couponColors = CouponColors(
                                background = RColor.ALWAYSWHITE,
                                couponCodeColor = CouponCodeColor(
                                    strokeColor = RColor.ALWAYSBLACK
                                )
                            ),
                            couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors()
                        )
                    ) {

                    }
                }
            }
            // This adds to the 16 dp spacedBy gap on both sides, so the heading sits 16 + 4 + 16 =
            // 36 dp below the image box.
            Spacer(modifier = Modifier.height(4.dp))
            RText(
                text = stringResource(id = com.lorralin.core.ui.R.string.terms_conditions),
                style = MaterialTheme.localTypography.body_b,
                maxLines = 1
            )
            // When tandC is null, the heading still shows with no items under it. Otherwise each
            // string becomes its own row in list order, and the lambda's data shadows the function
            // parameter.
            data.tandC?.let {
                it.forEach {  data ->
                    RText(
                        text = data,
                        style = MaterialTheme.localTypography.subhead_r
                    )
                }
            }

        }
    }
}
