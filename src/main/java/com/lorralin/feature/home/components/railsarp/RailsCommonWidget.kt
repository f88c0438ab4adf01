/*
 * Renders a home-page rails widget as a horizontal pager of cards, choosing each page's card from
 * the item's type: a festive ARP card, a PNR toolkit card or an event-booking card.
 * RailsCommonWidget hands off to MainContent, which owns the pager state, the current page index
 * and the booking CTA button state, and shows a title card for the current page above
 * RailsWidgetList. Booking cards either open the solvidor page through onClick with a route string
 * built from the view model's location, or launch a get-notified screen whose result updates the
 * CTA. Analytics fire when a non-empty location arrives, when the title action is clicked and when
 * a booking card is clicked.
 */
package com.lorralin.feature.home.components.railsarp

import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.indicator.TextSnapIndicator
import com.belvalix.rubi.crystals.titles.LeadingIconStyle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpBookingDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDesignProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpViewActions
import com.belvalix.rubi.rails.gem.arp.ui.type1.RailsFestiveInfoCard
import com.lorralin.core.entities.home.CommonHomePageRailsData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.ui.R
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.ViewModelHelper
import com.lorralin.core.utils.enums.ArpPnrType
import com.lorralin.feature.home.PNRCardViewModel
import com.lorralin.feature.home.components.HomeContainerView
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import com.lorralin.feature.home.uiState.RailsCta
import com.lorralin.feature.home.uiState.RailsPnr
import com.lorralin.feature.home.uiState.RailsWidgetModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Built lazily on first use and shared by every call that keeps the default model; the factory
 * creates a PNRCardViewModel with no arguments, and viewModel() reuses that instance within the
 * same ViewModelStoreOwner.
 */
val pnrFactoryV2: ViewModelProvider.Factory by lazy {
    ViewModelHelper.viewModelFactory {
        PNRCardViewModel()
    }
}

/**
 * onClick receives the whole route string built by openSolvidorPage in MainContent, not just a
 * location; onEvent receives a copy of data describing the heading action.
 */
@Composable
fun RailsCommonWidget(widgetIndex: Int,
                      data: RailsPnr,
                      onClick: ((gpsLocation:String)-> Unit)?,
                      model: PNRCardViewModel = viewModel(factory = pnrFactoryV2),
                      onEvent: ((railsPnr: RailsPnr) -> Unit)? = null) {
    MainContent(widgetIndex, data, model, onClick, onEvent)
}

