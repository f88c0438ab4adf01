/*
 * Shows a user's bookings split into three status tabs (ONGOING, COMPLETED, CANCELLED) and loads
 * more pages as the list is scrolled. The fragment dispatches fetch actions to its view model.
 * Each state passed to setupViews is copied into a Compose state holder, and the content built in
 * onCreateView reads that holder, so a new state redraws the screen. A tab click dispatches
 * ResetNewTabData and then asks for page 1 of that status, and reaching the last row asks for the
 * next page. Each booking row is a view-binding layout filled from the response, and small
 * composables draw the tab strip, underline and spinner.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.base.BaseFlywheelFragment
import com.lorralin.feature.ondcAuto.base.BaseFlywheelViewModel
import com.lorralin.feature.ondcAuto.base.flywheelViewModels
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoMyBookingsActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoMyBookingsState
import com.lorralin.feature.ondcAuto.entities.states.Status
import com.lorralin.feature.ondcAuto.helper.OndcAutoMyBookingsDependencyProvider
import com.lorralin.ondcAuto.databinding.ItemMytripsAutoBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.core.utils.DateUtils
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse
import com.lorralin.ondcAuto.R
import com.lorralin.ondcAuto.databinding.ItemAutoProgressBarBinding

class OndcAutoBookingFragment :
    BaseFlywheelFragment<ItemMytripsAutoBinding, OndcAutoMyBookingsState>(
        bindingFactory = { inflater, container, attachToParent ->
            ItemMytripsAutoBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }
    ) {

    override val viewModel: BaseFlywheelViewModel<OndcAutoMyBookingsState> by flywheelViewModels { OndcAutoMyBookingsDependencyProvider.getMyBookingsScreenViewModel( requireActivity()) }
    // Latest state, null until setupViews first runs; while null the when below matches else, so
    // only the tab strip is drawn.
    val stateUpdate = mutableStateOf<OndcAutoMyBookingsState?>(null)

    // Order matters: selectedTabIndex indexes into this list, and the chosen entry is sent as the
    // status string of every fetch.
    val listStatus = listOf("ONGOING","COMPLETED","CANCELLED")
    // Index of the highlighted tab; the pager reads it when asking for later pages, so paging
    // stays on the tab the user picked.
    val selectedTabIndex = mutableIntStateOf(0)
    val selectedTab = mutableStateOf<String?>(null)

    // Copying the state into a Compose state object is what makes the composable content in
    // onCreateView recompose with the new data.
    override fun setupViews(state: OndcAutoMyBookingsState) {
        stateUpdate.value = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onCreateView, so recreating only the view does not fire the
        // analytic action or refetch page 1 of the first tab.
        dispatch(OndcAutoMyBookingsActions.OnMyBookingTabClickAnalyticAction)
        dispatch(OndcAutoMyBookingsActions.GetMyBookingsData(1, listStatus[selectedTabIndex.intValue]))


    }

    // Returns a ComposeView instead of inflating the binding given to the base class; if the
    // fragment has no context, composeView is null and null is returned.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       val composeView = context?.let {
            ComposeView(it)
        }
        composeView?.setContent {
            val scope = rememberCoroutineScope()
            // Drives LoadingLayout's spinner: set true in the LOADING branch and false in the
            // SUCCESS branch.
            val openBottomSheet = remember { mutableStateOf(false) }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color(0xFFDEDEDE)),
                verticalArrangement = Arrangement.Top
            ) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(RColor.BACKGROUND2.getColor()), horizontalArrangement = Arrangement.Start) {
                    // Page 1 for the clicked label is requested right after ResetNewTabData;
                    // BookingTabLayout passes the label as nullable, hence orEmpty.
                    BookingTabLayout(listStatus, selectedTabIndex) { label, index ->
                        selectedTabIndex.intValue = index
                        selectedTab.value = label
                        dispatch(OndcAutoMyBookingsActions.ResetNewTabData)
                        dispatch(OndcAutoMyBookingsActions.GetMyBookingsData(1, label.orEmpty()))
                    }


                }

                // A null state or any status other than LOADING and SUCCESS leaves the area below
                // the tabs empty.
                when (stateUpdate.value?.status) {
                    Status.LOADING -> {
                        // LOADING replaces the whole list with the spinner rather than drawing
                        // over it.
                        openBottomSheet.value = true
                        LoadingLayout(openBottomSheet)
                    }

                    Status.SUCCESS -> {
                        openBottomSheet.value = false
                        // Created inside the SUCCESS branch, so if a state switches to LOADING
                        // this branch leaves composition and the scroll position and paging effect
                        // start fresh when SUCCESS returns.
                        val listState = rememberLazyListState()
                        // Request the next page once the last item of the list becomes visible
                        LaunchedEffect(listState) {
                            // Emits the index of the last visible row. distinctUntilChanged keeps
                            // small scrolls that leave the same last row from firing again, and
                            // the filter reads the list size at emission time. Example: with 10
                            // bookings, the effect fires when index 9 becomes the last visible
                            // row.
                            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                                .distinctUntilChanged()
                                .filter { it == stateUpdate.value!!.list.size - 1 }
                                .collect {

                                    val currentPageNumber = stateUpdate.value!!.currentPageNumber
                                    // With no response this falls back to the current page; a missing nextPageNumber
                                    // reads as 1. Only a page after the current one is requested.
                                    // Example: currentPageNumber 2 and nextPageNumber 3 loads page
                                    // 3. If both are 1, or the server repeats the current page,
                                    // nothing is dispatched, which ends paging instead of
                                    // refetching the same page.
                                    val nextPageToLoad = stateUpdate.value!!.bookingResponse?.nextPageNumber?:currentPageNumber

                                    if(nextPageToLoad > currentPageNumber) {
                                        // Unlike the page-1 requests this passes true as a third
                                        // argument, and the status comes from selectedTabIndex
                                        // rather than a captured label.
                                        scope.launch {
                                            dispatch(
                                                OndcAutoMyBookingsActions.GetMyBookingsData(
                                                    nextPageToLoad,
                                                    listStatus[selectedTabIndex.intValue],
                                                    true
                                                )
                                            )
                                        }
                                    }
                                }
                        }
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxHeight()
                                .background(Color(0xFFDEDEDE))
                                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 0.dp),
                            state = listState,
                            verticalArrangement = Arrangement.spacedBy(12.dp),

                            ) {
                            stateUpdate.value?.let {
                                // One row per booking with no key, so rows are identified by
                                // position.
                                items(it.list.size) { index ->

                                    val bookingDetailResponse = it.list[index]
                                    // Rows are skipped entirely if the fragment has no context.
                                    context?.let { fragmentContext ->
                                        BookingItemLayout(
                                            bookingDetailResponse,
                                            fragmentContext,
                                            viewModel::dispatch
                                        )
                                    }


                                }
                                // The footer sits at index list.size, so it never matches the
                                // pager's filter on list.size - 1.
                                if(stateUpdate.value!!.loadMoreItems) {
                                    item {
                                        Row(
                                            Modifier
                                                .fillMaxWidth()
                                                .height(40.dp)
                                                .padding(
                                                    horizontal = 16.dp
                                                ), horizontalArrangement = Arrangement.Center) {
                                            Text(text = "Loading more Bookings...", style = TextStyle(fontSize = 7.em))

                                        }

                                    }
                                }
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        return composeView
    }

}

/**
 * Fills one booking card from the response by inflating the item layout and setting its views.
 * Opening the card is handed to BookingTupleClickListener along with the dispatch function.
 */
