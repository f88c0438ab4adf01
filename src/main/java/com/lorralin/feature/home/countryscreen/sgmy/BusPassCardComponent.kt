/*
 * Renders the home screen's bus pass section: a large title over a horizontal row with one pass
 * card per item of the success model. BusPassCard unwraps the UI state, and BusPassCardItem turns
 * each pass into card data. Status decides the header text, background gradient and header colors.
 * Taps go through an action provider: active passes open the order-details bottom sheet through
 * the caller's callback, and other passes go to the core communicator.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.busPassCard.BusPassAction
import com.belvalix.rubi.bus.gems.busPassCard.BusPassDataProperties
import com.belvalix.rubi.bus.gems.busPassCard.BusPassDesignProperties
import com.belvalix.rubi.bus.gems.busPassCard.HeaderDesign
import com.belvalix.rubi.bus.gems.busPassCard.PassData
import com.belvalix.rubi.bus.gems.busPassCard.PassStatus
import com.belvalix.rubi.bus.gems.busPassCard.RBusPassCard
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.extensions.capitalized
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.home.R
import com.lorralin.feature.home.components.HomeContainerView
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.uiState.BusPassCardHomeModel

/**
 * Looked up once when the file is first used and shared by every card; if it is null, taps on
 * non-active passes do nothing, because of the safe call in openExpiredCardClickAction.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

@Composable
fun BusPassCard(
    cardIndex: Int,
    uiState: GenericUIState,
    eventProvider : BaseEventProvider,
    getOrderDetailsAndSetUpBottomSheet: (busPass: BusPassData, isComboDeal: Boolean, message: String?) -> Unit,
    // Passed by the SGMY home screen; nothing on the card reads a location.
    getLocation: ((RequestType) -> CityData?)? = null
) {
    // Only a Success state draws anything, and its successData must be a BusPassCardHomeModel, or
    // the cast throws a ClassCastException.
    if (uiState is GenericUIState.Success<*>) {
        BusPassCardItem(
            cardIndex,
            uiState.successData as BusPassCardHomeModel,
            eventProvider = eventProvider,
            getOrderDetailsAndSetUpBottomSheet
        )
    } else if (uiState is GenericUIState.Error<*>) {

    } else if (uiState is GenericUIState.Loading) {

    }
}


@Composable
fun BusPassCardItem(
    cardIndex: Int,
    data: BusPassCardHomeModel,
    eventProvider: BaseEventProvider,
    getOrderDetailsAndSetUpBottomSheet: (busPass: BusPassData, isComboDeal: Boolean, message: String?) -> Unit
) {
    // Read during composition so the click handler, which runs outside composition, can still
    // reach the activity through getActivity.
    val context = LocalContext.current

    HomeContainerView(Modifier) {
        BusPassTitle()
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The same list is later handed to the click handler, which looks passes up by
            // action.position, so card positions and list indexes must match.
            val busPassItems = data.busPassItems
            itemsIndexed(busPassItems) { index, busPass ->

                var domainTypeStatus: PassStatus = PassStatus.ACTIVE

                // Null when the pass has no expiry date, and then no "expiry in" text is built.
                val remainingDay = busPass.expiryDate?.let { DateUtils.getRemainingDays(it.toLong()) }
                var expireStatusText = remainingDay

                // The default two-color gradient for active passes; the else branch replaces it
                // with a flat gradient of two equal component colors.
                var colorList: List<Color> = listOf(Color(0xD986003E), Color(0xFF325DEC))

                // Case-sensitive exact match; any other status, including null, takes the else
                // branch and gets the inactive header text and colors.
                if (busPass.status == "Active") {
                    // Both an empty and a null day count leave the header as it came from
                    // getRemainingDays; otherwise it becomes "<expiry_in> N <days>".
                    if (expireStatusText?.isNotEmpty() == true) {
                        expireStatusText =
                            stringResource(R.string.expiry_in) + " $expireStatusText ${
                                stringResource(R.string.days)
                            }"
                    }

                } else {

                    // Matched ignoring case; every other non-Active status keeps PassStatus.ACTIVE
                    // for the card while still showing the inactive text and colors.
                    if (busPass.status.equals("Expired", true)) {
                        domainTypeStatus = PassStatus.EXPIRED
                    }
                    expireStatusText =
                        if (busPass.passDetails?.availedCount == busPass.passDetails?.noOfTransactions) {
                            stringResource(R.string.fully_redeemed)
                        } else {
                            stringResource(R.string.expired)
                        }
                    colorList = listOf(
                        RColor.COMPONENT.color,
                        RColor.COMPONENT.color
                    )
                }
                Box(modifier = singleItemMatchParent(data.busPassItems.size)) {
                    RBusPassCard(
                        modifier = Modifier.fillMaxWidth(),
                        data =
                        BusPassDataProperties(
                            source = busPass.source ?: "",
                            destination = busPass.destination ?: "",
                            dateOfExpiry = busPass.expiryDate?.let {
                                // A pass without an expiry date shows an empty date instead.
                                DateUtils.convertEpoch(
                                    it.toLong(),
                                    "dd MMM, yyyy"
                                )
                            } ?: "",
                            passStatus = domainTypeStatus,
                            btnText = busPass.text ?: "",
                            leadingIcon = R.drawable.ic_roundtrip_arrow,
                            passData = PassData(
                                ridesLeft = "${(busPass.passDetails?.noOfTransactions ?: 0) - (busPass.passDetails?.availedCount ?: 0)}",
                                totalRides = "${busPass.passDetails?.noOfTransactions}"
                            ),
                            headerText = expireStatusText,
                            travelsText = busPass.travels ?: "",
                            id = index,
                            validToText = stringResource(R.string.valid_up_to),
                            ridesLeftText = stringResource(R.string.rydes_left)
                        ),
                        properties = BusPassDesignProperties(
                            backgroundBrush = Brush.horizontalGradient(colors = colorList),
                            headerDesign = busPass.status?.let { status ->
                                headerDesign(status)
                            } ?: HeaderDesign(),
                        ),
                        onAction = {
                            getBusPassActionClick(
                                cardIndex,
                                context,
                                data.busPassItems,
                                eventProvider,
                                getOrderDetailsAndSetUpBottomSheet
                            ).performedAction(it)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun BusPassTitle() {
    // The section title comes from the bus_pass string resource, with capitalized() applied.
    val titleData = RTitleDataProperties(
        title = stringResource(R.string.bus_pass).capitalized()
    )
    RTitleCard(
        dataProperties = titleData,
        contentProperties =
            TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            )
    )
}

// Active passes keep the default header; all others get inverted status colors
@Composable
private fun headerDesign(status: String): HeaderDesign {
    return if (status == "Active") {
        HeaderDesign()
    } else {
        HeaderDesign().copy(
            textColor = RColor.INVERSETEXT,
            headerColor = RColor.PRIMARY
        )
    }
}

/**
 * Builds the tap handler for the row. Both item taps and CTA taps log a card-click event and then
 * branch on status: active passes call the callback with isComboDeal true and no message, and all
 * others go to openExpiredCardClickAction. Any other action type is ignored.
 */
