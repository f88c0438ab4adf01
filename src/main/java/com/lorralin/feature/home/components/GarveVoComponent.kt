/*
 * Shows a home-screen ad section. GarveVoComponentView takes the title from a success state and
 * passes it to GarveVoItem. GarveVoItem gets context ids from the core communicator, draws a
 * header card and inflates an ad view binding. The ad loads only once the list item is far enough
 * into view, or once scrolling has stopped; a flag set during composition and cleared after
 * loading guards the load. Click and render listeners send events, pass on the redirect url, and
 * hide the container when no ad succeeded.
 */
package com.lorralin.feature.home.components

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.home.R
import com.lorralin.feature.home.databinding.GarvevoLayoutBinding
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.GarveVoHomeModel
import `in`.redbus.garvevo.GarveVoHelper

/**
 * Held at file level and may be null; every use is null-safe, so a null communicator gives no ids
 * and the section is not drawn.
 */
private val communicatorProvider = AppCommunicatorHelper.getCoreCommunicatorInstance()
@Composable
fun GarveVoComponentView(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    perzDataType: PersonalizationDataType?,
    garveVoPosition: () -> Int = { -1 }, // read only with state
    state: (() -> LazyListState)? = null,
    position: Int,
    // HomeScreenCommon's form: the tapped ad's url, and whether the list is scrolling (the ad loads
    // once it stops) in place of the list state.
    onGarveVoClicked: ((String) -> Unit)? = null,
    isScrollInProgress: (() -> Boolean)? = null
) {
    // Error and Loading draw nothing, so the slot stays empty until data arrives.
    when (uiState) {
        is GenericUIState.Error<*> -> {
        }

        is GenericUIState.Loading -> {
        }

        is GenericUIState.Success<*> -> {
            // successData must be an GarveVoHomeModel; any other type throws ClassCastException
            // here.
            val title = (uiState.successData as GarveVoHomeModel).title
            GarveVoItem(
                eventProvider,
                perzDataType,
                garveVoPosition,
                state,
                position,
                title,
                onGarveVoClicked,
                isScrollInProgress
            )
        }
    }
}

@Composable
fun GarveVoItem(
    eventProvider: BaseEventProvider,
    perzDataType: PersonalizationDataType?,
    garveVoPosition: () -> Int,
    state: (() -> LazyListState)?,
    position: Int,
    title: String?,
    onGarveVoClicked: ((String) -> Unit)? = null,
    isScrollInProgress: (() -> Boolean)? = null
) {
    val context = LocalContext.current
    // Keyless remember: the ids are fetched once when the item enters composition, so a later
    // change of perzDataType does not fetch them again.
    val garveVoList = remember {
        val garveVoIds = if (perzDataType == PersonalizationDataType.BUS_PERZ) {
            communicatorProvider?.getBusHomeScreenGarveVoIds()
        } else {
            communicatorProvider?.getCommonHomeScreenGarveVoIds()
        }
        formatContextId(garveVoIds)
    }
    // A null or empty id array means nothing is drawn, not even the header card.
    if (garveVoList != null && garveVoList.isNotEmpty()) {
        HomeContainerView {
            val isItemWithKeyInView = remember {
                derivedStateOf {
                    // With isScrollInProgress given, the item counts as in view whenever scrolling
                    // has stopped. Otherwise state must be non-null or the !! throws. The item
                    // counts as in view when its key equals garveVoPosition() and its offset is
                    // more than 400 px above the viewport end. Example: with viewportEndOffset
                    // 2000, offset 1700 gives 300 (not in view) and offset 1500 gives 500 (in
                    // view).
                    isScrollInProgress?.let { !it() } ?: state!!().layoutInfo.let { layoutInfo ->
                        layoutInfo.visibleItemsInfo.filter {
                            it.key == garveVoPosition.invoke() &&
                                    layoutInfo.viewportEndOffset - it.offset > 400
                        }.map { it.key }.isNotEmpty()
                    }
                }
            }
            // Set to true during every composition in which the item is in view, and cleared by
            // the update block once a load has been issued.
            val shouldLoadAd = remember { mutableStateOf(false) }
            if (isItemWithKeyInView.value) {
                shouldLoadAd.value = true
            }

            RTitleCard(
                contentProperties = TitleContentProperties(
                    title = TextDesignProperties(
                        titleType = TitleStyle.LARGE,
                    )
                ),
                dataProperties = RTitleDataProperties(
                    title = context.getString(R.string.exclusive_partner)
                )
            )

            // Converted to an ARGB int because the View API takes an int colour.
            val whiteColor = RColor.FULLWHITE.color.toArgb()

            val cohortjsonBody = remember {
                communicatorProvider?.getCohortJson()
            }
            // The update lambda runs again on recomposition, so the listeners below are set again
            // each time.
            AndroidViewBinding(
                factory = GarvevoLayoutBinding::inflate,
                modifier = Modifier.testTag("exclusive_partner_list"),
            ) {
                adView.setBackgroundColor(whiteColor)
                // Load the ad once the item has scrolled far enough into view
                adView.run {
                    // Both the in-view state and the flag must hold. Clearing the flag after
                    // trackFirstAd stops a second update run from loading again until composition
                    // sets the flag anew.
                    if (garveVoList.isNotEmpty() && isItemWithKeyInView.value) {
                        if (shouldLoadAd.value) {
                            GarveVoHelper.loadAd(
                                adView,
                                contextIds = garveVoList,
                                searchContext = cohortjsonBody
                            )
                            adView.trackFirstAd()
                            shouldLoadAd.value = false
                        }
                    }
                }
                setUpAdsClickListener(adView, context, eventProvider, position, garveVoList, title, onGarveVoClicked)
                // An empty callback is passed, so a successful render only has the effect of
                // sending the event.
                setUpAdsRenderListener(this, eventProvider) {}
            }
        }
    }
}

