/*
 * Composables that draw the empty and error states of a search result list: offline, no results,
 * no results with filters, server error, and two horizontal variants that name the searched source
 * and destination. Most wrap a shared library screen inside SRPListItem with zero end padding and
 * the component background color. The two horizontal variants skip SRPListItem and set that
 * background on their own modifier. Each screen sets its own test tag. Button clicks reach the
 * caller through an ErrorScreenActions or OopsActions callback, and screens given no callback only
 * display.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.errorScreen.ErrorDesign
import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreen
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreenData
import com.belvalix.rubi.common.gems.oops.HorizontalOopsScreen
import com.belvalix.rubi.common.gems.oops.OopsActions
import com.belvalix.rubi.common.gems.oops.OopsDataProperties
import com.belvalix.rubi.common.gems.oops.OopsDesign
import com.belvalix.rubi.common.gems.oops.OopsScreen
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SRPListItem

/**
 * Shows the offline screen with a no-internet Lottie animation and a retry button. The button's
 * ErrorScreenActions go straight to errorActions.
 */
@Composable
fun OfflineComponent(errorActions: (ErrorScreenActions) -> Unit) {
    val context = LocalContext.current
    SRPListItem(
        modifier = Modifier.testTag("SrpOfflineUiId"),
        endPadding = 0.dp,
        backgroundColor = RColor.COMPONENT
    ) {
        // The three strings are passed by position, so the order here sets which text is the
        // title, the message and the button label.
        val offlineDataProperties = ROfflineScreenData(
            stringResource(id = R.string.srp_you_are_offline),
            stringResource(id = R.string.srp_please_connect_to_internet),
            stringResource(id = R.string.srp_retry)
        )
        // Plays the raw Lottie resource scaled with Fit, so the whole animation stays visible
        // inside its bounds.
        val rContent = RContent(
            RContentType.LOTTIE_RAW,
            R.raw.srp_nointernet_oops, ContentScale.Fit
        )
        ROfflineScreen(
            data = offlineDataProperties,
            content = rContent,
            design = ErrorDesign(Int.MAX_VALUE),
            retryAction = errorActions
        )
    }
}

/**
 * Shared wrapper that bundles the texts and animation into OopsDataProperties. Every optional
 * value defaults to null, so callers pass only the parts their state needs.
 */
@Composable
fun SrpOopsScreen(
    modifier: Modifier,
    title: String,
    subTitle: String,
    design: OopsDesign,
    description: String? = null,
    primaryActionText: String? = null,
    secondaryActionText: String? = null,
    content: RContent? = null,
    onActionClick: ((OopsActions) -> Unit)? = null
) {
    // Only the inner screen gets the caller's modifier and test tag. The list item itself gets
    // neither.
    SRPListItem(
        endPadding = 0.dp,
        backgroundColor = RColor.COMPONENT
    ) {
        // The test tag is appended after the caller's modifier, so the caller's own modifiers are
        // applied first.
        OopsScreen(
            modifier = modifier.testTag("SrpOOpsScreenUiId"),
            dataProperties = OopsDataProperties(
                oopsContent = content,
                title = title,
                subTitle = subTitle,
                description = description,
                primaryBtnText = primaryActionText,
                secondaryBtnText = secondaryActionText
            ),
            design = design,
            actions = {
                onActionClick?.invoke(it)
            }
        )
    }
}

/**
 * Horizontal no-results state. Its subtitle is formatted from rtcName, source and destination, and
 * it has no buttons or click handling.
 */
@Composable
fun ShowRTCOOpsState(source: String, destination: String, rtcName: String) {
    HorizontalOopsScreen(
        modifier = Modifier
            .testTag("SrpRTCOOpsUiId")
            .background(RColor.COMPONENT.color)
            .wrapContentHeight(),
        dataProperties = OopsDataProperties(
            oopsContent = RContent(
                RContentType.LOTTIE_RAW,
                R.raw.srp_giraffee_lottie, ContentScale.Fit
            ),
            title = stringResource(id = R.string.oops_Title),
            subTitle = stringResource(
                id = R.string.oops_subTitle_for_rtc,
                rtcName,
                source,
                destination
            )
        ),
        design = OopsDesign(Int.MAX_VALUE)
    )
}

/**
 * Same layout as ShowRTCOOpsState, but without rtcName. Its animation uses FillBounds instead of
 * Fit, so it stretches to fill its bounds rather than keeping its proportions.
 */
@Composable
fun ShowOOpsStateForExactMatch(source: String, destination: String) {
    HorizontalOopsScreen(
        modifier = Modifier
            .testTag("SrpExactOOpsUiId")
            .background(RColor.COMPONENT.color)
            .wrapContentHeight(),
        dataProperties = OopsDataProperties(
            oopsContent = RContent(
                RContentType.LOTTIE_RAW,
                R.raw.srp_giraffee_lottie, ContentScale.FillBounds
            ),
            title = stringResource(id = R.string.oops_Title),
            subTitle = stringResource(
                id = R.string.oops_subTitle_no_broad_match_found,
                source,
                destination
            )
        ),
        design = OopsDesign(Int.MAX_VALUE)
    )
}

/**
 * Generic no-results state with a title, subtitle and description. It passes no button text and no
 * click handler.
 */
@Composable
fun ShowOOpsUiState(modifier: Modifier) {
    SrpOopsScreen(
        modifier = modifier.testTag("SrpOOpsUiId"), title = stringResource(id = R.string.oops_Title),
        subTitle = stringResource(id = R.string.oops_subTitle),
        design = OopsDesign(Int.MAX_VALUE),
        description = stringResource(id = R.string.oops_decs),
        content = RContent(
            RContentType.LOTTIE_RAW,
            R.raw.srp_nobuses_oops_, ContentScale.Fit
        )
    )
}

/**
 * Server-error state whose primary button text is the retry label. onClick receives the
 * OopsActions value, and the caller must tell which button produced it.
 */
@Composable
fun ShowInternalServerError(onClick: (OopsActions) -> Unit) {
    SrpOopsScreen(
        modifier = Modifier
            .wrapContentHeight()
            .testTag("SrpIntlSrvrUiId"),
        title = stringResource(id = R.string.oops_Title),
        subTitle = stringResource(id = R.string.oops_internal_server_error),
        design = OopsDesign(Int.MAX_VALUE),
        description = stringResource(id = R.string.internal_server_error_description),
        primaryActionText = stringResource(id = R.string.srp_retry),
        content = RContent(
            RContentType.LOTTIE_RAW,
            R.raw.srp_nointernet_oops, ContentScale.Fit
        ),
        onActionClick = onClick
    )
}

/**
 * No-results state while filters are active. The primary button is labelled to clear filters and
 * the secondary one to modify them. Both report through onActionClick, which may be null, and then
 * clicks are ignored.
 */
@Composable
fun ShowFiltersOopsUiState(dispatch: (Action) -> Unit, onActionClick: ((OopsActions) -> Unit)? = null) {
    SrpOopsScreen(
        modifier = Modifier
            .wrapContentHeight()
            .testTag("SrpFilterOOpsUiId"),
        title = stringResource(id = R.string.oops_Title),
        subTitle = stringResource(id = R.string.oops_subTitle),
        design = OopsDesign(Int.MAX_VALUE),
        description = stringResource(id = R.string.oops_with_filter),
        primaryActionText = stringResource(id = R.string.clear_filter),
        secondaryActionText = stringResource(id = R.string.modify_filters),
        content = RContent(
            RContentType.LOTTIE_RAW,
            R.raw.srp_nobuses_oops, ContentScale.Fit
        ),
        onActionClick = onActionClick
    )
}