private fun getBusPassActionClick(
    cardIndex: Int,
    context: Context,
    busPassItems: List<BusPassData>,
    eventProvider : BaseEventProvider,
    getOrderDetailsAndSetUpBottomSheet: (busPass: BusPassData, isComboDeal: Boolean, message: String?) -> Unit,
): ActionProvider {
    val clickAction = object : ActionProvider {
        override fun performedAction(action: Action) {
            if (action is BusPassAction.ItemClicked) {
                // action.position must be a valid index into busPassItems, or the lookup throws.
                val busPass: BusPassData = busPassItems[action.position]
                // The event value uses a literal "Bus pass_" prefix here. The CTA branch builds
                // its prefix from the bus_pass string resource instead.
                eventProvider.cardClickedEvent(
                    value = "Bus pass_${busPass.status}",
                    position = cardIndex,
                    cardRank = action.position,
                    sectionName = AppUtils.getStringResource(R.string.bus_pass)
                )

                // Compared ignoring case against the string form of PassStatus.ACTIVE; a null
                // status gives null, which is not true, so it takes the non-active path.
                if (busPass.status?.equals(
                        PassStatus.ACTIVE.toString(),
                        true
                    ) == true
                ) {
                    // Only item taps reset the return calendar before the bottom sheet opens; the
                    // CTA path below opens it without the reset.
                    SearchWidgetHelper.resetReturnCalender()
                    getOrderDetailsAndSetUpBottomSheet(busPass, true, null)
                } else {
                    openExpiredCardClickAction(context, busPass, action.position)
                }

            } else if (action is BusPassAction.CtaActionClicked) {
                val busPass: BusPassData = busPassItems[action.position]
                eventProvider.cardClickedEvent(
                    value = "${AppUtils.getStringResource(R.string.bus_pass)}_${busPass.status}",
                    position = cardIndex,
                    cardRank = action.position,
                    sectionName = AppUtils.getStringResource(R.string.bus_pass)
                )
                if (busPass.status?.equals(
                        PassStatus.ACTIVE.toString(),
                        true
                    ) == true
                ) {
                    // Same routing as an item tap, but the return calendar is not reset.
                    getOrderDetailsAndSetUpBottomSheet(busPass, true, null)
                } else {
                    openExpiredCardClickAction(context, busPass, action.position)
                }
            }
        }
    }
    return clickAction
}

private fun openExpiredCardClickAction(context: Context, busPass: BusPassData, position: Int) {
    // The position passed is the card's index within the row, not the section's cardIndex.
    coreCommunicator?.onBusPassExpiredCardClick(
        context.getActivity(), position,
        busPass
    )
}
