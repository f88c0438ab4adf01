/*
 * Renders a net banking picker: a search field above the bank instruments of the payment section
 * currently selected in RedPayState, with a pay button under the chosen row.
 * NetBankScreenComponent filters that section's instruments by the typed query inside a
 * LaunchedEffect. It stores the result either as a letter-grouped map (international, empty query)
 * or as a flat list, then draws whichever applies, or a no-results message. NetBankingListItem
 * draws one row and reports taps through onClick, and the screen turns each tap into a
 * RedPayPaymentInstrumentAction passed to dispatch. Leaving the screen without having picked
 * anything dispatches a reset for the section.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTextDefaults
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.searchlist.RSearchView
import com.belvalix.rubi.crystals.searchlist.SearchIcons
import com.belvalix.rubi.crystals.searchlist.SearchInputFieldDataProperties
import com.belvalix.rubi.crystals.searchlist.SearchScreenActionItems
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.PaymentAnimatedButtonItemView
import com.lorralin.redpay.corev2.ui.components.CustomDivider
import com.lorralin.redpay.corev2.utilities.common.CommonPaymentUtils
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Expects the state to already hold a selected payment section; the sectionId read below throws
 * otherwise.
 */
@Composable
fun NetBankScreenComponent(
    state: RedPayState, dispatch: (Action) -> Unit
) {
    Column(modifier = Modifier.background(Color.White)) {

        // Set to true whenever a tap dispatches an enable or select action; read only when the
        // screen is disposed.
        var isItemSelected by remember { mutableStateOf(false) }
        // Reset the section selection when leaving without picking an instrument
        DisposableEffect(Unit) {
            // Keyed on Unit, this effect runs once, so onDispose sees the state parameter from the
            // first composition. isItemSelected is read through its State holder, so it reflects
            // the latest value.
            onDispose {
                if (!isItemSelected) {
                    // This id comes from paymentSectionState.sectionId, while the filter below
                    // uses selectedPaymentSectionState.sectionId; the two are separate paths.
                    val elementId =
                        state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.sectionId
                    elementId?.let {
                        val resetSelectedPaymentSection =
                            RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(elementId)
                        dispatch(resetSelectedPaymentSection)
                    }
                }
            }
        }
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // True for any country code other than "IND", including when state.input is null, because
        // null != "IND".
        val isInternational = state.input?.countryIsoCode != "IND"
        val selectedPaymentSectionState =
            state.paymentInstrumentsState.selectedPaymentSectionState
        // Throws IllegalStateException when no section is selected.
        val sectionId = checkNotNull(selectedPaymentSectionState?.sectionId)
        var input by remember { mutableStateOf("") }
        var showNoResults by remember { mutableStateOf(false) }

        // Maps the first character of each title to the instruments starting with it. It is filled
        // only for international users with a blank query, and it is not cleared when a query is
        // typed.
        var cardSearchResultList by remember { mutableStateOf(mapOf<Char, List<PaymentInstrumentUiState>>()) }
        // Flat result used for domestic users and for international users who have typed a query.
        var netBankingList by remember {
            mutableStateOf(listOf<PaymentInstrumentUiState>())
        }
        // Relaunches, cancelling any earlier run, whenever the query or the instrument map
        // changes.
        LaunchedEffect(key1 = input, key2 = state.paymentInstrumentsState.paymentUiItems, block = {

            val filteredList =
                state.paymentInstrumentsState.paymentUiItems.values
                    .firstOrNull { it.id == sectionId }
                    ?.instruments?.filter {
                        // Matches a case-insensitive substring; a blank query keeps every
                        // instrument. For example, "sbi" keeps a title like "SBI Bank".
                        input.isBlank() || it.title.contains(input, true)
                    }

            if (isInternational && input.isBlank()) {
                // Sorts titles in natural String order, then groups them keeping that order. For
                // example, ["Barclays", "Axis", "Bank X"] becomes 'A'→[Axis], 'B'→[Bank X,
                // Barclays].
                cardSearchResultList =
                    filteredList
                        ?.sortedBy {
                            it.title
                        }
                        ?.toList()
                        ?.groupBy {
                            it.title.first()
                        } ?: mapOf()
            } else if (isInternational) {
                // International users with a query get an alphabetical flat list.
                netBankingList =
                    filteredList
                        ?.sortedBy {
                            it.title
                        } ?: listOf()
            } else {
                // Domestic users keep the instruments in the order the section supplies them.
                netBankingList = filteredList ?: listOf()
            }

            if (netBankingList.isEmpty() && input.isNotBlank()) {
                // The no-results flag is set after a 100 ms pause. A newer keystroke relaunches
                // the effect and cancels this update before it lands.
                delay(100)
                showNoResults = true
            } else {
                delay(100)
                showNoResults = false
            }

        })
        val bankNamePlaceHolder = stringResource(id = R.string.enter_bank_name_v2)
        val searchInputFieldDataProperties = SearchInputFieldDataProperties(
            hint = bankNamePlaceHolder,
            value = input,
            searchFieldIcons = SearchIcons(
                leadingIcon = com.belvalix.rubi.crystals.R.drawable.search
            ),
        )

        /*
        Search screen
         */
        RSearchView(
            false,
            0f,
            searchData = searchInputFieldDataProperties,
            provider = object : ActionProvider {
                // Maps search view events to local state; back presses and item clicks are ignored
                // here.
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {
                        is SearchScreenActionItems.BackPressClickedAction -> {}

                        is ListItemAction.ItemClicked -> {}

                        is SearchScreenActionItems.CloseButtonClickedAction -> {
                            // Clearing the query relaunches the filter effect with the full list.
                            input = ""
                        }

                        is SearchScreenActionItems.TextInputChangeListenerAction -> {
                            val result = action.input
                            input = result
                            // animateScrollToItem is a suspend function, so it runs in the
                            // composition-scoped coroutine to jump back to the top when the query
                            // empties.
                            if (input.isBlank()) {
                                coroutineScope.launch {
                                    listState.animateScrollToItem(0)
                                }
                            }
                        }
                    }
                }

            }
        )

        /*
            Dynamic List
             */
        if (input.isBlank()) {
            // The browse heading shows only with an empty query, and the divider below only with a
            // non-empty one.
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = stringResource(id = R.string.browse_select_v2),
                ),
            )
        }

        if (input.isNotBlank()) {
            CustomDivider(
                Modifier.padding(horizontal = 16.dp)
            )
        }

        // Picks one of three displays in order: the grouped list (needs both a non-empty map and a
        // blank query), then the flat list, then the no-results text. If none applies, nothing is
        // drawn below the search view.
        if (cardSearchResultList.isNotEmpty() && input.isBlank()) {
            LazyColumn(
                state = listState
            ) {
                // Each group's items are added to the same LazyColumn one after another; the
                // grouping char is not rendered. Keys use item.id, which LazyColumn requires to be
                // unique across all groups.
                cardSearchResultList.forEach { (_, items) ->
                    itemsIndexed(items,
                        key = { _, item ->
                            item.id
                        }) { _, item ->
                        NetBankingListItem(
                            selectedPaymentInstrumentState = state,
                            state = item,
                            dispatch = dispatch,
                            onClick = {
                                if (item.isEnabled) {
                                    // For RADIO rows, it is the row's current isSelectedByRadio.
                                    // An unselected row is enabled for pay-now and marked as a
                                    // pick; tapping the already selected row dispatches a reset
                                    // instead. Disabled rows ignore taps.
                                    if (item.actionType == PaymentInstrumentData.ActionType.RADIO) {
                                        if (!it) {
                                            isItemSelected = true
                                            dispatch.invoke(
                                                RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                                                    instrumentId = item.id, sectionId = item.sectionId
                                                )
                                            )
                                        } else {
                                            dispatch.invoke(
                                                RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                                    instrumentId = item.id, sectionId = item.sectionId
                                                )
                                            )
                                        }
                                    } else {
                                        // Non-radio rows select immediately, passing the screen's
                                        // sectionId rather than item.sectionId.
                                        isItemSelected = true
                                        dispatch.invoke(
                                            RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                                                instrumentId = item.id, sectionId = sectionId
                                            )
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }

        } else if (netBankingList.isNotEmpty()) {
            LazyColumn(
                state = listState
            ) {

                // Same tap handling as the grouped list, but items carry no keys, so rows are
                // identified by position.
                items(netBankingList) { item ->

                    NetBankingListItem(
                        selectedPaymentInstrumentState = state,
                        state = item,
                        dispatch = dispatch,
                        onClick = {
                            if (item.isEnabled) {
                                if (item.actionType == PaymentInstrumentData.ActionType.RADIO) {
                                    if (!it) {
                                        isItemSelected = true
                                        dispatch.invoke(
                                            RedPayPaymentInstrumentAction.EnableSelectedPaymentInstrumentPayNowAction(
                                                instrumentId = item.id, sectionId = item.sectionId
                                            )
                                        )
                                    } else {
                                        dispatch.invoke(
                                            RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                                                instrumentId = item.id, sectionId = item.sectionId
                                            )
                                        )
                                    }
                                } else {
                                    isItemSelected = true
                                    dispatch.invoke(
                                        RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                                            instrumentId = item.id, sectionId = sectionId
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }

        } else if (showNoResults) {
            // Shown only once the filter effect has set showNoResults after its delay.
            Text(

                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .fillMaxSize(),
                text = stringResource(id = R.string.net_banking_search_empty_v2),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Draws one instrument row plus its pay button and divider. The screen's onClick receives whether
 * this row was already radio-selected when tapped.
 */
@Composable
fun NetBankingListItem(
    selectedPaymentInstrumentState: RedPayState,
    state: PaymentInstrumentUiState,
    dispatch: (Action) -> Unit,
    onClick: (isSelected: Boolean) -> Unit
) {

    val selectedPaymentSectionState =
        selectedPaymentInstrumentState.paymentInstrumentsState.selectedPaymentSectionState


    val selectedPaymentInstrument =
        selectedPaymentSectionState?.selectedPaymentInstrumentState
    // A row counts as chosen when the section's selected instrument id equals this row's id.
    val isSelectedByUser =
        selectedPaymentInstrument != null && selectedPaymentInstrument.instrumentId == state.id
    // Only RADIO rows can be marked selected; this flag drives both the radio mark and the pay
    // button's visibility.
    val isSelectedByRadio = isSelectedByUser && state.actionType == PaymentInstrumentData.ActionType.RADIO
    // A non-empty imageUrls list loads its first URL. Without URLs, the generic bank drawable is
    // used.
    val isBankName = !state.imageUrls.isNullOrEmpty()

    Column {
        RListItem(
            dataProperties = ListItemDataProperties(
                title = state.title,
                description = state.subTitle,
                iconType = if (isBankName) RContentType.ICON_URL else RContentType.ICON,
                iconSource = state.imageUrls?.firstOrNull()
                    ?: com.lorralin.redpay.corev2.R.drawable.ic_generic_bank_v2
            ),
            properties = RowContentProperties(
                titleMaxLine = TextLinePolicy.MULTILINE,
                actionType = CommonPaymentUtils.getUiActionType(state.actionType),
                rowImageType = RowImageType.ICON,
                isActionSelected = isSelectedByRadio,
                backgroundColor = RColor.UNSPECIFIED,
                titleTextStyle = ListTextDefaults.titleTextStyle.copy(
                    textMaxLine = TextLinePolicy.MULTILINE
                ),
                descTextStyle = ListTextDefaults.subTitleTextStyle.copy(
                    textMaxLine = TextLinePolicy.MULTILINE
                ),
                isEnabled = state.isEnabled
            ),
            onAction = {
                onClick(isSelectedByRadio)
            },
        )

        // The amount falls back to an empty string when orderState or its total is missing.
        PaymentAnimatedButtonItemView(
            isVisible = isSelectedByRadio,
            isLoading = state.isActionButtonLoading,
            buttonString = stringResource(
                id = R.string.pay_amount, selectedPaymentInstrumentState.orderState?.totalPayableAmount
                    ?: ""
            ),
            footnoteText = state.actionDescriptionText,
            onClick = {
                val instrumentId = selectedPaymentInstrumentState.paymentInstrumentsState
                    .selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId ?: 0
                dispatch.invoke(
                    RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                        instrumentId = instrumentId,
                        sectionId = selectedPaymentInstrumentState.paymentInstrumentsState
                            .selectedPaymentSectionState?.sectionId ?: 0
                    )
                )
            }
        )

        // Every row ends with an inset divider, including the last one.
        CustomDivider(
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
