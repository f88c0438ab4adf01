/*
 * Composable function object that renders the search widget as a lazy-list item, wiring each
 * widget callback to the view model through a small function object and its animations to the
 * shared screen object.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.SearchWidgetV2
import com.lorralin.feature.home.events.BaseEventProvider

class SearchWidgetItem(
    private val model: HomeViewModel,
    private val provider: BaseEventProvider,
    private val sgmy: CommonHomeScreenSGMY,
    private val animation: PersonalizedModel.SearchWidgetAnimation
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // None of these callback objects is remembered, so a fresh set is built on every
        // recomposition of this item.
        SearchWidgetV2(
            businessUnit = BusinessUnit.INTL_HOME,
            isReturnTicketSelected = SearchWidgetFirstLambda(model),
            selectedSource = model.selectedSrc.value,
            selectedDestination = model.selectedDst.value,
            dateOfJourneyData = model.selectedDate,
            returnDateOfJourneyData = model.selectedReturnDate,
            srcDstLocation = SrcDstLocationRef(model),
            swapLocation = SwapLocationRef(model),
            bluEventProvider = provider,
            downtimeBannerInfo = model.downtimeBannerSearch.value,
            isRefreshHomePage = RefreshHomePageRef(model),
            isFromSrp = false,
            srcText = AppUtils.getStringResource(R.string.rubi_search_header_text),
            validateReturnDateOfJourneyData = ValidateReturnDateRef(model),
            upperAnimationView = { width -> SearchWidgetAnimationUpper(sgmy, animation, model)(width) },
            bottomAnimationView = { SearchWidgetAnimationLower(sgmy, animation, model)() },
            showAnimation = true
        )
    }
}
