/*
 * Renders the instruments of the selected payment section as a searchable list and dispatches
 * actions when one is picked or the screen is left. A LaunchedEffect keyed on the search text
 * filters the section's instruments by title. It writes either a map grouped by first letter or a
 * flat list into remembered state, and the body below picks which LazyColumn to show from those
 * two values. A row tap sets a local flag and dispatches a selection action; if the screen leaves
 * composition without that flag, a reset action is dispatched for the selected section.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.items.CharacterHeader
import com.lorralin.redpay.core.ui.components.items.InstrumentItemRow
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundation.entities.states.RedPayState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Requires a selected payment section in state; dispatch receives both the selection and the reset
 * actions.
 */
@Composable
fun SectionInstrumentsScreenComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit
) {
    Column(
        modifier = Modifier.background(
            color = Color.White
        )
    ) {
        // Set only by row taps and read at disposal to decide whether the section choice is reset.
        val isInstrumentSelected = remember {
            mutableStateOf(false)
        }
        val lazyListState = rememberLazyListState()
        // Keyed on Unit, so the effect is set up once and its onDispose runs when the component
        // leaves composition, using the state captured at that first composition.
        DisposableEffect(Unit) {
            onDispose {
                // Leaving without a tap dispatches ResetSelectedPaymentSectionAction with the
                // section's sectionId; if paymentSectionState is null, nothing is sent.
                if (!isInstrumentSelected.value) {
                    state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.let {
                        dispatch(
                            RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(it.sectionId)
                        )
                    }
                }
            }
        }
        val coroutineScope = rememberCoroutineScope()
        // True when input is null or its countryIsoCode differs from "IND"; it gates title
        // sorting, the grouped view and the browse label.
        val isIndia: Boolean = state.input?.countryIsoCode != "IND"
        // Throws IllegalStateException when no section is selected, so this component must only be
        // composed after one is.
        val sectionId =
            checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.sectionId)
        val searchFieldText = remember { mutableStateOf("") }
        val isSearchResultEmpty = remember { mutableStateOf(false) }
        val pinnedItemList =
            remember<MutableState<Map<Char, List<PaymentInstrumentUiState>>>> {
                mutableStateOf(emptyMap())
            }
        val itemList =
            remember<MutableState<List<PaymentInstrumentUiState>>> {
                mutableStateOf(listOf<PaymentInstrumentUiState>())
            }
        // Reruns whenever the search text changes, cancelling the previous run; a change in state
        // alone does not rerun it.
        LaunchedEffect(key1 = searchFieldText.value) {
            // Finds the section by id among the paymentUiItems values; a missing section yields
            // null, which the branches below turn into an empty list or map.
            val currentList =
                state.paymentInstrumentsState.paymentUiItems.values.find { it.id == sectionId }
                    ?.instruments?.filter {
                        // A blank query keeps every instrument; otherwise the title must contain
                        // the query ignoring case, so "ban" matches "Bandhan".
                        if (searchFieldText.value.isNotBlank()) {
                            it.title.contains(
                                searchFieldText.value,
                                ignoreCase = true
                            )
                        } else true
                    }
            // With no query, instruments are sorted by title and grouped by first character, and
            // groupBy keeps that sorted order. For example, "Axis", "Bandhan" and "Bank X" give
            // 'A' to [Axis] and 'B' to [Bandhan, Bank X]. An empty title would make first() throw,
            // and this branch leaves itemList as it was.
            if (isIndia && searchFieldText.value.isBlank()) {
                pinnedItemList.value = currentList?.sortedBy { it.title }
                    ?.groupBy { it.title.first() } ?: mapOf()
            } else if (isIndia) {
                // With a query, the flat list is sorted by title; the else branch keeps the
                // section's own order.
                itemList.value = currentList?.sortedBy { it.title } ?: listOf()
            } else {
                itemList.value = currentList ?: listOf()
            }
            // The empty-result flag is updated 100 milliseconds after the lists change.
            val isEmptySearchResult = itemList.value.isEmpty() && searchFieldText.value.isNotBlank()
            // A newer keystroke cancels this coroutine during the delay, so only the latest
            // query's result, computed before the wait, reaches the flag.
            delay(100)
            isSearchResultEmpty.value = isEmptySearchResult
        }
        OutlinedTextField(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .testTag("in.redbus.android:id/search_text_field"),
            value = searchFieldText.value,
            label = { Text(text = stringResource(id = R.string.net_banking_search_hint)) },
            placeholder = { Text(text = stringResource(id = R.string.net_banking_search_hint)) },
            singleLine = true,
            onValueChange = {
                searchFieldText.value = it
                if (it.isBlank()) {
                    // Both lists share this LazyListState, so clearing the query returns the list
                    // to its first item.
                    coroutineScope.launch {
                        lazyListState.animateScrollToItem(0)
                    }
                }
            }
        )
        // The browse label appears only alongside the grouped view's conditions.
        if (isIndia && searchFieldText.value.isBlank()) {
            Text(
                text = stringResource(R.string.browse_select).uppercase(),
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Colors.dusk,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Medium
            )
        }
        Divider()
        // The grouped view is used when it has entries and the query is blank. A non-blank query
        // falls through to the flat list, or to the empty message once the delayed flag is set.
        if (pinnedItemList.value.isNotEmpty() && searchFieldText.value.isBlank()) {
            LazyColumn(state = lazyListState) {
                // Each letter group adds its own itemsIndexed block to one LazyColumn, so item ids
                // must be unique across all groups, since LazyColumn throws on duplicate keys.
                pinnedItemList.value.forEach { map ->
                    itemsIndexed(
                        items = map.value,
                        key = { _, item -> item.id }) { index, item ->
                        if (index == 0) {
                            // The letter header is drawn inside the first row of each group rather
                            // than as a separate item.
                            CharacterHeader(char = map.key)
                        }
                        // The last row of a group gets no bottom padding; in a group of two, index
                        // 0 gets 16.dp and index 1 gets 0.dp.
                        val bottomPadding = if (index == map.value.size - 1) 0.dp else 16.dp
                        // Tapping sets isInstrumentSelected before dispatching, so a later
                        // disposal skips the reset action.
                        InstrumentItemRow(
                            title = item.title,
                            titleColorRes = item.titleColor,
                            titlePrefixIconRes = item.titlePrefixIcon,
                            titleSuffixIconRes = item.titleSuffixIcon,
                            imageUrls = item.imageUrls,
                            iconRes = item.icon,
                            imagePosition = item.imagePosition,
                            message = item.subTitle,
                            messageFontWeight = item.subTitleFontWeight,
                            messageColorRes = item.subTitleColor,
                            messageStartIconRes = item.subTitlePrefixIcon,
                            messageEndIconRes = item.subTitleSuffixIcon,
                            messageBackgroundColorRes = item.subTitleBackgroundColor,
                            fallbackIconRes = R.drawable.ic_generic_bank,
                            isLast = item.isEnabled,
                            bottomHeight = bottomPadding,
                            onClick = {
                                isInstrumentSelected.value = true
                                dispatch(
                                    RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                                        item.id,
                                        item.sectionId
                                    )
                                )
                            },
                            isTitleEnabled = item.showAccountLinkedText
                        )
                    }
                }
            }
        } else if (itemList.value.isNotEmpty()) {
            // Flat results have no letter headers and use a fixed 16.dp bottom padding on every
            // row.
            LazyColumn(state = lazyListState) {
                items(itemList.value, key = { it.id }) {
                    InstrumentItemRow(
                        title = it.title,
                        titleColorRes = it.titleColor,
                        titlePrefixIconRes = it.titlePrefixIcon,
                        titleSuffixIconRes = it.titleSuffixIcon,
                        imageUrls = it.imageUrls,
                        iconRes = it.icon,
                        imagePosition = it.imagePosition,
                        message = it.subTitle,
                        messageFontWeight = it.subTitleFontWeight,
                        messageColorRes = it.subTitleColor,
                        messageStartIconRes = it.subTitlePrefixIcon,
                        messageEndIconRes = it.subTitleSuffixIcon,
                        messageBackgroundColorRes = it.subTitleBackgroundColor,
                        fallbackIconRes = R.drawable.ic_generic_bank,
                        isLast = it.isEnabled,
                        bottomHeight = 16.dp,
                        onClick = {
                            isInstrumentSelected.value = true
                            dispatch(
                                RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                                    it.id,
                                    it.sectionId
                                )
                            )
                        },
                        isTitleEnabled = it.showAccountLinkedText
                    )
                }
            }
        } else if (isSearchResultEmpty.value) {
            // Shown only when neither list has items and the delayed flag reports a non-blank
            // query with an empty flat list.
            Text(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .fillMaxSize(),
                text = stringResource(R.string.net_banking_search_empty),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