@Composable
@SuppressLint("SetTextI18n")
fun BookingItemLayout(
    orderDetailsResponse: OndcAutoMyBookingsResponse.BookingDetailsResponse,
    context: Context,
    dispatch: (Action) -> Unit
) {
    // The update block reruns on recomposition, setting the views again from the current response.
    AndroidViewBinding(ItemMytripsAutoBinding::inflate) {
        cardView.visibility = View.VISIBLE
        val status = orderDetailsResponse.status
        bookingStatus.text = status
        // Only CANCELLED changes the status text color; other statuses keep the layout's color.
        if (orderDetailsResponse.status == "CANCELLED") {
            bookingStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.primaryColor
                )
            )
        }
        bookingArea.text =
            "${orderDetailsResponse.boardingPoint} \u2192 ${orderDetailsResponse.droppingPoint}"
        // Ongoing bookings show the vehicle icon in the business unit slot instead of the category slot
        when (orderDetailsResponse.itemType) {
            "Cab" -> {
                if (orderDetailsResponse.status != "ONGOING") categoryImg.setImageResource(
                    R.drawable.ic_white_cab
                )
                else businessUnitImg.setImageResource(R.drawable.ic_white_cab)
            }

            "Auto" -> {
                if (orderDetailsResponse.status != "ONGOING") categoryImg.setImageResource(
                    R.drawable.ic_white_auto
                )
                else businessUnitImg.setImageResource(R.drawable.ic_white_auto)
            }

            "Bike" -> {
                if (orderDetailsResponse.status != "ONGOING") categoryImg.setImageResource(
                    R.drawable.ic_white_bike
                )
                else businessUnitImg.setImageResource(R.drawable.ic_white_bike)
            }
        }
        bookingType.text = orderDetailsResponse.itemType
        serviceName.text = orderDetailsResponse.serviceProviderName

        // A null dateOfService leaves date null, so the day and week fields are set to null text.
        val date = orderDetailsResponse.dateOfService?.let { DateUtils.formatDateTime(it) }

        // The date string is split at its first space. Example: for "A B", dayDate gets "A" and
        // dayMonth gets "B"; with no space, both get the whole string, because substringAfter
        // returns the input when the delimiter is missing.
        dayDate.text = date?.date?.split(" ")?.first()
        dayWeek.text = date?.day
        // Ongoing bookings skip this block and keep the layout's own background, visibility and
        // month field.
        if (orderDetailsResponse.status != "ONGOING") {
            dateholder.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            dayMonth.visibility = View.VISIBLE
            dayMonth.text = date?.date?.substringAfter(" ")
            businessUnitImg.visibility = View.GONE
            conditionalConstraint.visibility = View.VISIBLE
        }

        cardView.setOnClickListener(
            BookingTupleClickListener(
                context,
                orderDetailsResponse,
                dispatch
            )
        )
    }
}

