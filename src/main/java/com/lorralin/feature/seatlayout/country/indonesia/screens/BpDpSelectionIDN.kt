/*
 * Renders the Indonesian boarding and dropping point card by turning a BoardingPointData into
 * BpDpCardData for the shared RBpDpItem component. It adds an optional reverse-base-fare tag and,
 * when a red deal applies, a "cheaper than counter" strip. The card's single action callback
 * splits in two: map clicks open the map and dispatch analytics, and every other action forwards
 * the point to onClick. The tuple list view is inherited unchanged, and the private helpers read
 * theme typography, so they must run inside composition.
 */
package com.lorralin.feature.seatlayout.country.indonesia.screens

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardAction
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardData
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardDesign
import com.belvalix.rubi.bus.gems.bpdpoint.RBpDpItem
import com.belvalix.rubi.bus.gems.bpdpoint.Tags
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.country.common.BpDpSelectionCommon
import com.lorralin.feature.seatlayout.entities.actions.BpDpAnalyticsActions
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils

/**
 * Overrides only the card rendering for this country and keeps the common tuple list behaviour.
 */
class BpDpSelectionIDN: BpDpSelectionCommon() {
    @Composable
    override fun BpDpCard(
        selected: Boolean,
        item: BoardingPointData,
        index: Int,
        completeItemSize: Int,
        headerTitle: String?,
        distanceColor: RColor?,
        disableViewMap: Boolean,
        tagMessage: String?,
        isReverseBaseFare: Boolean,
        reverseBaseFare: Int?,
        bpDpCoachartCallback:BPDPCoachMarkState?,
        dispatch:(Action)->Unit,
        parentDispatch: (Action) -> Unit,
        onClick: (point: BoardingPointData, forceSelect: Boolean) -> Unit
    ) {
        // Captured during composition because the action lambda and the BpDpTupleUtils calls run
        // with a plain Context, outside composition.
        val context = LocalContext.current
        // Rebuilt on every recomposition, so an empty list means the card shows no tags at all.
        val tags = arrayListOf<Tags>()

        // Tag only shown when the reverse base fare applies and a text resource is given
        if (isReverseBaseFare && reverseBaseFare!= null){
            // reverseBaseFare is a string resource id, and stringResource can only be called here
            // in composition, not inside the click lambda.
            val reverseBaseFareText = stringResource(reverseBaseFare)
            tags.add(Tags(reverseBaseFareText))
        }



        // The time falls back to an empty string when getBpDpTime returns null, and the divider is
        // shown only when the map view is not disabled. The red-deal strip stays null unless
        // isBpDpRedDealAvailable reports a deal.
        RBpDpItem(
            data = BpDpCardData(
                id = item.boardingPointId,
                time = BpDpTupleUtils.getBpDpTime(item.bpFullTime) ?: "",
                date = BpDpTupleUtils.getBpDpDate(item.bpFullTime),
                name = BpDpTupleUtils.getBpDpLocationName(item, type = completeItemSize),
                details = BpDpTupleUtils.getBpDpAddress(item),
                subDetails = BpDpTupleUtils.getBPDPLoungeDetails(item, context),
                isSelected = selected,
                headerEnable = false,
                enableDivider = ! disableViewMap,
                position = index,
                mapData = BpDpTupleUtils.getMapData(
                    index, item, completeItemSize, context, bpDpCoachartCallback, parentDispatch),

                redDealCheaperThanCounter = if (BpDpTupleUtils.isBpDpRedDealAvailable(item)) getCheaperThanCounterRedDeal(context,item) else null,
                tags = tags,
            ),
            design = BpDpCardDesign(),
            action = { action ->
                if (action is BpDpCardAction.OnMapViewClicked) {
                    // A map click opens the map and logs analytics with the list size, but never
                    // calls onClick, so it leaves the selection unchanged.
                    BpDpTupleUtils.ViewOnMap(item = item, context = context)
                    dispatch(BpDpAnalyticsActions.BPDPLatLongClicked(completeItemSize))
                }else{
                    // isReverseBaseFare is passed as the forceSelect flag, so cards carrying the
                    // reverse-base-fare tag ask the caller to force selection.
                    onClick(item,isReverseBaseFare)
                }
            })
    }
    @Composable
    override fun GetBpDpSelectionTupleView(
        bpDpTupleInputData: BpDpTupleInputData,
        onClick: (BoardingPointData, Boolean) -> Unit,
        bpDpCoachartCallback: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
    ) {
        // Pure delegation with the same arguments in the same order, adding no behaviour of its
        // own.
        super.GetBpDpSelectionTupleView(
            bpDpTupleInputData,
            onClick,
            bpDpCoachartCallback,
            dispatch,
            parentDispatch
        )
    }
}

/**
 * Pairs a local drawable icon with the styled text built by getCheaperThanCounterText.
 */
@Composable
private fun getCheaperThanCounterRedDeal(context:Context,item: BoardingPointData):RedDealProperties{
    return  RedDealProperties(
        redDealIcon  = RContent(

            type = RContentType.LOCAL_ID,
            source     = R.drawable.cheaperthancounter_logo),

        redDealText = getCheaperThanCounterText(context, item),
    )
}

@Composable
private fun getCheaperThanCounterText(context: Context, item: BoardingPointData): AnnotatedString {
    // Only font size, weight and style are copied from each caption style, while colour is always
    // forced to PRIMARYTEXT so both spans match.
    val captionBold = MaterialTheme.localTypography.caption_b
    val captionMedium = MaterialTheme.localTypography.caption_m
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = captionBold.fontSize,
                fontWeight = captionBold.fontWeight,
                fontStyle = captionBold.fontStyle
            )
        ) {
            // The discount segment uses the bold caption and formats item.discPercentage into the
            // percentage_off string.
            append(context.getString(R.string.percentage_off,item.discPercentage))
        }

        withStyle(
            style = SpanStyle(
                color = RColor.PRIMARYTEXT.getColor(),
                fontSize = captionMedium.fontSize,
                fontWeight = captionMedium.fontWeight,
                fontStyle = captionMedium.fontStyle
            )
        ) {
            // The spaced middle-dot separator sits inside the medium span, so it takes the medium
            // weight and not the bold one.
            append(" \u00b7 ")
            append(context.getString(R.string.cheaper_than_loket_text))
        }
    }
}
