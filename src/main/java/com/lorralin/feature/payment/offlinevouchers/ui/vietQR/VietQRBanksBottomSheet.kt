/*
 * Shows the VietQR banks a voucher order supports, as a count heading and a row of bank logos.
 * When there are more than MIN_BANKS banks, only three logos appear, followed by a tappable "more"
 * label that opens a modal bottom sheet. That sheet holds BankSearchApp, a search field above a
 * lazy list of bank rows. Each keystroke is dispatched as UpdateQueryAction and also kept locally.
 * The list only renders state.filteredBankData as given, so narrowing it by query is left to
 * whoever handles that action. SupportedBanksSection owns the showBS flag, and the sheet's close
 * path resets it through onDismiss.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.vietQR

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.ratingsandreview.ui.Keyboard
import com.lorralin.core.ratingsandreview.ui.keyboardAsState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState.VoucherDetailsUIState
import kotlinx.coroutines.launch

/**
 * Compared with a strict greater-than, so lists of three or more banks take the preview-plus-sheet
 * path and lists of zero to two show every logo.
 */
const val MIN_BANKS = 2
/**
 * Search field plus result list, placed inside the bottom sheet. It sends queries out through
 * dispatch and draws whatever filteredBankData the caller passes back in.
 */
@Composable
fun BankSearchApp(dispatch: (Action) -> Unit,state : VoucherDetailsUIState.BankDetailsUIState?) {
    // Remembered locally so the field shows typed text at once, without waiting for the dispatched
    // query to come back through state. It starts empty each time the sheet is opened, because
    // closing the sheet removes this composable from composition.
    val searchQuery = remember { mutableStateOf("")}
    Column(verticalArrangement = Arrangement.Top) {
        // onValueChange passes each new string to dispatch first and then to local state, so both
        // see the same text.
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = {
                dispatch(VouchersScreenActions.VoucherOrderDetailsAction.UpdateQueryAction(it))
                searchQuery.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            placeholder = { Text("Search...") },
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = "Search", tint = Color.Gray)
            },
        colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = RColor.BACKGROUND.getColor(),
            unfocusedContainerColor = RColor.BACKGROUND.getColor(), disabledContainerColor = RColor.BACKGROUND.getColor(),
            unfocusedBorderColor = Color.Transparent,
            focusedBorderColor = Color.Transparent, cursorColor = Color.Black),
            singleLine = true,
            shape = RoundedCornerShape(50)
        )

        // imePadding keeps the lower rows above the on-screen keyboard while the search field has
        // focus.
        LazyColumn(modifier = Modifier.imePadding()){
            // If state or its filteredBankData is null, the list is empty and only the search
            // field shows.
            if(state != null && state.filteredBankData != null)
                // Rows are built by index count and read from the same list, so the count and the
                // lookups stay in step within one composition.
                items(state.filteredBankData.size) { index ->
                    val bank = state.filteredBankData[index]
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp), horizontalArrangement = Arrangement.Start
                    ) {
                        // Each logo is loaded from the bank's imageUrl into a 40dp square, with
                        // the name to its right.
                        RImageView(
                            imageModel = RContent(type = RContentType.IMAGE_URL, source = bank.imageUrl),
                            modifier = Modifier.size(40.dp)
                        )
                        RText(
                            text = bank.bankName,modifier = Modifier
                                .padding(start = 16.dp)
                                .align(Alignment.CenterVertically),
                            style = MaterialTheme.localTypography.body_m
                        )
                    }
                    // A divider is drawn under every row, the last one included.
                    RBaseDivider()
                }
        }

    }
}
/**
 * Bottom sheet wrapper whose visibility is controlled by the caller through showBS. The caller
 * learns of a close only through onDismiss.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun SearchBanksBottomSheet(showBS: Boolean,bankData: VoucherDetailsUIState.BankDetailsUIState?,dispatch: (Action) -> Unit, onDismiss : () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // Read on each recomposition, so the keyboard-open flag below follows the current keyboard
    // state.
    val keyboardState by keyboardAsState() // Observe keyboard state
    val isKeyboardOpened = remember { mutableStateOf(false) } // Track keyboard visibility separately
    // Reassigned during every composition, so it mirrors keyboardState and never holds a stale
    // value on its own.
    isKeyboardOpened.value = (keyboardState == Keyboard.Opened)
    // The current keyboard-open flag is handed to the sheet-state factory, so the sheet state is
    // built knowing whether the keyboard is up.
    val sheetState = rememberModalBottomSheetState(isKeyboardOpened.value) { true }
    // When false, nothing is composed, which drops the sheet and its search text.
    if (showBS){
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(BottomSheetDataPropertiesV2.Header(title = AppUtils.getStringResource(com.lorralin.feature.payment.R.string.vietqr_banks), leadingImageModel = RContent(RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.close_bs))),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                disableHeaderDivider = true,
                isNavigationEnabled = false,
                isCrossEnabled = false
            ),
            onClick = {action ->
                when(action){
                    is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest -> coroutineScope.launch {
                        // hide suspends, so it runs in a launched coroutine. onDismiss runs only
                        // after hide returns; if hide is cancelled, onDismiss is skipped and
                        // showBS stays true.
                        sheetState.hide(); onDismiss()
                    }
                    else -> {}
                }
            }){
            // Gets the same bankData object as the section. The sheet reads filteredBankData,
            // while the preview row reads bankData.
            BankSearchApp(dispatch, bankData)
        }
    }
}

/**
 * Summary block that renders nothing at all when bankData.bankData is null.
 */
