/*
 * Shows a bottom sheet with a title and two multi-line info rows, each pairing a question with its
 * explanation text. The public composable wraps the private content in BottomSheetContentV2 and
 * maps the secondary-action, close and dismiss events to one close-navigation dispatch; any other
 * sheet action is ignored. The content reads its texts from string resources on each composition.
 */
package com.lorralin.profile.wallet.ui.bottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.wallet.entities.action.WalletNavigationActions

@Composable
fun CashInfoBottomSheet(
    dispatch: (Action) -> Unit
) {
    BottomSheetContentV2(
        title = AppUtils.getStringResource(R.string.wallet_cash_info_title),
        actionText = null,
        titleStyle = TitleStyle.STANDARD,
        onClick = { action ->
            when (action) {
                is BottomSheetAction.BottomSheetSecondaryActionTab,
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    // All three exit paths send the same action, so the caller closes the sheet
                    // the same way whichever control was used.
                    dispatch(WalletNavigationActions.CloseCashInfoBottomSheet)
                }
                else -> {}
            }
        },
        content = {
            CashDetailInfoContent()
        }
    )
}

@Composable
private fun CashDetailInfoContent() {
    val context = LocalContext.current
    // The list is rebuilt on every recomposition, and the order of the adds is the display order.
    val pairs = ArrayList<Pair<String, String>>()
    pairs.add(Pair(context.getString(R.string.what_is_your_cash), context.getString(R.string.your_cash_description)))
    pairs.add(Pair(context.getString(R.string.what_is_offer_cash), context.getString(R.string.offer_cash_description)))

    // A divider is drawn under every row except the last. With two rows, index 0 gets one and
    // index 1 does not.
    pairs.forEachIndexed { index, pair ->
        RListItem(
            dataProperties = ListItemDataProperties(
                title = pair.first,
                description = pair.second
            ),
            properties = RowContentProperties(
                titleMaxLine = TextLinePolicy.MULTILINE,
                isDividerEnable = index != pairs.lastIndex
            ),
            rowType = RowType.MULTI_LINE_INFO
        )
    }
}
