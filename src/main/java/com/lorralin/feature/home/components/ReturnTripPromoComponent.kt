/*
 * Renders a home-screen card of return-trip offers from a generic UI state, drawing nothing unless
 * the state is a success. On success, the card's title and subtitle come from the model's route
 * metadata, and tapping an offer passes the route and the chosen offer id to a PromoViewModel.
 * That view model's offer-check state then drives two reactions: an effect that moves on to
 * journey selection once a filter id is known, and a bottom sheet shown when no offers are found.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.PromoViewModel
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.uiState.ReturnTripPromoHomeModel
import `in`.redbus.android.homeV2.components.NoOffersBottomSheet
import `in`.redbus.android.homeV2.components.OperatorOfferRow

/**
 * Ignores the requested class and always returns a new PromoViewModel through an unchecked cast.
 */
val promoViewModelFactory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return PromoViewModel() as T
    }
}


@Composable
internal fun ReturnTripPromoComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider
) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // Assumes a success here always carries a ReturnTripPromoHomeModel; any other payload
            // throws a ClassCastException.
            val data = uiState.successData as ReturnTripPromoHomeModel
            ReturnTripPromoItem(
                data = data,
                eventProvider = eventProvider
            )
        }

        is GenericUIState.Loading -> {
            // Nothing to show
        }

        is GenericUIState.Error<*> -> {
            // Nothing to show
        }
    }
}

@Composable
internal fun ReturnTripPromoItem(
    data: ReturnTripPromoHomeModel,
    eventProvider: BaseEventProvider,
    model: PromoViewModel? = viewModel(factory = promoViewModelFactory)
) {
    // The default argument supplies a view model, so this only throws if a caller passes null
    // explicitly.
    val promoModel: PromoViewModel = model!!
    val context = LocalContext.current

    // Keyed on the current offer-check value, so the effect restarts whenever a new, unequal value
    // is emitted. It proceeds only when loading has finished, the no-offers sheet is hidden and at
    // least one filter id is set.
    LaunchedEffect(promoModel.checkOffersData.value) {
        if (!promoModel.checkOffersData.value.isLoading &&
            !promoModel.checkOffersData.value.showNoOffersBottomSheet &&
            (promoModel.checkOffersData.value.campaignFilterId != null ||
                    promoModel.checkOffersData.value.tupleFilterId != null)
        ) {
            promoModel.onJourneyDataSelected(
                context,
                BusHomeEventProvider(),
                promoModel.checkOffersData.value.campaignFilterId,
                promoModel.checkOffersData.value.tupleFilterId,
            )
        }
    }
    //PROMO CARD
    HomeContainerView {
        OperatorOfferRow(
            modifier = Modifier
                .background(RColor.COMPONENT.getColor())
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
            sectionTitle = (data.metaInfo?.srcName ?: "") +" \u2192 "+ (data.metaInfo?.destName ?: ""),
            sectionSubtitle = data.subTitle ?: data.metaInfo?.text ?: stringResource(R.string.return_trip_title),
            offerCardList = data.returnTripItems,
            onCardClick = { clickedOffer, operatorName ->
                promoModel.onPromoCardClick(
                    context,
                    srcData = CityData(
                        (data.metaInfo?.srcId ?: 0).toLong(),
                        data.metaInfo?.srcName ?:""
                    ),
                    dstData = CityData(
                        (data.metaInfo?.destId ?: 0).toLong(),
                        data.metaInfo?.destName ?:""
                    ),
                    campaignFilterId = clickedOffer,
                    eventProvider = eventProvider
                )
                eventProvider.returnTripSectionClicked(operatorName, "HomeScreen")
            }
        )
    }
    // run lets the sheet's callbacks call view model members directly. The sheet stays in
    // composition only while the no-offers flag is true.
    promoModel.run {
        if (checkOffersData.value.showNoOffersBottomSheet) {
            NoOffersBottomSheet(
                title = couponCodeState.value,
                onSearchClicked = {
                    BusHomeEventProvider().noPromoSearchClicked("RevampedPromoPage")
                    onCouponViewBusesClicked(context, BusHomeEventProvider()) },
                onCtaClicked = {
                    onCouponCodeCopyClicked(context) },
                onClosed = this::onCouponBottomSheetClosed
            )
        }
    }

}
