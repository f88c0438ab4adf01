/*
 * Renders the search widget as one lazy-list item and connects its callbacks to the home view
 * model and shared screen state. The prefill, swap, date-selection and generic callbacks all end
 * in model.getDefaultVlInfo, each with different arguments. Current values come from the model and
 * from pageState during composition. The widget writes back through two shared states:
 * isSheetShown opens the women bottom sheet, and model.womenDataShown records the toggle. The
 * upper and lower Lottie slots are passed through to HomeScreenCommon with the optional animation
 * model.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.components.SearchWidget
import com.lorralin.feature.home.events.BaseEventProvider

/**
 * Implements the composable LazyItemScope receiver function type, so an instance can be passed
 * wherever lazy-item content is expected.
 */
@Suppress("FunctionName")
internal class HomeScreenCommonSearchWidgetItem(
    private val model: HomeViewModel,
    private val pageState: MutableState<WomenHomePageData>,
    private val provider: BaseEventProvider,
    private val isSheetShown: MutableState<Boolean>,
    private val function: (Int, String) -> Unit,
    private val common: HomeScreenCommon,
    private val animation: PersonalizedModel.SearchWidgetAnimation?,
) : @Composable LazyItemScope.() -> Unit {

    /**
     * The receiver arrives as scope and is not used. Reading pageState.value here makes the item
     * recompose when the page data changes.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The swap callback ignores the widget's values and sends now=false, empty src, dst and
        // date, and the fixed source "home_page_search". The date callback joins the epochs with
        // LE_OP, so start 100 and end 200 become "100" + LE_OP + "200". The adult variant is used
        // only when backgroundImage is non-null.
        SearchWidget(
            launchMode = BusinessUnit.COMMON_HOME,
            prefillSrcCallback = { now, src, dst, date, searchType ->
                model.getDefaultVlInfo(
                    now = now,
                    src = src,
                    dst = dst,
                    date = date,
                    searchSource = searchType
                )
            },
            selectedSrc = model.selectedSrc.value,
            selectedDestination = model.selectedDst.value,
            selectedDate = model.selectedDate,
            swapSrcDstCallback = {
                model.getDefaultVlInfo(
                    now = false,
                    src = "",
                    dst = "",
                    date = "",
                    searchSource = "home_page_search"
                )
            },
            selectDateCallback = { src, dst, startEpoch, endEpoch, searchType ->
                model.getDefaultVlInfo(
                    now = false,
                    src = src,
                    dst = dst,
                    date = "$startEpoch$LE_OP$endEpoch",
                    searchSource = searchType
                )
            },
            GetSearchLottieAnimationUpper = { width, isVisible ->
                common.GetSearchLottieAnimationUpper(
                    animation,
                    model,
                    width,
                    isVisible
                )
            },
            GetSearchLottieAnimationLower = { isVisible, duration ->
                common.GetSearchLottieAnimationLower(
                    animation,
                    model,
                    isVisible,
                    duration
                )
            },
            provider = provider,
            downtimeBannerData = model.downtimeBannerSearch.value,
            BCFlow = { model.BCFlowData.value },
            callback = { string1, string2, isVisible ->
                model.getDefaultVlInfo(
                    now = isVisible,
                    src = string1,
                    dst = string2,
                    date = "",
                    searchSource = ""
                )
            },
            isRounded = true,
            isAdultVariant = pageState.value.backgroundImage != null,
            isWomenShown = model.womenDataShown.value,
            bgImageUrl = pageState.value.backgroundImage,
            showWomenBottomsheet = { isSheetShown.value = true },
            showAdultWomenToggleCheckbox = { isChecked ->
                onWomenToggle(isChecked,
                    model,
                    pageState.value.overallProfile,
                    {
                        // The first callback handed to onWomenToggle stores the checkbox value in
                        // the shared womenDataShown state.
                        model.womenDataShown.value = isChecked
                    },
                    {
                        // The second callback opens the women bottom sheet through the same
                        // isSheetShown state that the sheet item reads.
                        isSheetShown.value = true
                    })
            },
            wm_search_click = { act, hm ->
                function(act, hm)
            },
            isShrinkVisible = model.shrinkSearchWidgetData,
            isPerzResponseReceived = model.isPerzResponseReceived().value
        )
    }

}