/**
 * Draws nothing when tabs is null. Null labels are shown as empty text, but the callback still
 * receives the original nullable label together with its index, and the selected index is updated
 * after the callback runs.
 */
@Composable
fun BookingTabLayout(
    tabs: List<String?>?,
    selectedCategoryIndex: MutableIntState,
    getMyBookingForStatus: (String?, Int) -> Unit
) {
    tabs?.let {
        BookingTabsLayout(
            selectedCategoryIndex,
            tabs.map { it ?: "" },
            onTabItemClicked = { i: Int ->
                getMyBookingForStatus.invoke(tabs[i], i)
                selectedCategoryIndex.intValue = i
            })
    }
}

/**
 * Reading selectedItemPos.value during composition makes the strip recompose and move the
 * highlight whenever the index changes.
 */
@Composable
fun BookingTabsLayout(
    selectedItemPos: MutableIntState,
    list: List<String>,
    onTabItemClicked: (Int) -> Unit
) {
    // The background box spans the strip; SpaceAround spreads the tabs evenly across the full
    // width.
    Box(modifier = Modifier.background(RColor.FULLWHITE.color)) {
        LazyRow(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            itemsIndexed(list) { index, item ->
                TabItem(
                    item,
                    selectedItemPos.value == index,
                    onClick = { onTabItemClicked(index) }
                )
            }
        }
    }

}

@Composable
fun LoadingLayout(isLoading: MutableState<Boolean>) {
    // Inflates the progress bar layout and shows it only while isLoading is true, otherwise
    // collapsing it with GONE.
    AndroidViewBinding(ItemAutoProgressBarBinding::inflate) {
        progressBar.visibility = if (isLoading.value) View.VISIBLE else View.GONE
    }
}

/**
 * The 3dp underline drawn under the selected tab.
 */
@Composable
private fun TabDividerView(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .height(3.dp)
            .background(Color(0xFFD84E55))
    )
}

@Composable
private fun TabItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // IntrinsicSize.Max sizes the box to its text plus padding, so the underline's fillMaxWidth
    // matches the tab, not the whole strip; the padding area is also clickable.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable { onClick() }

    ) {
        val font =
            FontFamily(Font(R.font.montserrat_regular_font))
        // Selected tabs use a red text color matching the underline's family; others use a dark
        // gray.
        val textColor = if (selected) Color(0xFFBC2931) else Color(0xFF3E3E52)

        Text(
            text = text,
            modifier = Modifier
                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 9.dp)
                .align(Alignment.TopCenter),
            color = textColor,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Thin,
                fontFamily = font,
                lineHeight = 20.sp
            )
        )

        // Aligned to the bottom of the box, under the text's 9dp bottom padding.
        if (selected) TabDividerView(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        )
    }
}
