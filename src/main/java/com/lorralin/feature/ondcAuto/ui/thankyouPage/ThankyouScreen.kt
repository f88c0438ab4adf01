/*
 * Shows the ride-completed summary screen, driven by a state flow and reporting user actions back
 * through dispatch. The screen reads the current state first and then follows the flow, so it has
 * values on its first frame. It sends a completion analytics action once when it enters
 * composition. Under a top bar with the ride id, a scrolling column shows the fare and route
 * summary, a bordered card with two tappable rows, and the terms. Taps send analytics actions
 * first, then either navigate to ride details or call the self-help hook from the shared config.
 */
package com.lorralin.feature.ondcAuto.ui.thankyouPage

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.ondcAuto.core.utils.CurrencyUtil
import com.lorralin.feature.ondcAuto.core.utils.DateUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoThankyouScreenAction
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoThankyouScreenState
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.ui.RefundStatusComponent
import com.lorralin.feature.ondcAuto.ui.home.getVehicleLogo
import com.lorralin.feature.ondcAuto.ui.myBookings.TermsAndConditions
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.flow.Flow
import okhttp3.internal.trimSubstring
import java.util.Date
import java.util.Locale

/**
 * The lint suppression is needed because the content lambda ignores the padding that Scaffold
 * supplies; the inner Column sets its own padding, including a 48dp top inset, instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ThankyouScreen(
    context: Context,
    getState: () -> OndcAutoThankyouScreenState,
    states: Flow<OndcAutoThankyouScreenState>,
    onBackPressed: () -> Unit,
    dispatch: (Action) -> Unit,
) {
    // getState() is the starting value, so the first composition has real data before the flow
    // emits; collection pauses while the lifecycle is below STARTED.
    val state by states.collectAsStateWithLifecycle(getState())
    // Keying on Unit makes the analytics dispatch run once each time the screen enters
    // composition, not on every recomposition caused by new state.
    LaunchedEffect(key1 = Unit, block = {
        dispatch(OndcAutoThankyouScreenAction.OnRideCompletedAnalyticAction)
    })
    // For the subtitle, a ride id of "ab12cd34ef56" is cut to "ab12cd34ef", trimmed and
    // upper-cased with the root locale to give "AB12CD34EF"; a null id is formatted as an empty
    // string.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(
                    title = stringResource(id = com.lorralin.ondcAuto.R.string.ride_completed),
                    // Only the first 10 characters of the ride id are shown
                    subTitle = stringResource(id = com.lorralin.ondcAuto.R.string.ride_id, state.rideId?.take(10)?.trim()?.uppercase(Locale.ROOT) ?: ""),
                ),
                designProperties = RTopAppBarDesignProperties(
                    isDividerEnabled = true
                ),
                {},
                colors = RTopAppBarDefaults.topAppBarColors(
                    backgroundColor = RColor.ALWAYSWHITE,
                    titleContentColor = RColor.ALWAYSBLACK,
                    subTitleContentColor = RColor.ALWAYSBLACK
                ),
                {},
                actionProvider = { action ->
                    when (action) {
                        is RTopAppBarActions.NavigationItemClicked -> {
                            // Only the navigation icon is handled; every other top bar action
                            // falls into the empty else branch and is ignored.
                            onBackPressed?.invoke()
                        }

                        else -> {}
                    }
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 48.dp)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The summary emits several children straight into this centered column, so its
                // spacers and vehicle image stack here as siblings of the card below.
                RideCompletedComponent(state, context)
                Spacer(modifier = Modifier.height(24.dp))
                // The border is drawn and clipped to the 16dp shape before the 4dp vertical
                // padding, so the padding sits inside the rounded outline.
                Column(
                    modifier = Modifier
                        .borderAndClip(1.dp, RColor.DIVIDER.color, MaterialTheme.localShapes.shape_16dp)
                        .padding(horizontal = 0.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val rowListProperties = ListItemDataProperties(
                        title = stringResource(id = com.lorralin.ondcAuto.R.string.ride_details),
                        iconType = RContentType.LOCAL_ID,
                        iconSource = R.drawable.receipt_long
                    )
                    // The first row enables a divider to separate it from the help row; rowConfig1
                    // leaves it unset, so no divider is requested under the last row.
                    val rowConfig = RowContentProperties(
                        actionType = ActionType.NEXTACTION, rowImageType = RowImageType.ICON,
                        titleStyle = ListTitleStyle.BOLD, isDividerEnable = true, isRowActionEnabled = true
                    )
                    // Analytics is dispatched before the rideId check, so a tap is still reported
                    // when rideId is null, but no navigation happens.
                    RListItem(
                        properties = rowConfig, dataProperties = rowListProperties,
                        onAction = { item ->
                            dispatch(OndcAutoThankyouScreenAction.OnRideDetailsClickAnalyticEvent)
                            state.rideId?.let {
                                OndcAutoNavigator.navigateToRideDetailsScreen(
                                    context = context,
                                    rideId = it
                                )
                            }
                        }
                    )
                    val rowListProperties1 = ListItemDataProperties(
                        title = stringResource(id = com.lorralin.ondcAuto.R.string.need_help),
                        iconType = RContentType.LOCAL_ID,
                        iconSource = R.drawable.self_help_icon
                    )
                    val rowConfig1 = RowContentProperties(
                        actionType = ActionType.NEXTACTION, rowImageType = RowImageType.ICON,
                        titleStyle = ListTitleStyle.BOLD, isRowActionEnabled = true
                    )
                    // If ondcConfig.onSelfHelp is null, tapping this row only sends the analytics
                    // event.
                    RListItem(
                        properties = rowConfig1, dataProperties = rowListProperties1,
                        onAction = { item ->
                            dispatch(OndcAutoThankyouScreenAction.OnNeedHelpClickAnalyticEvent)
                            ondcConfig.onSelfHelp?.invoke()
                        }
                    )
                }
                // The terms sit below the card inside the same scroll container, so they scroll
                // together with the summary on small screens.
                TermsAndConditions(context)
            }
        },
    )

}

/**
 * Emits its nodes without a single wrapping layout, so the caller's layout decides how the text
 * block, image and spacers are arranged.
 */
