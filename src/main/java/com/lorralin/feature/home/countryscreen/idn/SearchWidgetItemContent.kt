/*
 * Builds the bus search widget as a lazy-list item and wires it to the view model. The current
 * source, destination, date, downtime banner and return promo data are read from the model, and
 * the click callbacks call back into it. The search click also gets the screen, the animation and
 * this item's index, and SearchWidgetAnimationContent fills the animation slot.
 */
package com.lorralin.feature.home.countryscreen.idn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.SearchWidget
import com.lorralin.feature.home.events.BaseEventProvider

class SearchWidgetItemContent(
    private val model: HomeViewModel,
    private val provider: BaseEventProvider,
    private val idn: BusScreenIDN,
    private val animation: PersonalizedModel.SearchWidgetAnimation,
    private val index: Int,

) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SearchWidget(
            businessUnit = BusinessUnit.BUS,
            swapButtonClick = swapButtonClick(model),
            selectedSrc = model.selectedSrc.value,
            selectedDst = model.selectedDst.value,
            selectedDate = model.selectedDate,
            onSrcClick = onSrcClick(model),
            onDstClick = onDstClick(model),
            onSearchClick = onSearchClick(idn, animation, model, index),
            animationContent = SearchWidgetAnimationContent(idn, animation, model),
            provider = provider,
            downTimeBannerData = model.downtimeBannerSearch.value,
            onDepartureCalendarClick = {
                model.openDepartureBookingCalendar()
            },
            onReturnCalendarClick = {
                model.openReturnBookingCalendar()
            },
            onRemoveReturnCalendarClick = {
                model.openEarlierSearchesFlow(model.selectedSrc.value, model.selectedDst.value, provider)
            },
            false,
            returnPromoBannerData = model.returnPromoDataList.value
        )

    }
}
