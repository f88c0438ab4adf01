/*
 * Renders the home screen's offers section. A success state becomes a title row, optional vertical
 * filter chips and a snapping horizontal row of offer cards. A loading state becomes shimmer
 * placeholders. The composite-offer feature flag chooses both the card row variant and the
 * activity that opens on a tap. Title and card taps go through ActionProvider objects that log
 * events and launch the offers screen through the result launcher created in OfferCard, whose
 * RESULT_OK reply drives onCopyClick, positionOnClick and onRefresh. getOfferCardActionClick
 * instead serializes the offers with Gson and passes them to the core communicator.
 */
package com.lorralin.feature.home.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.indicator.TabSnapIndicator
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.BusHomeEventProvider
import com.lorralin.feature.home.uiState.OffersHomeModel
import `in`.redbus.android.offersV2.OfferScreenV2Activity
import kotlinx.coroutines.flow.StateFlow

/**
 * Looked up once when the file's top-level state is initialized; when it is null, the safe call in
 * showOfferDetail skips the detail screen.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

@Composable
fun OfferCard(
    uiState: GenericUIState,
    offersReset: (type: Verticals) -> Unit = {},
    offerVerticalSelected: MutableState<Int>,
    // Without a label source an offer is labelled with its raw business unit.
    getOfferLabel: (data: OfferData) -> String = { it.businessUnit },
    type: PersonalizationDataType? = PersonalizationDataType.COMMON_PERZ,
    eventProvider: BaseEventProvider,
    onTextClick: (() -> Unit)? = null,
    index: Int,
    onCopyClick :(String)->Unit,
    festiveOfferCopy:(Boolean)->Unit,
    positionOnClick: (Int) -> Unit,
    compositeResponses: StateFlow<HashMap<String, CompositeResponse>>? = null,
    onCompositeResponse: ((command: String, data: CompositeResponse) -> Unit)? = null,
    // HomeScreenCommon's form: refetch the offers when the offers screen returns, and the tapped offer.
    onRefresh: (() -> Unit)? = null,
    openNative: ((OfferData) -> Unit)? = null
) {
    // Only Success and Loading draw anything; every other state leaves this slot empty.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // Success data must be an OffersHomeModel here, since the cast throws for any other
            // type.
            val item = uiState.successData as OffersHomeModel
            val title = item.title

            // Remembered across recompositions and passed down to both the title action and every
            // V2 card, so any offers screen launched from this card reports back to this callback.
            val resultlauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    val snackBarText = result?.data?.getStringExtra("snackBarText")
                    // All three checks must pass: a cancelled return, or one without a
                    // "snackBarText" extra, changes nothing. Otherwise the text goes to
                    // onCopyClick, the position resets to 0 and the offers are refetched.
                    if (result?.resultCode == Activity.RESULT_OK && result?.data!=null && snackBarText!=null) {
                        onCopyClick(snackBarText)
                        positionOnClick(0)
                        onRefresh?.invoke()
                    }

                }
            OfferCardItem(
                item,
                offersReset,
                offerVerticalSelected,
                getOfferLabel,
                type,
                eventProvider,
                index,
                title,
                onTextClick,
                resultlauncher,
                compositeResponses,
                onCompositeResponse,
                openNative
            )
        }
        is GenericUIState.Loading -> OfferCardLoadingView()
        else -> {}
    }
}

@Composable
fun OfferCardItem(
    data: OffersHomeModel,
    offersReset: (type: Verticals) -> Unit,
    offerVerticalSelected: MutableState<Int>,
    getOfferLabel: (data: OfferData) -> String,
    type: PersonalizationDataType? = PersonalizationDataType.COMMON_PERZ,
    eventProvider: BaseEventProvider,
    index: Int,
    title: String?,
    onTextClick: (() -> Unit)? = null,
    resultlauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    compositeResponses: StateFlow<HashMap<String, CompositeResponse>>? = null,
    onCompositeResponse: ((command: String, data: CompositeResponse) -> Unit)? = null,
    openNative: ((OfferData) -> Unit)? = null
) {
    val context = LocalContext.current
    // One list state is shared by the vertical header, which scrolls it back to the first card on
    // a vertical change, and by the offers row it drives.
    val lazyListState = rememberLazyListState()
    HomeContainerView(Modifier, content = {
        OfferTitle(data.title, context, eventProvider, data.offers,
            onTextClick,resultlauncher)
        OffersVerticalHeader(
            data.verticalSet,
            offersReset = offersReset,
            offerVerticalSelected = offerVerticalSelected,
            type ?: PersonalizationDataType.COMMON_PERZ,
            lazyListState,
            eventProvider
        )
        val offers = data.offers
        if (MemCache.getFeatureConfig().isCompositeOfferEnabled()){
            // The flag is read on every recomposition. Only the V2 row receives the result
            // launcher, composite callbacks and openNative; the legacy row gets none of them.
            offers?.let { OffersContainerViewV2(getOfferLabel, context,
                it,eventProvider,lazyListState,index,title,resultlauncher,compositeResponses,onCompositeResponse,openNative) }
        }else{
            // A null offers list draws no row at all, while an empty list draws an empty row.
            offers?.let {
                OffersContainerView(
                    context,
                    it,
                    eventProvider,lazyListState,index,title,
                    getOfferLabel
                )
            }
        }
    },)
}

@Composable
fun OfferCardLoadingView(){
    // Skeleton in the same order as the real card: title, subtitle, four chip placeholders, then
    // two card-sized blocks.
    Column(modifier = Modifier
        .background(RColor.FULLWHITE.color).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start){
        LoadingShimmerView(Modifier.size(100.dp,24.dp), 1000)
        LoadingShimmerView(Modifier.size(200.dp,18.dp), 1000)
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)){
            repeat(4){
                LoadingShimmerView(Modifier.size(40.dp,32.dp), 1000)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)){
            LoadingShimmerView(Modifier.size(296.dp,184.dp), 1000)
            LoadingShimmerView(Modifier.size(296.dp,184.dp), 1000)
        }
    }
}

@Composable
fun OfferTitle(
    title: String?,
    context: Context,
    eventProvider: BaseEventProvider,
    offers: List<OfferData>?,
    onTextClick: (() -> Unit)? = null,
    resultlauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {

    // A null title falls back to the string resource, and sentence casing is applied to either
    // one.
    val titleText = title ?: stringResource(id = R.string.rubi_offers)

    val titleData = RTitleDataProperties(titleText.sentenceCase(), stringResource(id = R.string.rubi_get_best_deals_with_great_offers))

    // "View all" is only offered when there is more than one offer
    val trailingText = if (offers?.size != 1) stringResource(id = R.string.rubi_view_all) else null

    // trailingText is null only when the list holds exactly one offer; a null or empty list still
    // gets the trailing text.
    RTitleCard(
        contentProperties = TitleContentProperties(title = TextDesignProperties(titleType = TitleStyle.LARGE), trailingText = trailingText, textPadding = true),
        dataProperties = titleData,
        actionProvider = handleListeners(context, resultlauncher, eventProvider, offers, onTextClick)
    )
}

/**
 * Every action reported by the title card runs onTextClick first and then opens the offers screen
 * with the whole list and no selected offer. Because no offer is selected, the view-all tap event
 * is logged.
 */