@Composable
fun RideCompletedComponent(state: OndcAutoThankyouScreenState, context: Context) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        RText(
            text = stringResource(id = com.lorralin.ondcAuto.R.string.driver_payment), color = MaterialTheme.localColors.primaryText,
            style = MaterialTheme.localTypography.subhead_r
        )
        // The currency code from context is joined directly in front of the price, with no space;
        // a null price reaches truncateTrailingZeroes as "".
        RText(
            text = CurrencyUtil.getCurrencyCode(context).plus(CurrencyUtil.truncateTrailingZeroes(state.ridePrice ?: "")), color = MaterialTheme.localColors.primaryText,
            style = MaterialTheme.localTypography.xlarge_title_b
        )
        Spacer(modifier = Modifier.height(16.dp))
        RText(
            text = ((state.pickupPoint + " - " + state.dropPoint)), color = MaterialTheme.localColors.primaryText,
            style = MaterialTheme.localTypography.body_r, textAlign = TextAlign.Center
        )
        // The time shown is the current clock reading when this text is composed, not a time taken
        // from the state, and it is read again on every recomposition.
        RText(
            text = DateUtils.SDF_EEE_DD_MMM_HH_MM_Z.format(Date()), color = MaterialTheme.localColors.secondaryText,
            style = MaterialTheme.localTypography.subhead_r,
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // When logo_path is null, "Auto" is passed to getVehicleLogo, and its result is loaded as an
    // image URL, fitted inside a 60dp-high box.
    RImageView(
        imageModel = RContent(
            type = RContentType.IMAGE_URL,
            source = getVehicleLogo(state.logo_path ?: "Auto"),
            scaleType = ContentScale.Fit
        ),
        modifier = Modifier.height(60.dp),
        scale = ContentScale.Fit
    )

    Spacer(modifier = Modifier.height(24.dp))
    // Only the first refund entry whose type is exactly "CASHBACK" (case-sensitive) is rendered.
    // If there is no offer data, no refund list or no match, nothing is drawn here, but the
    // spacers before and after still leave a 48dp gap.
    state.offerMetaData?.refundData?.find { it.refundType=="CASHBACK" }?.let {
        RefundStatusComponent(refundData = it, 0.dp)
    }
    Spacer(modifier = Modifier.height(24.dp))
}
