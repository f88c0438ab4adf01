/*
 * Renders a home-feed section of recently viewed activities from a generic UI state and routes
 * card taps to an activity details screen. TTDRecentlyViewedComponent draws only on success: it
 * casts the payload and passes it down through TTDRecentlyViewedCardView to
 * ActivitiesCardComponent. That composable paints a titled, coloured block with a horizontal row
 * of fixed-size cards. Each card tap carries the activity id up to onTTDRecentlyViewedCardClick,
 * which logs a click event and opens the details screen through a communicator shared at file
 * level.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.home.TTDRecentlyViewedData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.TTDRecentlyViewedCardHomeModel

/**
 * Fetched once when the file's top-level properties are initialised and shared by every click.
 * When it is null, a click still sends the analytics event but no screen opens.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

@Composable
fun TTDRecentlyViewedComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    index: Int
) {
    // Error and Loading render nothing, so the section takes no space until data arrives.
    when (uiState) {
        is GenericUIState.Error<*> -> {}
        GenericUIState.Loading -> {}
        is GenericUIState.Success<*> -> {
            // Precondition: a success payload for this section must be a
            // TTDRecentlyViewedCardHomeModel, because the unchecked cast throws ClassCastException
            // for any other type.
            val homeModel = uiState.successData as TTDRecentlyViewedCardHomeModel
            TTDRecentlyViewedCardView(homeModel, eventProvider, index)
        }
    }
}

@Composable
fun TTDRecentlyViewedCardView(
    data: TTDRecentlyViewedCardHomeModel,
    eventProvider: BaseEventProvider,
    index: Int
) {
    HomeContainerView {
        val configuration = LocalConfiguration.current

        val screenWidth = configuration.screenWidthDp

        ActivitiesCardComponent(data, eventProvider, index)
    }
}

@Composable
fun ActivitiesCardComponent(
    homeModel: TTDRecentlyViewedCardHomeModel,
    eventProvider: BaseEventProvider,
    index: Int
) {
    // Falls back to white when metaInfo or its backgroundHash is null.
    val backgroundColor = homeModel.metaInfo?.backgroundHash?.let {
        Color.parse(it)
    } ?: Color.White
    val context = LocalContext.current

    Column {
        Column(
            modifier = Modifier
                .background(backgroundColor)
                .padding(bottom = 24.dp),
        ) {
            ActivitiesCardTitle(homeModel.title)
            // The lambda receives the tapped card's activity id. It forwards that id with the
            // section's index as the position, so every card in one row reports the same position.
            ActivitiesCardItem(homeModel) {
                onTTDRecentlyViewedCardClick(
                    context = context,
                    cardId = it,
                    eventProvider = eventProvider,
                    position = index
                )
            }

        }
    }
}

@Composable
fun ActivitiesCardItem(
    personalizedModel: TTDRecentlyViewedCardHomeModel,
    onActivityClicked: (Int) -> Unit
) {
    LazyRow(
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp
        ), horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The item index is ignored. Each list element is cast to TTDRecentlyViewedData, so the
        // list must hold only that type.
        itemsIndexed(personalizedModel.recentlyViewedList) { _, item ->
            val model = item as TTDRecentlyViewedData
            // The card and its content area use the same 216 dp width. The image area takes the
            // top 128 dp of the 266 dp card height.
            RCard(
                cardType = CardType.CARD_TYPE_63,
                modifier = Modifier.size(
                    width = 216.dp,
                    height = 266.dp
                ),
                data = CardDataProperties(
                    headerText = model.name,
                    subTitle = model.city,
                    actionText = "${CurrencyUtils.getCurrencySymbol()} ${model.fromPrice}",
                    actionSubText = AppUtils.getStringResource(R.string.ttd_subtext),
                    strikeThroughText = if ((model.originalPrice
                            ?: 0.0) > (model.fromPrice ?: 0.0)
                    )
                        "${CurrencyUtils.getCurrencySymbol()} ${model.originalPrice}"
                    else
                        "",
                    tuppleText = model.discountPercent?.let {
                        "$it ${
                            AppUtils.getStringResource(
                                R.string.discount_percentage
                            )
                        }"
                    },
                ),
                designProperties = CardDesignProperties(
                    height = 266.dp,
                    width = 216.dp,
                    shadowProperties = MaterialTheme.localShadow.level_2,
                    cardContentProperties = ContentProperties(
                        width = 216.dp,
                        height = 128.dp,
                        content = RContent(
                            type = RContentType.IMAGE_URL,
                            source = getImageUrl(
                                model.image?.firstOrNull(),
                                model.id.toString(),
                                personalizedModel.metaInfo?.imageFormat
                            ),
                            ContentScale.Crop,
                            placeHolderDrawable = R.drawable.bg_activity_placeholder,
                            errorDrawable = R.drawable.bg_empty_placeholder
                        ),
                    ),

                    ),
                onclick = object : ActionProvider {
                    // Only TripAction.ItemClicked triggers navigation; any other action from the
                    // card is ignored.
                    override fun performedAction(action: Action) {
                        when (action) {
                            is TripAction.ItemClicked -> {
                                onActivityClicked.invoke(model.id)
                            }
                        }
                    }
                },
            )
        }
    }

}

@Composable
fun ActivitiesCardTitle(title: String?) {
    val context = LocalContext.current
    RTitleCard(
        contentProperties = TitleContentProperties(
            titleStyle = RTextDesignProperties(
                textMaxLine = TextLinePolicy.TWO_LINES,
                textType = RLocalTypography.title2_b,
                textColor = RColor.PRIMARYTEXT
            ),
        ),
        dataProperties = RTitleDataProperties(
            title = title ?: ""
        ),
    )
}

/**
 * Builds the path by plain concatenation with no separator before the format. For example, id
 * "42", name "pic" and format ".webp" give base + "/Activity/42/MOB/pic.webp", so the format must
 * carry its own leading dot.
 */
fun getImageUrl(disName: String?, id: String?, imageFormat: String?): String {
    // Reads the base URL from the in-memory config on every call, so the config must be loaded
    // before cards render.
    val baseUrl = MemCache.getURLConfig().activitiesImageBaseUrl
    return baseUrl + "/Activity/" + id + "/MOB/" + disName + imageFormat
}

fun onTTDRecentlyViewedCardClick(
    context: Context,
    cardId: Int,
    eventProvider: BaseEventProvider,
    position: Int
) {
    // Nothing happens, neither event nor navigation, unless the context resolves to an activity.
    val activity = context.getActivity()
    if (activity != null) {
        // The label strings and a card rank of 1 are fixed. Only the position varies, and it
        // identifies the section, not the card within it.
        eventProvider.cardClickedEvent(
            value = "TTD - Recently Viewed",
            position = position,
            cardRank = 1,
            sectionName = "TTD recently viewed clicked"
        )
        coreCommunicator?.openActivityDetailsScreen(activity, cardId)
    }

}