private fun handleListeners(
    context: Context,
    resultlauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    eventProvider: BaseEventProvider,
    offers: List<OfferData>?,
    onTextClick: (() -> Unit)?
): ActionProvider = object : ActionProvider {
    override fun performedAction(action: Action) {
        onTextClick?.invoke()
        navigateToOffersActivityV2(context, eventProvider, offers, null, resultlauncher)
    }
}

@Composable
fun OffersContainerView(
    context: Context,
    offers: List<OfferData>,
    eventProvider: BaseEventProvider,
    state: LazyListState,
    pos: Int,
    title: String?,
    getOfferLabel: (data: OfferData) -> String
) {

    // Snapping uses the shared list state, so a fling settles on a card boundary.
    val flingBehavior = rememberSnapFlingBehavior(state)

    // Current Context
    val currentContext = LocalContext.current

    LazyRow(
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        flingBehavior = flingBehavior
    ) {
        // Each card gets its own index in the row, plus pos, the index of this section, which is
        // used for events.
        itemsIndexed(offers) { index, offerData ->
            OfferCardItemView(getOfferLabel(offerData), currentContext, eventProvider, offerData, index, pos, title)
        }
    }

    // With one or two offers no indicator is drawn; the V2 row always draws one.
    if (offers.size > 2) {
        TabSnapIndicator(Modifier.padding(top = 8.dp), state, offers.size)
    }
}

