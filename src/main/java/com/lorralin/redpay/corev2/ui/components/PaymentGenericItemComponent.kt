/*
 * Renders one payment section as a titled container that holds a row for each payment instrument.
 * Each row uses a dedicated composable for its kind of instrument, and anything else falls back to
 * a generic list row. PaymentGenericItemComponent wraps ListOfAllPaymentInstrument in
 * ContainerComponent, and the list walks the section's instruments in order and puts dividers
 * between rows. Taps are not applied locally. Each one becomes an Action passed to dispatch, and
 * the shown selection comes back through isInstrumentSelected in later state.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTextDefaults
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.items.common.ContainerComponent
import com.lorralin.redpay.corev2.utilities.common.CommonPaymentUtils
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Branches are checked top to bottom and the first match wins, so a saved card or saved UPI
 * instrument is drawn by its own composable even when its sectionId or id matches a later branch.
 */
@Composable
internal fun ListOfAllPaymentInstrument(
    paymentSectionUiState: PaymentSectionUiState,
    dispatch: (Action) -> Unit,
    redpayState: RedPayState
) {
    // With zero or one instrument there is no divider. Otherwise dividers go only between rows, so
    // three instruments get two dividers, after index 0 and index 1.
    val shouldShowDivider = paymentSectionUiState.instruments.size > 1

    paymentSectionUiState.instruments.forEachIndexed { index, paymentInstrumentState ->
        val initialCheckState = paymentInstrumentState.isInstrumentSelected
        // The remembered state is keyed on the incoming selection flag, so when new state flips
        // isInstrumentSelected it is rebuilt from that value instead of keeping the stale one.
        val isChecked: MutableState<Boolean> = remember(initialCheckState) {
            mutableStateOf(initialCheckState)
        }
        // When the instrument has no icon, the bundled generic card drawable is used.
        val imageIdForIcon: Any =
            paymentInstrumentState.icon ?: com.lorralin.redpay.foundationv2.R.drawable.ic_generic_card_type
        // An Int is taken as a drawable resource id and any other value as a URL source, which
        // later picks ICON versus ICON_URL for the row.
        val iconTypeUrl = imageIdForIcon !is Int
        // Only TextUi button states carry a label; every other state gives an empty action text.
        val buttonText = when (val buttonUiState = paymentInstrumentState.buttonUiState) {
            is PaymentInstrumentUiState.ButtonUiState.TextUi -> buttonUiState.buttonText
            else -> ""
        }
        when {
            paymentInstrumentState.isSavedCard -> {
                SavedCardInstrumentItem(
                    paymentInstrumentState.isEnabled,
                    paymentInstrumentState, dispatch, redpayState
                )
            }

            paymentInstrumentState.isSavedUPI -> {
                SavedUPIItemComponent(
                    paymentSectionUiState,
                    paymentInstrumentState.preferredSectionId,
                    redpayState,
                    paymentInstrumentState,
                    dispatch
                )
            }

            // Pay later section
            paymentInstrumentState.sectionId == 92 -> {
                PayLaterInstrumentItemComponent(
                    paymentInstrumentState.isEnabled,
                    paymentInstrumentState, dispatch
                )
            }

            // New UPI payment instrument
            paymentInstrumentState.id == 192 -> {
                // These flags are remembered per composition of this branch and start as false;
                // only the selection callback below changes them.
                val hasExpandUPISection1 = remember {
                    mutableStateOf(value = false)
                }
                val isShowUPISectionExpanded2 = remember {
                    mutableStateOf(value = false)
                }
                val isUpiEnabled = paymentInstrumentState.isEnabled
                // The callback is keyed on the two state holders, so the same lambda instance is
                // reused across recompositions while those holders stay the same.
                val onUPISelectionChange = remember(hasExpandUPISection1, isShowUPISectionExpanded2) {
                    {
                        hasExpandUPISection1.value = true
                        isShowUPISectionExpanded2.value = true
                    }
                }
                UPIPaymentInstrumentComponentItem(
                    paymentInstrumentState,
                    isUpiEnabled,
                    paymentSectionUiState,
                    dispatch,
                    redpayState,
                    onUPISelectionChange
                )
            }

            else -> {
                // The generic row gets the section's enabled flag and section id, not the
                // instrument's. The total is null when the order state is absent.
                GenericListItemForPaymentInstrument(
                    paymentInstrumentState,
                    paymentSectionUiState.isEnabled,
                    buttonText,
                    iconTypeUrl,
                    imageIdForIcon,
                    isChecked.value,
                    paymentSectionUiState.id,
                    onCheckedChange = {
                        // No op
                    },
                    redpayState.orderState?.totalPayableAmount,
                    dispatch
                )
            }
        }
        if (shouldShowDivider && index != paymentSectionUiState.instruments.size - 1) {
            CustomDivider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}

/**
 * This is the public entry point for a section. The test tag joins "S_Id_" with the section id, so
 * section 7 gets "S_Id_7".
 */
@Composable
fun PaymentGenericItemComponent(
    paymentSectionUiState: PaymentSectionUiState,
    dispatch: (Action) -> Unit,
    redpayState: RedPayState
) {
    ContainerComponent(
        title = paymentSectionUiState.title,
        subTitle = paymentSectionUiState.subTitle,
        isEnabled = paymentSectionUiState.isEnabled,
        testTag = "S_Id_" + paymentSectionUiState.id,
        fallbackText = paymentSectionUiState.descriptionText,
        imageUrl = paymentSectionUiState.additionalImageUrl,
    ) {
        ListOfAllPaymentInstrument(paymentSectionUiState, dispatch, redpayState)
    }
}

@Composable
private fun GenericListItemForPaymentInstrument(
    paymentInstrumentUiState: PaymentInstrumentUiState,
    paymentSectionEnable: Boolean,
    buttonText: String,
    iconTypeUrl: Boolean,
    imageIdForIcon: Any,
    checked: Boolean,
    sectionId: Int,
    onCheckedChange: (Boolean) -> Unit,
    totalPayableAmount: String?,
    dispatch: (Action) -> Unit
) {
    // A row is interactive only when both the instrument and its section are enabled. The same
    // flag greys the row and guards onAction, so a disabled row dispatches nothing.
    val isEnabledPaymentInstrument = paymentInstrumentUiState.isEnabled && paymentSectionEnable
    RListItem(
        properties = RowContentProperties(
            titleMaxLine = TextLinePolicy.MULTILINE,
            actionType = CommonPaymentUtils.getUiActionType(paymentInstrumentUiState.actionType),
            rowImageType = RowImageType.ICON,
            isActionSelected = checked,
            backgroundColor = RColor.UNSPECIFIED,
            titleStyle = ListTitleStyle.LARGE,
            descTextStyle = ListTextDefaults.subTitleTextStyle.copy(
                textMaxLine = TextLinePolicy.MULTILINE,
                textOverflow = TextOverflow.Visible,
                textColor = CommonPaymentUtils.getRubiconColor(paymentInstrumentUiState.subTitleColor)
            ),
            isEnabled = isEnabledPaymentInstrument
        ),
        dataProperties = ListItemDataProperties(
            title = paymentInstrumentUiState.title,
            description = paymentInstrumentUiState.subTitle,
            iconType = if (iconTypeUrl) {
                RContentType.ICON_URL
            } else {
                RContentType.ICON
            },
            iconSource = imageIdForIcon,
            actionText = buttonText,
            metaItemList = getListOfMetaImages(paymentInstrumentUiState.subImageUrlList)
        ),
        onAction = {
            if (isEnabledPaymentInstrument) {
                // RADIO rows toggle. Tapping an unselected row dispatches the enable action with
                // the instrument's preferredSectionId, and tapping a selected row dispatches the
                // reset action with its own sectionId. Every other action type dispatches a plain
                // selection carrying the section id passed in by the caller.
                if (paymentInstrumentUiState.actionType == PaymentInstrumentData.ActionType.RADIO) {
                    if (!checked) {
                        dispatch(
                            RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                                instrumentId = paymentInstrumentUiState.id,
                                sectionId = paymentInstrumentUiState.preferredSectionId
                            )
                        )
                    } else {
                        dispatch(
                            RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                instrumentId = paymentInstrumentUiState.id,
                                sectionId = paymentInstrumentUiState.sectionId
                            )
                        )
                    }
                } else {
                    dispatch(
                        RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                            instrumentId = paymentInstrumentUiState.id,
                            sectionId = sectionId
                        )
                    )
                }
                // The caller's callback runs after dispatch and receives the inverted current
                // value, for example false when the row was checked.
                onCheckedChange(
                    !checked
                )
            }
        },
    )

    // The pay button appears only under a checked row whose action type is not NEXT_ACTION.
    // Without actionButtonText, its label is the pay string, a space, then the total; a null total
    // leaves only the pay string and a trailing space. Clicking it dispatches the same selection
    // action as a non-radio tap.
    PaymentAnimatedButtonItemView(
        isVisible = checked && paymentInstrumentUiState.actionType != PaymentInstrumentData.ActionType.NEXT_ACTION,
        isLoading = paymentInstrumentUiState.isActionButtonLoading,
        footnoteText = paymentInstrumentUiState.actionDescriptionText,
        buttonString = paymentInstrumentUiState.actionButtonText
            ?: "${stringResource(R.string.pay)} ${totalPayableAmount ?: ""}",
        onClick = {
            dispatch(
                RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                    instrumentId = paymentInstrumentUiState.id,
                    sectionId = sectionId
                )
            )
        }
    )
}
