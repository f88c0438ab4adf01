/*
 * Composable pieces for an ongoing-booking sheet: a vehicle header with logo, optional number
 * plate and operator line, a driver card with a call button, and a bordered fare-estimate card.
 * Each composable draws only from its parameters and holds no state of its own. The driver card's
 * avatar uses DriverInitialComponent, which builds its text with getInitials. The only side
 * effects are in the call button's click handler, which navigates and dispatches an Action.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleNumberTag
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleTagStyle
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.ondcAuto.core.utils.CurrencyUtil
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator
import com.lorralin.feature.ondcAuto.ui.home.getVehicleLogo
import com.lorralin.ondcAuto.R

/**
 * The logo always shows, while the plate tag and the operator caption appear only when their
 * values are non-null. logoPath is turned into an image URL by getVehicleLogo before it is loaded.
 */
@Composable
fun AutoNumberPlateComponent(plateNumber: String?, operatorName: String?, logoPath: String) {

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width is capped at 100dp and the height fixed at 60dp, with Fit scaling inside that
        // box. zIndex 4 draws the logo above the plate tag where the tag's negative offset makes
        // the two overlap.
        RImageView(
            imageModel = RContent(RContentType.IMAGE_URL, getVehicleLogo(logoPath), ContentScale.None),
            modifier = Modifier
                .zIndex(4f)
                .widthIn(max = 100.dp)
                .height(60.dp),
            scale = ContentScale.Fit,
        )
        // When plateNumber is null, no tag is drawn and the 2dp spacer sits straight under the
        // logo.
        plateNumber?.let {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .offset(y = (-3).dp),
            ) {
                VehicleNumberTag(
                    vehicleNumber = plateNumber,
                    style = VehicleTagStyle.LARGE
                )
            }
        }
        Spacer(modifier = Modifier.height(2.dp))
        // When operatorName is null, the caption is left out entirely rather than showing the bare
        // prefix.
        operatorName?.let {
            RText(
                text = "By ${operatorName}",
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.caption_r
            )
        }
    }
}

/**
 * Each nullable input maps to a null field of the list item, so a missing since-year, rating or
 * name only blanks that part of the card. The call button shows in every case.
 */
@Composable
fun DriverInformationComponent(
    sinceYear:String?,
    driverName: String?,
    phoneNumber: String?,
    rating: Double?,
    context: Context,
    dispatch: (Action) -> Unit
) {
    // Modifier.shadow clips to its shape by default when elevation is above zero. The white
    // background that follows is therefore drawn with the same 16dp rounded corners.
    Box(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = Color(0x1A1D1D1D)
            )
            .background(RColor.ALWAYSWHITE.getColor())  // card background
    ) {
        // Every click dispatches the analytics action, even when phoneNumber is null and no call
        // screen opens.
        RListItem(
            properties = RowContentProperties(
                actionType = ActionType.CUSTOM,
                contentAlignment = ContentAlignment.CENTER,
                trailingComposable = {
                    RTonalButton(
                        buttonText = "",
                        leadingIcon = ImageVector.vectorResource(R.drawable.call_icon),
                        onClick = {
                            phoneNumber?.let { OndcAutoNavigator.navigateToCall(context, it) }
                            dispatch(OndcAutoBookingFlowActions.OnCallDriverClickedAnalyticAction)
                        }
                    )
                },
                isActionEnabled = true
            ),
            dataProperties = ListItemDataProperties(
                title = driverName,
                overLineText = sinceYear?.let { stringResource(R.string.since_year, it) },
                annotatedDescription = rating?.let { "$rating ★" },
                leadingComposable = {
                    DriverInitialComponent(
                        modifier = Modifier.align(Alignment.CenterStart),
                        driverName = driverName.orEmpty(),
                        size = 40.dp
                    )
                }
            )
        )
    }
}

/**
 * Draws a filled circle of the given size with the initials centred in it. The caller's modifier
 * is applied first, so an alignment passed in, such as CenterStart from the driver card, is kept.
 */
@Composable
fun DriverInitialComponent(
    modifier: Modifier,
    driverName: String,
    size: Dp
) {
    Box(
        modifier = modifier
            .size(size)
            .background(RColor.ELECTRICSURFACE.getColor(), shape = MaterialTheme.localShapes.full)
    ) {
        RText(
            text = getInitials(driverName),
            modifier = Modifier
                .align(Alignment.Center),
            style = MaterialTheme.localTypography.body_m
        )
    }
}

/**
 * The fare title joins the currency code and the trimmed price with no separator between them. The
 * trailing slot is an empty lambda, so nothing is drawn at the end of the row.
 */
@Composable
fun PriceEstimationComponent(
    price: String,
    context: Context
) {
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = RColor.DIVIDER.getColor(),
                shape = MaterialTheme.localShapes.shape_16dp
            )
    ) {
        RListItem(
            properties = RowContentProperties(
                actionType = ActionType.CUSTOM,
                contentAlignment = ContentAlignment.CENTER,
                rowImageType = RowImageType.LOCAL_ID,
                trailingComposable = {},
                isActionEnabled = true
            ),
            dataProperties = ListItemDataProperties(
                title = CurrencyUtil.getCurrencyCode(context) + CurrencyUtil.truncateTrailingZeroes(price),
                iconSource = R.drawable.payments_cash,
                iconType = RContentType.LOCAL_ID,
                overLineText = stringResource(R.string.fare_estimate),

                )
        )

    }
}

/**
 * Takes the first character of at most two space-separated words and keeps its case. For "ab  cd
 * ef", the split gives ab, an empty piece, cd and ef. The empty piece is filtered out and two
 * words are taken, giving "ac". A single word yields one letter, and an empty or all-space name
 * yields an empty string.
 */
fun getInitials(name: String): String {
    return name.split(" ")
        .filter { it.isNotEmpty() }
        .take(2)
        .map { it[0] }
        .joinToString("")
}
