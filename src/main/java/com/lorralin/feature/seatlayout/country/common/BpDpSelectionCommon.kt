/*
 * Maps a boarding/dropping point tuple input onto an RBpDpItem card. GetBpDpSelectionTupleView
 * unpacks BpDpTupleInputData, picks the distance colour and decides whether a tag is due, then
 * hands everything to BpDpCard. BpDpCard formats time, date, name, address and lounge details
 * through BpDpTupleUtils, resolves string resources in composition, and routes the card's click to
 * onClick. Both methods are open or overridable, so a subclass can replace the card while keeping
 * the mapping.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardData
import com.belvalix.rubi.bus.gems.bpdpoint.BpDpCardDesign
import com.belvalix.rubi.bus.gems.bpdpoint.RBpDpItem
import com.belvalix.rubi.bus.gems.bpdpoint.Tags
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.general.BpDpTupleInputData
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils

open class BpDpSelectionCommon : BpDpSelectionView {
    /**
     * Does no drawing itself; it only derives values, so any subclass that overrides BpDpCard
     * still receives the same colour and tag decisions.
     */
    @Composable
    override fun GetBpDpSelectionTupleView(
        bpDpTupleInputData: BpDpTupleInputData,
        onClick: (BoardingPointData, Boolean) -> Unit,
        coachMarkState: BPDPCoachMarkState?,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
    ) {
        // All values come from the one input object; item feeds both the distance text and the
        // distance colour below.
        val isSelected = bpDpTupleInputData.isSelected
        val item = bpDpTupleInputData.item
        val index = bpDpTupleInputData.index
        val type = bpDpTupleInputData.type
        val isLastItem = bpDpTupleInputData.isLastItem
        val message = bpDpTupleInputData.message
        val displayDistanceFromUser = bpDpTupleInputData.item.distanceFromUserCurrentLocationText

        // Points within 5000 of the user are highlighted in the success colour
        val distanceColor =
            if (bpDpTupleInputData.item.distanceFromUserCurrentLocation != null && bpDpTupleInputData.item.distanceFromUserCurrentLocation!! <= 5000L) {
                // The bound is inclusive: 5000 gives SUCCESS, while 5001 or a null distance falls
                // to SECONDARYTEXT.
                RColor.SUCCESS
            } else {
                RColor.SECONDARYTEXT
            }
        // Both conditions must hold. The flag alone is not enough if the item's bpDpType differs
        // from POPULAR_BPDP.
        val shouldAddPersonalisedTag =
            bpDpTupleInputData.showPopularBpDp && item.bpDpType == BpDpTupleUtils.POPULAR_BPDP
        // This is a nullable string resource id, not a Boolean. BpDpCard resolves it only when
        // shouldAddPersonalisedTag is true.
        val shouldAddRecommendedTag = bpDpTupleInputData.popularText

        BpDpCard(
            selected = isSelected,
            item = item,
            index = index,
            type = type,
            distanceText = displayDistanceFromUser,
            color = distanceColor,
            lastItem = isLastItem,
            message = message,
            showPopularBpDp = shouldAddPersonalisedTag,
            popularText = shouldAddRecommendedTag,
            coachMarkState = coachMarkState,
            dispatch = dispatch,
            parentDispatch = parentDispatch,
            onClick = onClick,
        )
    }

    /**
     * The defaults let callers omit the distance, colour, tag and coach-mark inputs. A null color
     * still ends up as SECONDARYTEXT in the design.
     */
    @Composable
    open fun BpDpCard(
        selected: Boolean,
        item: BoardingPointData,
        index: Int,
        type: Int,
        distanceText: String? = null,
        color: RColor? = RColor.SECONDARYTEXT,
        lastItem: Boolean = false,
        message: String?,
        showPopularBpDp: Boolean = false,
        popularText: Int? = null,
        coachMarkState: BPDPCoachMarkState? = null,
        dispatch: (Action) -> Unit,
        parentDispatch: (Action) -> Unit,
        onClick: (BoardingPointData, Boolean) -> Unit,
    ) {
        // The context is read from the composition so that getRedBusLoungeDetails can use it for
        // the lounge sub-details.
        val context = LocalContext.current
        // A null time becomes an empty string, while the date is passed as returned. The divider
        // is turned off for the last item. A click reports the item together with showPopularBpDp.
        RBpDpItem(
            data = BpDpCardData(
                id = item.boardingPointId,
                time = BpDpTupleUtils.getBpDpTime(item.bpFullTime) ?: "",
                date = BpDpTupleUtils.getBpDpDate(item.bpFullTime),
                name = BpDpTupleUtils.getBpDpLocationName(item, type),
                details = BpDpTupleUtils.getBpDpAddress(item),
                isSelected = selected,
                distance = distanceText?.let {
                    // This runs only when distanceText is non-null; otherwise distance stays null.
                    // It is still composable because let is inline.
                    stringResource(
                        R.string.n_kms_away,
                        it
                    )
                },
                subDetails = BpDpTupleUtils.getRedBusLoungeDetails(item, context),
                position = index,
                enableDivider = lastItem.not(),
                message = message,
                tags = arrayListOf<Tags>().apply {
                    // The list holds at most one tag, and it stays empty unless the flag is set
                    // and a resource id is present.
                    if (showPopularBpDp && popularText != null) add(
                        Tags(
                            text = stringResource(
                                id = popularText
                            )
                        )
                    )
                }),
            design = BpDpCardDesign(
                distanceColor = color ?: RColor.SECONDARYTEXT
            ),
            action = {
                onClick(item, showPopularBpDp)
            }
        )
    }
}