@Composable
private fun MainContent(
    widgetIndex: Int,
    data: RailsPnr,
    model: PNRCardViewModel,
    onClick: ((gpsLocation: String) -> Unit)?,
    onEvent: ((RailsPnr) -> Unit)? = null,
) {
    // Passed down so booking cards can start the get-notified screen and PNR cards get a context.
    val mContext = LocalContext.current
    // Index of the page the pager is on; RailsWidgetList writes it, and the title, image and list
    // type below read it, starting from the first page.
    val currentPosition = remember { mutableIntStateOf(0) }
    // Read on every composition, so the pager and indicator follow the current data list size.
    val pageCount = data.data.size
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { pageCount }
    )

    // These three states are remembered without keys, so a later data with different
    // arpDataProperties does not reset them; only the activity result in OnLoadRailsArp changes
    // them after the first composition.
    val buttonText = remember {
        mutableStateOf(data.arpDataProperties?.buttonText)
    }
    val buttonIcon = remember {
        mutableStateOf(data.arpDataProperties?.buttonIcon)
    }
    val isArpCtaButtonEnable = remember {
        mutableStateOf(data.arpDataProperties?.isCtaButtonEnable)
    }
    // Rebuilt only when onClick changes; for example location "Pune" and type "4" give
    // "RAILS?gpsLocation=Pune&fromWhere=<COMMON tag>&type=4", and a null type is written as the
    // text "null" by the string template.
    val openSolvidorPage: (String, String?) -> Unit = remember(onClick) {
        { location, type ->
            onClick?.invoke("RAILS?gpsLocation=$location&fromWhere=${Verticals.COMMON.verticalTag}&type=$type")
        }
    }

    // Keyed on Unit, so it starts once when the widget enters composition and keeps collecting;
    // the load event is sent for each emitted location that is not empty, skipping the empty
    // value.
    LaunchedEffect(key1 = Unit) {
        model.location.collectLatest {
            if (it.isNotEmpty()) {
                RailsRubiconPnrAnalytics.onEventComHomeRailWidgetLoad(it,
                    data.whoAtFirst, widgetIndex)
            }
        }
    }

    // getOrNull keeps an empty list or an out-of-range index from throwing; the empty image
    // fallback makes the heading use the local drawable instead.
    val title = data.data.getOrNull(currentPosition.intValue)?.title ?: ""
    val imageUrl = data.data.getOrNull(currentPosition.intValue)?.image ?: ""

    HomeContainerView(content = {
        Column(verticalArrangement = Arrangement.Top) {

            // The heading action reports the current page in cta and gathers every non-null pnr
            // across all items, passing null instead of an empty list when none exist.
            RailsWidgetHeadingComponent(
                title = title,
                imageUrl = imageUrl,
                location = model.location.collectAsState().value,
                listType = model.getTypeByPosition(data.data.getOrNull(currentPosition.intValue)),
                {onEvent?.invoke(data.copy(cta = RailsCta(currentPosition.intValue),
                    railsWidgetModel = RailsWidgetModel(data.data.mapNotNull { it.pnr }.ifEmpty { null })))}
            )
            RailsWidgetList(
                pagerState,
                pageCount,
                currentPosition,
                data,
                model,
                widgetIndex,
                openSolvidorPage,
                buttonText,
                buttonIcon,
                isArpCtaButtonEnable,
                mContext
            )
        }
    })
}

@Composable
private fun RailsWidgetHeadingComponent(
    title: String,
    imageUrl: String,
    location: String,
    listType: String,
    onEvent: (() -> Unit)? = null
) {
    // The leading icon comes from the remote URL when one is given, otherwise from the bundled PNR
    // widget drawable.
    RTitleCard(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        TitleContentProperties(
            title = TextDesignProperties(titleType = TitleStyle.LARGE),
            leadingIcon = imageUrl.takeIf { it.isNotEmpty() }?.let {
                RContent(
                    type = RContentType.IMAGE_URL,
                    source = it
                )
            } ?: RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_leading_pnr_widget_icon
            ),
            leadingIconStyle = LeadingIconStyle.LARGE
        ),
        dataProperties = RTitleDataProperties(title = title)
    , actionProvider = object : ActionProvider { override fun performedAction(it: Action) {
        // Other title actions are ignored; a click first logs analytics with the location and list
        // type, then calls onEvent.
        if (it is TitleActionProvider.ActionClicked) {
            RailsRubiconPnrAnalytics.onEventComHomeRailWidgetClose(location,listType)
            onEvent?.invoke()
        }
    } })
}