@Composable
fun OffersContainerViewV2(
    getOfferLabel: (data: OfferData) -> String,
    context: Context,
    offers: List<OfferData>,
    eventProvider: BaseEventProvider,
    state: LazyListState,
    index: Int,
    title: String?,
    resultlauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    compositeResponses: StateFlow<HashMap<String, CompositeResponse>>? = null,
    onCompositeResponse: ((command: String, data: CompositeResponse) -> Unit)? = null,
    openNative: ((OfferData) -> Unit)? = null
) {
    val flingBehavior = rememberSnapFlingBehavior(state)
    // Current Context
    val currentContext = LocalContext.current

    LazyRow(
        state = state, modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        flingBehavior = flingBehavior
    ) {
        // Each card builds its own click provider with its offerData captured, so the tap opens
        // that offer.
        itemsIndexed(offers) { _, offerData ->
            OfferCardItemV2View(getOfferLabel(offerData), offerData, getOfferCardActionClickV2(currentContext, offerData, eventProvider, index, title, resultlauncher, openNative), compositeResponses, onCompositeResponse )
        }
    }
    // Drawn for any list size, unlike the legacy row, which needs at least three offers.
    TabSnapIndicator(
        Modifier.padding(top = 8.dp),
        state, offers.size
    )
}

@Composable
fun OffersVerticalHeader(
    data: ArrayList<Verticals>? = null,
    offersReset: (type: Verticals) -> Unit,
    offerVerticalSelected: MutableState<Int>,
    dataType: PersonalizationDataType,
    state: LazyListState,
    eventProvider: BaseEventProvider

) {
    val currentContext = LocalContext.current
    // Chips and scroll reset exist only for the common personalization type.
    if (dataType == PersonalizationDataType.COMMON_PERZ) {
        // Keyed on the selected vertical, so it runs once on first composition and again on each
        // vertical change, snapping the offers row back to index 0.
        LaunchedEffect(key1 = offerVerticalSelected.value) {
            state.scrollToItem(0)
        }
        data.let {
            // With no verticals, neither the chip row nor its trailing 8dp spacer is added.
            if (!it.isNullOrEmpty()) {
                LazyRow(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    itemsIndexed(it) { _, item ->
                        OffersVerticalItem(item,offerVerticalSelected,offersReset,eventProvider)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    } else {
        // Called directly during composition, so for non-common types the reset to BUS repeats on
        // each recomposition of this header, not once.
        offersReset(Verticals.BUS)
    }
}

internal fun getOfferCardActionClickV2(
    context: Context,
    offerData: OfferData,
    eventProvider: BaseEventProvider,
    index: Int,
    title: String?,
    resultlauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    openNative: ((OfferData) -> Unit)? = null
): ActionProvider {
    val clickAction = object : ActionProvider {
        override fun performedAction(action: Action) {
            // Only item clicks are handled; every other action type is ignored.
            if (action is TripAction.ItemClicked) {
                // The label carries the tapped card's position, for example "Offers_2" for
                // position 2, while index is the section position.
                eventProvider.cardClickedEvent("Offers_${action.position}", index, action.position, title)
                // openNative runs first, and the offers screen is launched afterwards either way.
                openNative?.invoke(offerData)
                // The screen receives a one-element list holding the tapped offer, which is also
                // marked as the selected offer.
                navigateToOffersActivityV2(context, eventProvider, listOf(offerData), offerData, resultlauncher)
            }
        }
    }
    return clickAction
}

internal fun navigateToOffersActivityV2(
    context: Context,
    eventProvider: BaseEventProvider,
    offers: List<OfferData>?,
    selectedOffer: OfferData?,
    resultlauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    try {
        // The legacy class is resolved by name even when the flag later swaps in the V2 screen. A
        // failed lookup throws into the catch below, so nothing is launched.
        var intent = Intent(context, Class.forName("in.redbus.android.commonhome.offers.view.OffersActivity"))
        // Composite offers open the V2 offers screen instead of the legacy one
        if (MemCache.getFeatureConfig().isCompositeOfferEnabled()) {
            intent = Intent(context, OfferScreenV2Activity::class.java)
        }
        if (offers != null) {
            // The copy into an ArrayList is needed because the parcelable list extra only accepts
            // that type.
            intent.putParcelableArrayListExtra("offersList", ArrayList(offers))
        }
        if (selectedOffer != null) {
            intent.putExtra("selectedOffer", selectedOffer)
        }
        resultlauncher.launch(intent)
        // The event is logged only for the title path, which passes no selected offer, and only
        // after a launch that did not throw.
        if (selectedOffer == null) eventProvider.offersViewAllTap()
    } catch (e: Exception) {
        // Any failure is printed and swallowed; callers get no signal that navigation did not
        // happen.
        e.printStackTrace()
    }
}

fun getOfferCardActionClick(
    context: Context,
    items: List<OfferData>,
    eventProvider: BaseEventProvider,
    index: Int,
    title: String?,
    showBusEvent:Boolean = false
): ActionProvider = object : ActionProvider {
    override fun performedAction(action: Action) {
        if (action is TripAction.ItemClicked) {
            eventProvider.cardClickedEvent("Offers_${action.position}", index, action.position, title)


			// The extra bus promo event is sent only when the caller opts in; the default is
			// false.
			if(showBusEvent){
				// This local shadows the parameter only inside this block; the impression call
				// below uses the passed-in provider again.
				val eventProvider = BusHomeEventProvider()
				// The position must index into items, or the lookup throws; a null offer code is
				// sent as an empty string.
				eventProvider.redBusPromoSectionClicked(items[action.position]?.offerCode?:"","RevampedPromoPage")

			}

			// The tap is recorded as a SELECTION impression of one promotion, with fixed labels
			// and the tapped position.
			eventProvider.sendProductImpressions(
				listOf(
					PromotionItem(
						"NA",
						"OfferCard",
						items[action.position]?.offerCode ?: "",
						action.position,
						"Common Home"
					)
				),
				EventType.SELECTION
			)
            // The full list and the tapped position are passed, so the detail screen can show the
            // selected offer among all of them.
            showOfferDetail(
                context,
                items,
                action.position
            )
        }
    }
}

/**
 * Serializes the offers and hands them to the core communicator, which opens
 * the detail of the offer at the tapped position
 */
private fun showOfferDetail(context: Context, list: List<OfferData>, position: Int) {
    val gson = Gson()
    // TypeToken keeps the generic List<OfferData?> type at runtime, so Gson serializes each
    // element as an OfferData.
    val listOfOfferObject = object : TypeToken<List<OfferData?>?>() {}.type
    val offersString = gson.toJson(
        list,
        listOfOfferObject
    )
    coreCommunicator?.onOfferCardClick(context, position, offersString, false)
}
