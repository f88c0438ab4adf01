/*
 * Renders the wallet's recent-activity section in Compose: a title, filter chips and a list of
 * transactions grouped under year headers, with loader, empty and error variants. Two
 * GenericUIState values drive it: RecentActivityView picks its layout from recentActivityUiState,
 * and TransactionHistoryDisplay renders the list from walletHistoryUiState. Nothing here changes
 * state directly. Chip taps, retry and the view-more button only send actions through dispatch,
 * and the caller must pass the resulting states back in.
 */
package com.lorralin.profile.wallet.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.profile.WalletTransactionResponseItem
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.wallet.entities.action.WalletApiActions
import com.lorralin.profile.wallet.entities.action.WalletScreenActions
import com.lorralin.profile.wallet.entities.states.TransactionFilter
import com.lorralin.profile.wallet.entities.states.WalletTransactionUiItem
import com.lorralin.profile.wallet.entities.states.WalletUiItems
import com.lorralin.profile.wallet.entities.states.getFiltersList
import com.lorralin.profile.wallet.helper.getDateInRequiredFormat
import com.lorralin.profile.wallet.helper.getIconBasedOnTransactionType
import com.lorralin.profile.wallet.helper.getOverlineTextColor
import com.lorralin.profile.wallet.helper.getTitleColor
import com.lorralin.profile.wallet.helper.getTransactionTitle
import com.lorralin.profile.wallet.ui.loaders.RecentActivityLoader
import com.lorralin.profile.wallet.ui.loaders.TransactionListLoader

/**
 * The layout is chosen from recentActivityUiState, but the rows shown come from
 * walletHistoryUiState. The recent list is used only to decide the empty views. limit is reused
 * for every filter request made from the chips, while showViewMore, enabled and showSign are
 * passed on to the list.
 */
@Composable
fun RecentActivityView(
    recentActivityUiState: GenericUIState,
    walletHistoryUiState: GenericUIState,
    selectedFilter: TransactionFilter,
    limit: Int?,
    showViewMore: Boolean,
    enabled: Boolean,
    showSign: Boolean,
    dispatch: (Action) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top) {
        // The cast checks only that successData is a List, because element types are erased. Here
        // the list is only tested for emptiness.
        if (recentActivityUiState is GenericUIState.Success<*>) {
            val transactions =
                recentActivityUiState.successData as List<WalletTransactionUiItem>

            RTitle(
                properties = TitleContentProperties(titleStyle = RTextDesignProperties(textType = RLocalTypography.title2_b)),
                dataProperties = RTitleDataProperties(title = AppUtils.getStringResource(R.string.recent_activity_text))
            )

            // The bare empty view, without chips, appears only when the history has loaded and the
            // filter is not DEDUCTED. For example, an empty list with DEDUCTED selected falls
            // through to show chips plus NoDeductionView, so the user can switch back. An empty
            // list while the history is still loading shows chips and the list loader.
            if (transactions.isEmpty() && selectedFilter != TransactionFilter.DEDUCTED &&
                walletHistoryUiState is GenericUIState.Success<*>
            ) {
                NoRecentHistoryView()
            } else {
                // A chip tap dispatches three actions in order: store the new filter, mark the
                // history as loading, then request the history with the current limit and the
                // chip's value.
                FilterChipDisplay(selectedFilter = selectedFilter) { chipFilter ->
                    dispatch(WalletScreenActions.UpdateSelectedFilterAtState(chipFilter))
                    // Marking the history Loading before the request makes
                    // TransactionHistoryDisplay show TransactionListLoader instead of the previous
                    // filter's rows until the new result arrives.
                    dispatch(WalletScreenActions.UpdateTransactionLoadingAtState(walletHistoryUiItem = WalletUiItems.WalletHistoryUiItemState(GenericUIState.Loading)))
                    dispatch(
                        WalletApiActions.GetWalletTransactionHistoryAction(
                            limit = limit,
                            transactionType = chipFilter.value
                        )
                    )
                }

                if (transactions.isEmpty() && selectedFilter == TransactionFilter.DEDUCTED) {
                    NoDeductionView()
                } else {
                    TransactionHistoryDisplay(
                        selectedFilter,
                        showViewMore,
                        enabled,
                        walletHistoryUiState,
                        showSign,
                        dispatch
                    )
                }
            }
        } else if (recentActivityUiState is GenericUIState.Error<*>) {
            // The title is kept on error so the section heading stays in place above the retry
            // screen.
            RTitle(
                properties = TitleContentProperties(titleStyle = RTextDesignProperties(textType = RLocalTypography.title2_b)),
                dataProperties = RTitleDataProperties(title = AppUtils.getStringResource(R.string.recent_activity_text))
            )
            // Retry dispatches only RefreshTransactionHistory and does not send the selected
            // filter or limit with it.
            RecentTransactionErrorScreen {
                dispatch(WalletScreenActions.RefreshTransactionHistory)
            }
        } else if (recentActivityUiState == GenericUIState.Loading) {
            // If none of the three branches matches, the Column stays empty.
            RecentActivityLoader()
        }
    }
}

/**
 * Draws a year header inside the mixed list of date and transaction items.
 */
@Composable
fun AddDateFrame(
    position: Int,
    year: String
) {
    // position is the item's index in the whole mixed list. So only a header at index 0 has no top
    // spacer, and every later header is set apart by 16dp.
    if (position > 0) {
        Spacer(modifier = Modifier.height(16.dp))
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        RText(
            text = year,
            style = MaterialTheme.localTypography.subhead_b,
            color = MaterialTheme.localColors.secondaryText
        )
    }
}