@Composable
private fun RailsWidgetList(
    pagerState: PagerState,
    pageCount: Int,
    currentPosition: MutableIntState,
    data: RailsPnr,
    model: PNRCardViewModel,
    widgetIndex: Int,
    openSolvidorPage: ((location: String, type: String?) -> Unit)?,
    buttonText: MutableState<String?>,
    buttonIcon: MutableState<Int?>,
    isArpCtaButtonEnable: MutableState<Boolean?>,
    mContext: Context,
) {
    // currentPosition is set from pagerState.currentPage, not from currentIndex, so every composed
    // page writes the same settled page index; items whose index is missing or whose type matches
    // none of the branches render an empty page.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { currentIndex ->
        currentPosition.intValue = pagerState.currentPage
        data.data.getOrNull(currentIndex)?.let { pnrItem ->
            when (pnrItem.type) {
                // Festive ARP cards always open the solvidor page with type "4", whatever the
                // item's booking data holds.
                ArpPnrType.RAILS_ARP.type -> {
                    FestiveArpComponent(
                        Modifier.fillMaxWidth(),
                        pnrItem,
                        data.calenderDataProperties,
                        model.location.value,
                        widgetIndex,
                        onClick = {
                            openSolvidorPage?.invoke(
                                model.location.value,
                                "4"
                            )
                        }
                    )
                }

                ArpPnrType.PNR_TOOLKIT.type -> {
                    PNRComponent(
                        modifier = Modifier.fillMaxWidth(),
                        widgetIndex,
                        pnrPerzData = pnrItem,
                        model,
                        mContext,
                        data.carousel,
                        data.score
                    )
                }

                // Event-booking pages share the CTA text, icon and enabled states from
                // MainContent, so a subscription result on one page updates them all.
                ArpPnrType.EVENTS_BOOKING.type -> {
                    OnLoadRailsArp(
                        data,
                        isArpCtaButtonEnable,
                        buttonText,
                        buttonIcon,
                        openSolvidorPage,
                        model,
                        widgetIndex,
                        mContext,
                        pnrItem
                    )
                }
            }
        }
    }
    // The snap indicator appears only when there are two or more pages; a single card shows no
    // indicator.
    if (pageCount > 1)
        TextSnapIndicator(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .height(36.dp),
            state = pagerState,
            count = pageCount
        )
}


@Composable
private fun OnLoadRailsArp(
    data: RailsPnr,
    isArpCtaButtonEnable: MutableState<Boolean?>,
    buttonText: MutableState<String?>,
    buttonIcon: MutableState<Int?>,
    openSolvidorPage: ((location: String, type: String?) -> Unit)?,
    model: PNRCardViewModel,
    widgetIndex: Int,
    mContext: Context,
    pnrItem: CommonHomePageRailsData
) {

    // Dispatches on the booking etype: "1" and "3" open the solvidor page with that etype, "2",
    // "5" and "6" show the festive info card, and any other value or a null booking renders
    // nothing.
    when (pnrItem.bookingData?.etype) {
        "1" -> {
            // The click logs the card event before navigating, so analytics are sent even when
            // onClick is null.
            AddOnOfferComponent(data.arpDataProperties) {
                onEventCardClickedType1(
                    widgetIndex,
                    pnrItem
                )
                openSolvidorPage?.invoke(model.location.value, pnrItem.bookingData?.etype)
            }
        }

        "3" -> {
            AddOnComponent(pnrItem, onClick = {
                onEventCardClickedType1(
                    widgetIndex,
                    pnrItem
                )
                openSolvidorPage?.invoke(model.location.value, pnrItem.bookingData?.etype)
            })
        }

        "2",
        "5",
        "6" -> {
            // The launcher is registered only in this branch, the only place that can launch the
            // get-notified screen.
            val activityResultLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult()
            ) { result ->
                // A successful subscription disables the CTA and shows the confirmation text
                if (result.resultCode == Activity.RESULT_OK) {
                    // Example: an OK result whose intent carries the extra as true gives false,
                    // and so does an OK result with no intent; both disable the CTA and replace
                    // its text. Only an intent whose extra is false or missing keeps the CTA
                    // enabled.
                    val isSubsUpdated = result.data?.getBooleanExtra(
                        "rails_festive_arp_data",
                        false
                    ) == false

                    isArpCtaButtonEnable.value = isSubsUpdated
                    if (isArpCtaButtonEnable.value == false) {
                        buttonText.value = "Subscribed to whatsapp updates"
                        buttonIcon.value = null
                    }
                }
            }
            // The state values override the button fields; the CTA is enabled only when the state
            // is exactly true, so a null state shows it disabled, and a null arpDataProperties
            // renders no card.
            data.arpDataProperties?.copy(buttonText = buttonText.value, buttonIcon = buttonIcon.value, isCtaButtonEnable = isArpCtaButtonEnable.value ==true)
                ?.let { arpDataProperties ->
                    if(!model.isArpEvent){
                        if(data.data.any { it.type ==  ArpPnrType.EVENTS_BOOKING.type }){
                            model.isArpEvent = true
                        }
                    }

                    // The tag is turned into bold body text; a missing tag stays null.
                    val updatedTagName = arpDataProperties.bookingData?.tagName?.toString()?.let {
                        CustomStyle.Builder().setText(it)
                            .setTextStyleBold(MaterialTheme.localTypography.body_b)
                            .build()
                    }

                    val desProp =
                        ArpDesignProperties(
                            cardBackground = Color.parse("#402160"),
                            shadow = MaterialTheme.localShadow.level_2
                        )
                    // Only bookingData is replaced, with its tag swapped for the styled one, while
                    // the overridden button fields from the copy above are kept.
                    val updatedArpData = arpDataProperties.copy(
                        bookingData = data.arpDataProperties?.bookingData?.copy(tagName = updatedTagName)
                    )
                    RailsFestiveInfoCard(
                        dataProperties = updatedArpData,
                        designProperties = desProp,
                        modifier = Modifier
                    ) { arpViewActions ->
                        if (arpViewActions == ArpViewActions.TrainBookNowAction) {
                            onEventCardClickedType1(widgetIndex, pnrItem)
                            // The branch reads bookingData.type, not etype: type "5" opens the
                            // get-notified screen whose result feeds the launcher callback, and
                            // any other type, null included, goes to the solvidor page.
                            val type = updatedArpData.bookingData?.type
                            if (type == "5") {
                                lauchGetNotifiedScreen(mContext, activityResultLauncher)
                            } else
                                openSolvidorPage?.invoke(model.location.value, type)
                        }
                    }
                }
        }
    }
}