/**
 * map copies the list before toTypedArray turns it into the array type that loadAd and indexOf
 * use.
 */
private fun formatContextId(garveVoIds: List<String>?): Array<String>? {
    // A null list stays null; otherwise this builds the id array that loadAd takes.
    return garveVoIds?.map { it }?.toTypedArray()
}

private fun onGarveVoCardClick(context: Context, clickedUrl: String) {
    communicatorProvider?.onGarveVoCardClick(context, clickedUrl)
}

private fun setUpAdsClickListener(
    adView: AdImageView,
    context: Context,
    eventProvider: BaseEventProvider,
    position: Int,
    garveVoList: Array<String>,
    title: String?,
    onGarveVoClicked: ((String) -> Unit)?
) {
    adView.setAdClickListener(object : AdImageView.AdClickListener {
        override fun onAdClicked(ad: AdMetadata) {
            val clickedUrl = ad.redirectUrl
            val clickedType = ad.urlType
            // indexOf gives -1 when the ad's placementContextId is not among the ids, and that -1
            // is reported as the card index.
            val cardIndex =
                garveVoList.indexOf(ad.placementContextId)
            // Only ads with urlType 1 and a non-null redirect url are handled; other clicks are
            // ignored. For title "Offers" and index 2 the tracker is "Offers_2"; a null title
            // gives "null_2".
            if (clickedType == 1 && clickedUrl != null) {
                val eventTracker =
                    "${title}_${cardIndex}"
                eventProvider.cardClickedEvent(
                    eventTracker,
                    position,
                    cardIndex,
                    title
                )

                // The caller's callback runs first, then the communicator handles the same url.
                onGarveVoClicked?.invoke(clickedUrl)
                onGarveVoCardClick(context, clickedUrl)
            }
        }
    })
}

private fun setUpAdsRenderListener(
    binding: GarvevoLayoutBinding,
    eventProvider: BaseEventProvider,
    onAdRendered: () -> Unit
) {
    binding.adView.setAdRenderListener(object : AdImageView.AdRenderListener {
        override fun onAdDetailsReceived(ad: AdMetadata) {
        }

        // A null response info changes no visibility. An empty successIds hides the whole
        // container. The displayed event is sent on every render callback, whatever the outcome.
        override fun onAdRendered(adResponseInfo: AdResponseInfo?) {
            adResponseInfo?.let {
                if (it.successIds.isNotEmpty()) {
                    onAdRendered()
                }
                if (it.successIds.isEmpty()) {
                    binding.linearGarvevoContainer.visibility = View.GONE
                }
            }
            eventProvider.sendAdEvent("Banner_Ads_Displayed", "Yes")
        }
    })
}