/**
 * Builds one transaction row. The icon, title, title colour and overline colour all come from
 * transactionType, and showSign is passed only to the title helper.
 */
@Composable
fun DisplayTransactionItem(
    index: Int,
    lastIndex: Int,
    transactionInfo: WalletTransactionResponseItem,
    showSign: Boolean
) {
    // The description joins type and description with " · ", so type "Cashback" and description
    // "Order" read "Cashback · Order".
    val dataProperties = ListItemDataProperties(
        iconSource = getIconBasedOnTransactionType(transactionInfo.transactionType),
        title = getTransactionTitle(
            transactionInfo.transactionType, transactionInfo.amount, showSign
        ),
        actionText = getDateInRequiredFormat(
            transactionInfo.transactionDate
        ),
        description = transactionInfo.type + " · " + transactionInfo.description,
        iconType = RContentType.LOCAL_ID,
        overLineText = transactionInfo.overlineText
    )
    // The divider is turned off only for the final entry of the whole list. In [Date, Tx, Tx,
    // Date, Tx], lastIndex is 4, so the Tx at index 2 still draws a divider before the next
    // header.
    val rowContentProperties = RowContentProperties(
        contentAlignment = ContentAlignment.TOP,
        rowImageType = RowImageType.CIRCULAR,
        titleMaxLine = TextLinePolicy.MULTILINE,
        rowImageScaleType = ContentScale.FillBounds,
        titleTextStyle = RTextDesignProperties(
            textColor = getTitleColor(
                transactionInfo.transactionType
            ), textType = RLocalTypography.body_m
        ),
        descTextStyle = RTextDesignProperties(
            textMaxLine = TextLinePolicy.MULTILINE,
            textColor = RColor.SECONDARYTEXT,
            textType = RLocalTypography.subhead_r
        ),
        isDividerEnable = index != lastIndex,
        actionTextStyle = RTextDesignProperties(
            textColor = RColor.SECONDARYTEXT,
            textType = RLocalTypography.caption_m
        ),
        overlineTextStyle = RTextDesignProperties(
            textColor = getOverlineTextColor(
                transactionInfo.transactionType
            ), textType = RLocalTypography.caption_m
        )
    )
    RListItem(properties = rowContentProperties, dataProperties = dataProperties)
}

/**
 * When visible is false, nothing is composed, not even an empty Column. enabled only greys out the
 * button and does not hide it.
 */
@Composable
fun DisplayViewMoreButton(
    visible: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    if (visible) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RTextButton(
                buttonText = AppUtils.getStringResource(R.string.redTv_view_more_txt),
                enabled = enabled,
                onClick = onClick
            )
        }
    }
}

@Composable
fun FilterChipDisplay(
    selectedFilter: TransactionFilter,
    onSelect: (TransactionFilter) -> Unit,
) {
    // The remembered scroll state keeps the chip row's scroll position across recompositions. The
    // 16dp padding is applied after horizontalScroll, so it sits around the scrolling row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Chips keep the order of getFiltersList(), and the selected one is matched by equality with
        // selectedFilter.
        getFiltersList().forEach { filter ->
            RChip(
                selected = selectedFilter == filter,
                onClick = {
                    onSelect(filter)
                },
                text = AppUtils.getStringResource(filter.text),
                colors = RChipDefaults.chipsDefaultColors(
                    backgroundColor = RColor.PRIMARYCONTAINER,
                    textColor = RColor.PRIMARYTEXT
                )
            )
        }
    }
}

/**
 * Renders the history list and the view-more button when the history has loaded.
 */
@Composable
fun TransactionHistoryDisplay(
    selectedFilter: TransactionFilter,
    showViewMore: Boolean,
    enabled: Boolean,
    walletHistoryUiState: GenericUIState,
    showSign: Boolean,
    dispatch: (Action) -> Unit
) {
    if (walletHistoryUiState is GenericUIState.Success<*>) {
        val transactions =
            walletHistoryUiState.successData as List<WalletTransactionUiItem>

        // Each entry is composed directly in the parent Column, not in a lazy list, so every entry
        // is composed at once. The when branches on the entry's runtime type, so date headers and
        // transactions can appear in any order.
        transactions.forEachIndexed { index, uiItem ->
            when (uiItem) {
                is WalletTransactionUiItem.DateItem -> AddDateFrame(index, uiItem.year)
                is WalletTransactionUiItem.WalletTransactionItem -> DisplayTransactionItem(
                    index,
                    transactions.lastIndex,
                    uiItem.transactionInfo,
                    showSign
                )
            }
        }

        // View more dispatches three actions in order. It first turns on the button's loader, then
        // clears the stored limit to null, and finally requests the history with a null limit for
        // the selected filter's value. After the limit is cleared, later chip taps also send a
        // null limit, as long as the caller passes the stored limit back in.
        DisplayViewMoreButton(visible = showViewMore, enabled = enabled) {
            dispatch(WalletScreenActions.EnableViewMoreButtonLoader(isLoading = true))
            dispatch(WalletScreenActions.UpdateTransactionLimitAtState(limit = null))
            dispatch(
                WalletApiActions.GetWalletTransactionHistoryAction(
                    limit = null, transactionType = selectedFilter.value
                )
            )
        }
    } else if (walletHistoryUiState == GenericUIState.Loading) {
        // Only the Loading state shows this loader. An Error or any other history state renders
        // nothing inside this function.
        TransactionListLoader()
    }
}