@Composable
fun SupportedBanksSection(
    dispatch: (Action) -> Unit, bankData: VoucherDetailsUIState.BankDetailsUIState){
    if(bankData.bankData != null){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading receives the total bank count as a string argument to the resource.
            RText(
                text = AppUtils.getStringResource(com.lorralin.feature.payment.R.string.viet_banks_support, bankData.bankData.size.toString()),
                style = MaterialTheme.localTypography.subhead_b, textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // For example, size 10 takes this branch and size 2 takes the else branch.
                if (bankData.bankData.size > MIN_BANKS) {
                    // Remembered inside this branch, so if the list shrinks to two or fewer, the
                    // open flag is forgotten along with the sheet.
                    val showBS = remember { mutableStateOf(false) }
                    // Fixed indices 0 to 2 give exactly three logos. They exist because this
                    // branch needs at least three banks.
                    for (i in 0..2) {
                        RImageView(
                            imageModel = RContent(RContentType.IMAGE_URL, bankData.bankData[i].imageUrl),
                            modifier = Modifier
                                .width(80.dp)
                                .height(40.dp)
                                .padding(horizontal = 8.dp)
                        )
                    }
                    // The label count is the banks not shown in the preview: size 10 passes 7, and
                    // size 3 passes 0.
                    RText(text = AppUtils.getStringResource(com.lorralin.feature.payment.R.string.viet_more, bankData.bankData.size - 3),modifier = Modifier.padding(start = 15.dp).align(Alignment.CenterVertically)
                        .clickable {
                            // The analytics action is dispatched before the flag is set, once per
                            // tap.
                            dispatch(VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherShowMoreBanks)
                            showBS.value = true
                        }, style = MaterialTheme.localTypography.subhead_b, textDecoration = TextDecoration.Underline)
                    // Always composed in this branch, with visibility driven by showBS. The
                    // trailing lambda is onDismiss, which closes it again.
                    SearchBanksBottomSheet(showBS.value,bankData, dispatch){
                        showBS.value = false
                    }
                }
                else {
                    // Zero to two banks are all shown as narrower 45dp logos, with no "more" label
                    // and no sheet.
                    for (i in bankData.bankData.indices) {
                        RImageView(
                            imageModel = RContent(RContentType.IMAGE_URL, bankData.bankData[i].imageUrl),
                            modifier = Modifier
                                .width(45.dp)
                                .height(40.dp)
                                .padding(horizontal = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