/**
 * Each missing field is sent as "NA"; the first route entry is the source station and the second
 * the destination.
 */
private fun onEventCardClickedType1(widgetIndex: Int, pnrItem: CommonHomePageRailsData) {
    val etype = pnrItem.bookingData?.etype ?: "NA"
    val sourceStation = pnrItem.bookingData?.route?.getOrNull(0)?.stationName ?: "NA"
    val destinationStation = pnrItem.bookingData?.route?.getOrNull(1)?.stationName ?: "NA"
    // dateOfJourney is treated as seconds and multiplied by 1000 into milliseconds before
    // formatting as dd-MM-yyyy, so a value of 86400 becomes 86400000 ms.
    val doj = pnrItem.bookingData?.dateOfJourney?.let {
        DateUtils.getFormattedDateWithDayFromMillis(it.toLong() * 1000, "dd-MM-yyyy").toString()
    } ?: "NA"
    HomePageEventsRDL.onEventFestiveArp(
        "COMMON_HOME",
        "cardClicked",
        "solviDor Festive Widget",
        etype,
        sourceStation,
        destinationStation,
        doj,
        widgetIndex,
        "rail"
    )
}

/**
 * Does nothing when railsCommunicatorInstance is null, so the CTA state is then left unchanged.
 */
private fun lauchGetNotifiedScreen(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    DordeNiaCommonHelper.railsCommunicatorInstance?.startGetNotifiedScreen(context, launcher)
}



/**
 * Preview of the festive info card with fixed sample text, a train icon, an enabled CTA and a dark
 * background.
 */
@Preview
@Composable
fun RailsTrainStatusPreview1() {
    val stringBuilder = CustomStyle.Builder().setText("Use <b>BIGRAIL<b> and get ₹80 off")
        .setTextStyleBold(MaterialTheme.localTypography.body_b)
        .build()

    val desProp =
        ArpDesignProperties(
            cardBackground = Color.parse("#0D2D53"),
            shadow = MaterialTheme.localShadow.level_2
        )

    val arpDataProperties = ArpBookingDataProperties(
        prefix = "Hey Alex,",
        heading = "Trains are filling fast for",
        festiveName = "Diwali",
        tagName = stringBuilder

    )

    RailsFestiveInfoCard(
        modifier = Modifier,
        dataProperties = ArpDataProperties(
            "Book trains now",
            com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon,
            true,
            arpDataProperties
        ), designProperties = desProp) {}


}
