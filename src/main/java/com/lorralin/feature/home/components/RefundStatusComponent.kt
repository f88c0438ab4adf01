/*
 * Renders a home-screen section that shows refunds as a horizontal row of refund cards under a
 * large title in sentence case. RefundStatusCard draws only for a Success state and passes the
 * casted model to RefundStatusCardItem. RefundStatusCardItem turns each RefundStatusData into trip
 * info, a formatted amount, a status tag and header colours. Three helpers match the raw status
 * against "INITIATED" and "COMPLETED" without regard to case, and anything else, null included,
 * takes the failed branch. Each card gets an ActionProvider that logs a click event and then asks
 * the shared core communicator to open refund details or the help screen.
 */
package com.lorralin.feature.home.components

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.refundcard.HeaderDesign
import com.belvalix.rubi.common.gems.refundcard.RRefundCard
import com.belvalix.rubi.common.gems.refundcard.RefundAction
import com.belvalix.rubi.common.gems.refundcard.RefundCardDesignProperties
import com.belvalix.rubi.common.gems.refundcard.RefundCardProperties
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.RefundStatusData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.RefundStatusCardHomeModel

/**
 * Read once when the file is first loaded. Every use goes through a safe call, so while it is
 * null, both detail and help navigation do nothing.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

/**
 * Refund Status Card
 */
@Composable
internal fun RefundStatusCard(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    cardIndex: Int
) {
    // Loading, error and any other state draw nothing, so the section stays empty. On Success,
    // successData must be a RefundStatusCardHomeModel, or the cast throws ClassCastException.
    when (uiState) {
        is GenericUIState.Success<*> -> RefundStatusCardItem(
            uiState.successData as RefundStatusCardHomeModel,
            eventProvider,
            cardIndex
        )

        else -> {}
    }
}

/**
 * Refund Status Card Item
 */
