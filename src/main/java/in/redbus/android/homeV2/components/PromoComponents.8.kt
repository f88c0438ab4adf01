package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.promo.PromosLoadingScreen
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.home.components.getSrcLauncherForActivityResult
import com.lorralin.feature.home.events.BusHomeEventProvider
import `in`.redbus.android.homeV2.PromoViewModel

// The promo screen composable: loads promo details, shows the loading, promo or no-internet
// state, and the search, offers and coupon sheets.
@Composable
fun PromoScreen(
    modifier: Modifier = Modifier,
    viewModel: PromoViewModel
) {

    val context = LocalContext.current
    val scrollState = rememberScrollState()

    val threshold = with(LocalDensity.current) { 100.dp.toPx() }
    val scrolledBeyondThreshold = remember(scrollState) {
        // derivedStateOf turns the scroll offset into a boolean, so readers recompose only when
        // the offset crosses the threshold, not on every scrolled pixel. For example, at density
        // 2.0 the threshold is 200 px.
        derivedStateOf { scrollState.value > threshold }
    }

    // Keyed on Unit, so this runs once each time the screen enters composition. The fetch is
    // started first because collect suspends until the effect is cancelled, and nothing placed
    // after it would run.
    LaunchedEffect(Unit) {
        viewModel.fetchPromoDetails()
        viewModel.toastMessage.collect(toastCollector(context))
    }


    // Loading wins over any existing details. The no-internet branch is reached only when loading
    // has finished with null details.
    if (viewModel.promoDetailsState.value.isLoading) {
        PromosLoadingScreen()
    } else if (viewModel.promoDetailsState.value.promoDetails != null) {

        // All insets are zero, so Scaffold adds no system-bar padding and innerPadding covers only
        // the top bar.
        val contentWindowInsets = WindowInsets(left = 0.dp)
        Scaffold(
            topBar = {
                val promo = viewModel.promoDetailsState.value.promoDetails!!
                PromoTopBar(!scrolledBeyondThreshold.value, promo.promoCount, promo.boCount, promo.promoImgUrl)
            },
            contentWindowInsets = contentWindowInsets
        ) { innerPadding ->

            LaunchedEffect(viewModel.checkOffersData.value) {
                checkOffersEffect(viewModel, context)
            }

            PromoMainComponent(
                modifier = modifier
                    .padding(innerPadding)
                    .background(RColor.BACKGROUND.getColor())
                    .fillMaxSize(),
                promo = viewModel.promoDetailsState.value.promoDetails!!,
                scrollState = scrollState,
                onAction = promoMainSearchAction(context, viewModel),
                onClose = promoMainCloseAction(viewModel)
            )
        }


        // These sheets are composed after the Scaffold so they draw over the promo content.
        if (viewModel.showSearchBottomSheet.value) {
            val srcLauncher = getSrcLauncherForActivityResult {
                    requestType, updatedLocation ->
                viewModel.onLocationSelected(requestType, updatedLocation)
            }

            PromoSearchBottomSheet(
                context = LocalContext.current,
                srcDataState = viewModel.srcDataState,
                dstDataState = viewModel.dstDataState,
                dojDataState = viewModel.dojDataState,
                onSourceClicked = {   viewModel.onSourceSelectClicked(context,srcLauncher)  },
                onDestinationClicked = {   viewModel.onDestinationSelectClicked(context,srcLauncher)  },
                onDateClicked = {   viewModel.onDateSelectClicked(context)  },
                onSwapClicked = viewModel::onSwapClicked,
                onTodayClicked = viewModel::onTodayClicked,
                onTomorrowClicked = viewModel::onTomorrowClicked,
                onSearchClicked = {  viewModel.onSearchClicked()},
                onClose = viewModel::onSearchBottomSheetClosed
            )

        }

        if (viewModel.checkOffersData.value.showNoOffersBottomSheet) {
            NoOffersBottomSheet(
                viewModel.couponCodeState.value,
                {
                    BusHomeEventProvider().noPromoSearchClicked("RevampedPromoPage")
                    val eventProvider = BusHomeEventProvider()
                    viewModel.onCouponViewBusesClicked(context,eventProvider)
                },
                { viewModel.onCouponCodeCopyClicked(context)},
                viewModel::onCouponBottomSheetClosed
            )
        }

    }
    else {
        val contentWindowInsets = WindowInsets(left = 0.dp)
        Scaffold(
            topBar = {},
            contentWindowInsets = contentWindowInsets
        ) {
            innerPadding -> NoInternetComponent(
                modifier = Modifier.padding(innerPadding),
                onAction = noInternetRetryAction(context, viewModel)
            )
        }
    }
}
