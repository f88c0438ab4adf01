/*
 * Shows a voucher payment screen with two tabs, one for scanning a QR code and one for manual
 * entry, over a swipeable pager. The public screen asks once for the voucher bank images through
 * dispatch, then places the content inside a Scaffold. One pager state sets both the selected tab
 * and the indicator, so tab taps and swipes stay in step. The dispatch callback and UI state are
 * passed through to each page.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.vietQR

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState
import kotlinx.coroutines.launch

@Composable
private fun VietQRScreenContent(
    dispatch: (Action) -> Unit,
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    orderDetailsUIState: OrderDetailsUIState,
    orderDetailsResponse: OrderDetails?,
) {
    // The order of these titles must match the page branches below. The list size must also equal
    // the pager's page count, or tabPositions[currentPage] can go out of range.
    val tabTitles = listOf(AppUtils.getStringResource(R.string.viet_scan_qr), AppUtils.getStringResource(R.string.viet_manual))
    // The page count is fixed at 2, matching the two titles and the two branches of the when.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })
    // animateScrollToPage is a suspend call and onClick is not, so tab clicks launch it in this
    // scope.
    val scope = rememberCoroutineScope()

    Column {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            containerColor = RColor.FULLWHITE.getColor(),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = RColor.PRIMARY.getColor()
                )
            },
            divider = {}
        ) {
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { RText(title, color = RColor.PRIMARYTEXT.getColor()) }
                )
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            when (page) {
                0 -> VoucherQrContent(dispatch,voucherDetailsUIState,orderDetailsUIState, orderDetailsResponse)
                // Unlike the QR page, the manual page does not get the order details response.
                1 -> VoucherManualContent(dispatch,voucherDetailsUIState,orderDetailsUIState)
            }
        }
    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun VietQRVoucherScreen(
    dispatch: (Action) -> Unit,
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    orderDetailsUIState: OrderDetailsUIState,
    orderDetailsResponse: OrderDetails?,
) {

    // With Unit as its key, this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        dispatch(VouchersScreenActions.VoucherOrderDetailsAction.GetVoucherBankImagesAction)
    }

    // The content ignores the Scaffold's padding parameter, which is why the lint warning above is
    // suppressed.
    Scaffold(
        modifier = Modifier
            .background(RColor.BACKGROUND.getColor())
    ) {
        VietQRScreenContent(dispatch,voucherDetailsUIState,orderDetailsUIState, orderDetailsResponse)
    }

}