@Composable
fun RefundStatusCardItem(
    data: RefundStatusCardHomeModel,
    eventProvider: BaseEventProvider,
    cardIndex: Int
) {
    // Taken once and shared by every card. The click handler later needs it to be an
    // AppCompatActivity to open the help screen.
    val context = LocalContext.current
    val contentPadding = 16.dp
    // Puts refundStatusItems in scope for the row below.
    with(data) {
        HomeContainerView(modifier = Modifier) {
            RefundStatusTitle();
            // Cards get 16dp of padding at the start and end of the row and 10dp of space between
            // them.
            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(
                    start = contentPadding,
                    end = contentPadding,
                ),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The row index becomes the card id. The whole list is also handed to each card's
                // click provider, which looks items up by position.
                itemsIndexed(refundStatusItems) { index, refundStatusData: RefundStatusData ->
                    val borderColor = refundTagColor(context, refundStatusData)
                    // The formatted time is remembered per doj value, so conversion does not rerun
                    // on each recomposition. A null doj leaves the time null.
                    val tripTime by remember(refundStatusData.doj) {
                        mutableStateOf(
                            refundStatusData.doj?.let {
                                DateUtils.convertEpoch(it.toLong(), "hh:mm a")
                            })
                    }
                    // Keyed on doj like tripTime, so time and date refresh together when doj
                    // changes, and both stay null when doj is null.
                    val date by remember(refundStatusData.doj) {
                        mutableStateOf(
                            refundStatusData.doj?.let {
                                DateUtils.convertEpoch(it.toLong(), "EEE dd MMM")
                            })
                    }
                    // The modifier takes the total item count, so every card's sizing depends on
                    // how many refunds are in the row.
                    Box(
                        modifier = singleItemMatchParent(
                            refundStatusItems.size
                        )
                    ) {
                        val tripData = TripData(
                            source = refundStatusData.source,
                            destination = refundStatusData.destination,
                            time = tripTime,
                            date = date,
                            tripDetail = refundStatusData.travelName,
                        )
                        // Converts the raw status into the tag text the card shows, for example
                        // "INITIATED" becomes "IN_PROGRESS".
                        val refundStatus = setRefundStatus(refundStatusData.refundStatus)
                        val refundAmount =
                            refundStatusData.refundAmount?.let {
                                CurrencyUtils.getFormattedFareWithCurrencySymbol(it.toLong().toDouble())
                            } ?: ""
                        val amountMessage = refundStatusData.refundStatusMessage
                        val cardInfo = SnippetData(subtitle = refundStatusData.textToShow)

                        // The header takes the tag colour as its background and a status-based
                        // text colour. INITIATED pairs primary text with the success container,
                        // COMPLETED pairs inverse text with success, and every other status pairs
                        // inverse text with destructive.
                        RRefundCard(
                            data = RefundCardProperties(
                                tripInfo = tripData,
                                header = amountMessage,
                                priceText = refundAmount,
                                id = index,
                                refundStatus = refundStatus,
                                snippedData = cardInfo,
                                btnText = stringResource(id = com.lorralin.feature.home.R.string.contact_us),
                                btnIcon = ImageVector.vectorResource(id = com.lorralin.feature.home.R.drawable.ic_self_help)
                            ),
                            properties = RefundCardDesignProperties(
                                shadowProperties = MaterialTheme.localShadow.level_2,
                                headerDesign = HeaderDesign(
                                    textColor = refundHeaderTextColor(refundStatusData.refundStatus),
                                    headerColor = borderColor,
                                )
                            ),
                            provider = getRefundStatusCardActionClick(
                                cardIndex,
                                context,
                                refundStatusItems,
                                eventProvider
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Refund Status Title
 */
@Composable
fun RefundStatusTitle() {
    // The section title uses the refund_status string converted to sentence case, drawn in the
    // large title style.
    RTitleCard(
        contentProperties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE,
            )
        ),
        dataProperties = RTitleDataProperties(
            title = stringResource(com.lorralin.feature.home.R.string.refund_status).sentenceCase()
        )
    )
}

/**
 * Handles item and CTA clicks on the refund cards
 */
private fun getRefundStatusCardActionClick(
    cardIndex: Int,
    context: Context,
    refundStatusItems: List<RefundStatusData>,
    eventProvider: BaseEventProvider
): ActionProvider {
    // An item click logs an event and then opens details. A CTA click opens help. Any other action
    // is ignored.
    val clickAction = object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is RefundAction.ItemClicked -> {
                    // The position indexes refundStatusItems directly, so it must lie within the
                    // list or indexing throws IndexOutOfBoundsException.
                    val position = action.position
                    val getRefundStatusBy: RefundStatusData =
                        refundStatusItems[position]
                    // Joins the section title and the raw status with an underscore, for example
                    // "<title>_COMPLETED". The raw value is used rather than the mapped tag, so a
                    // null status gives "<title>_null".
                    val eventString =
                        "${
                            AppUtils.getStringResource(
                                R.string.refund_status
                            )
                        }_${getRefundStatusBy.refundStatus}"
                    val cardName =
                        AppUtils.getStringResource(R.string.refund_status)
                    // The event is sent before navigation, so it is logged even if the
                    // communicator is missing.
                    eventProvider.cardClickedEvent(
                        value = eventString,
                        position = action.position,
                        cardRank = cardIndex,
                        sectionName = cardName
                    )
                    // Opens the refund details after the click has been logged.
                    openClickAction(context, getRefundStatusBy, action.position)
                }

                is RefundAction.CTAClicked -> {
                    // The context is cast to AppCompatActivity, which throws if it is not one.
                    // Because of the safe call, neither the cast nor the call happens while the
                    // communicator is null.
                    coreCommunicator?.openHelpScreen(context as AppCompatActivity)
                }

                else -> {}
            }
        }
    }
    return clickAction
}

/**
 * Opens the details of the clicked refund
 */
private fun openClickAction(context: Context, data: RefundStatusData, position: Int) {
    // Hands the context, card position and refund data to the communicator, and does nothing when
    // the communicator is null.
    coreCommunicator?.onRefundStatusCardClick(
        context,
        position,
        data
    )
}

/**
 * Get Refund Header Text Color
 */
fun refundHeaderTextColor(refundStatus: String?): RColor {
    // Nullable equals with ignoreCase returns false for null, so a null status falls to the else
    // branch. Only INITIATED gets primary text.
    return when {
        refundStatus.equals("INITIATED", ignoreCase = true) -> RColor.PRIMARYTEXT
        refundStatus.equals("COMPLETED", ignoreCase = true) -> RColor.INVERSETEXT
        else -> RColor.INVERSETEXT
    }
}

/**
 * Get Refund Tag Color
 */
fun refundTagColor(
    context: Context,
    refundStatusData: RefundStatusData
): RColor {
    // Follows the same matching order as the other helpers, so the tag colour always agrees with
    // the tag text from setRefundStatus.
    return when {
        refundStatusData.refundStatus.equals("INITIATED", ignoreCase = true) -> RColor.SUCCESSCONTAINER
        refundStatusData.refundStatus.equals("COMPLETED", ignoreCase = true) -> RColor.SUCCESS
        else -> RColor.DESTRUCTIVE
    }
}

/**
 * Get Refund Tag Text
 */
fun setRefundStatus(refundStatus: String?): String {
    // Any status other than INITIATED or COMPLETED, including null, empty or an unknown value, is
    // shown as "FAILED".
    return when {
        refundStatus.equals("INITIATED", ignoreCase = true) -> "IN_PROGRESS"
        refundStatus.equals("COMPLETED", ignoreCase = true) -> "COMPLETED"
        else -> "FAILED"
    }
}
