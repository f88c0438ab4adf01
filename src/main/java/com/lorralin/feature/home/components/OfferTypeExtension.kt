/*
 * Renders home-screen offer cards in Jetpack Compose, in two forms. CompositeOfferView shows a
 * CompositeView whose CompositeResponse comes from a shared map keyed by offer code. When the map
 * has no entry, it downloads and parses the JSON at the offer's image URL and reports the result
 * through onJsonFetched. OfferTempelateCard draws the offer image as an RCard and overlays
 * CreateCardContent, which stacks a top tag, title, validity date and a bottom button. The bottom
 * button's label and icon both depend on isDisplayOnlyOffer through getTagData, and each click
 * path ends in the caller's onClick or onOfferSelected.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardAction
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.chips.chipRoundedCorner
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.lottie.CompositeView
import com.belvalix.rubi.crystals.models.CompositeResponse
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.ui.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import java.net.HttpURLConnection
import java.net.URL

@Composable
internal fun CompositeOfferView(
    item: OfferData,
    compositeResponseListState: StateFlow<HashMap<String, CompositeResponse>>,
    modifier: Modifier,
    onOfferSelected: (OfferData) -> Unit,
    isCompact: Boolean = false,
    onJsonFetched: (String, CompositeResponse?) -> Unit
) {

    // The scope belongs to this composable, so a fetch launched from it keeps running after the
    // LaunchedEffect below leaves composition, and is cancelled only when CompositeOfferView
    // itself leaves.
    val scope = rememberCoroutineScope()
    val compositeResponseList by compositeResponseListState.collectAsState()
    // Keyed on the collected map, so each new map emission discards any locally fetched value and
    // re-reads the entry for item.offerCode; a missing key gives null, which can start another
    // fetch.
    var compositeResponse by remember(compositeResponseList) {
        mutableStateOf(compositeResponseList?.get(item.offerCode))
    }
    // loading is true only while a fetch is in flight; error keeps the message of an exception
    // escaping the outer try and is reset to null after a completed fetch.
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    // Performs a blocking GET on Dispatchers.IO against item.imageUrlToShow (an empty string when
    // null), reads the whole body as text and maps it with Gson onto CompositeResponse.
    fun fetchJson() {
        scope.launch {
            loading = true
            try {
                val result = withContext(Dispatchers.IO) {
                    val url = item.imageUrlToShow.orEmpty()
                    var connection: HttpURLConnection? = null
                    var response: CompositeResponse? = null
                    try {
                        connection = URL(url).openConnection() as HttpURLConnection
                        connection.requestMethod = "GET"
                        connection.connect()
                        val stream = connection.inputStream
                        val json = stream.bufferedReader().use { it.readText() }
                        response = Gson().fromJson(json, CompositeResponse::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs on both success and failure; connection is still null if building
                        // or opening the URL failed, hence the safe call.
                        connection?.disconnect()
                    }
                    response
                }

                // After withContext returns, execution is back in the composition scope; a null
                // result is stored as well and passed to onJsonFetched together with the offer
                // code.
                compositeResponse = result
                onJsonFetched(item.offerCode, result)

                error = null
            } catch (e: Exception) {
                error = e.message
            } finally {
                // Reset in finally, so once the fetch ends the shimmer condition depends only on
                // compositeResponse, whether the fetch succeeded or threw.
                loading = false
            }
        }
    }

    // LaunchedEffect(Unit) runs once per stay of this branch in composition; if the fetch yields
    // null the branch stays and no retry happens until it leaves and re-enters.
    if (compositeResponse == null) {
        LaunchedEffect(Unit) {
            fetchJson()
        }
    }

    // Compact placeholders fill the width minus 8 dp on each side, others are a fixed 296 dp wide;
    // both are 184 dp tall with 8 dp corners, and a null fetch result leaves this shimmer on
    // screen.
    if (loading || compositeResponse == null) {
        LoadingShimmerView(
            modifier = Modifier
                .then(
                    if (isCompact) Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp)
                    else Modifier.width(296.dp)
                )
                .height(184.dp)
                .clip(RoundedCornerShape(8.dp))
        )
    } else {
        compositeResponse?.let { loaderData ->

            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {

                // Only CardAction.ItemClickedV2 selects the offer; every other action from the
                // composite view is ignored.
                CompositeView(loaderData,
                    onAction = { action ->
                        if (action is CardAction.ItemClickedV2) {
                            onOfferSelected.invoke(item)
                        }
                    }
                )
            }
        }
    }

}

@Composable
internal fun OfferTempelateCard(
    modifier: Modifier,
    data: OfferData,
    onClick: () -> Unit,
    isCompact: Boolean = false,
    isFromOfferDetails: Boolean = false,
    title:String? = null
) {

    // Box draws its children in order, so the RCard image lies beneath CreateCardContent; a click
    // anywhere on the box calls onClick.
    Box(
        modifier = modifier.clickable {
            onClick()
        }
    ) {

        val itemImageUrl = data.imageUrlToShow
        // Both null and empty URLs fall back to Constants.OFFER_IMAGE_FALLBACK_URL.
        val imageURL = if (itemImageUrl.isNullOrEmpty()) {
            Constants.OFFER_IMAGE_FALLBACK_URL
        } else {
            itemImageUrl
        }

        val cardData = CardDataProperties()

        val designProperties = CardDesignProperties(
            height = CARD_DEFAULT_CONTENT_WRAP_SIZE,
            width = CARD_DEFAULT_FILL_MAX_SIZE,
            shadowProperties = MaterialTheme.localShadow.level_2,
            cardContentProperties = ContentProperties(
                content = RContent(
                    type = RContentType.IMAGE_URL,
                    source = imageURL,
                    scaleType = ContentScale.FillBounds
                )

            )
        )
        // Built with a default CardDataProperties and the image as its content; its action handler
        // forwards only TripAction.ItemClicked to onClick.
        RCard(
            cardType = CardType.CARD_TYPE_11,
            modifier = Modifier,
            data = cardData,
            designProperties = designProperties,
            onclick = object : ActionProvider {
                override fun performedAction(action: Action) {
                    if (action is TripAction.ItemClicked) {
                        onClick()
                    }
                }
            }
        )

        CreateCardContent(
            modifier = modifier,
            data = data,
            isCompact = isCompact,
            onClick = onClick,
            title = title,
            isFromOfferDetails = isFromOfferDetails
        )
    }
}

@Composable
private fun CreateCardContent(
    modifier: Modifier,
    data: OfferData,
    isCompact: Boolean = false,
    onClick: () -> Unit,
    title: String? = null,
    isFromOfferDetails: Boolean = false
) {

    // Content is inset 16 dp from the start; in compact mode the -16 dp x offset shifts it back so
    // it draws flush with the start edge, and offset does not change the measured layout.
    val startPadding = 16.dp

    Box(
        modifier = modifier
            .padding(start = startPadding)
            .offset(x = if (isCompact) -startPadding else 0.dp)
    ) {

        //Top Layer
        CreateTopTag(
            modifier = Modifier
                .align(Alignment.TopStart),
            text = if (title?.isNotEmpty() == true) title else {
                // Tag text priority is a non-empty title, then a non-empty businessUnit, then lob,
                // then an empty string; for example, title null, businessUnit "" and lob "Hotels"
                // gives "Hotels".
                if (data.businessUnit.isNotEmpty()) data.businessUnit else data.lob ?: ""
            },
        )

        // The column starts 36 dp down and the title adds its own 12 dp, so text begins 48 dp from
        // the top, below the top tag that ends at 16 + 22 = 38 dp.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 36.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

            // Title and validity date each render only when non-null, and the 12 dp spacing
            // appears only between items actually emitted.
            data.title?.let {
                CreateTitle(it, isCompact)
            }

            data.validityEndDateLocal?.let {
                CreateValidDate(it)
            }

        }

        //Bottom Layer
        val tagData: String? = getTagData(data, isFromOfferDetails)

        // A null tag removes the bottom button; the offer-tag icon shows only when
        // isDisplayOnlyOffer is "0", the same case in which the label is the offer code.
        tagData?.let {
            CreateBottomTag(
                modifier = Modifier
                    .align(Alignment.BottomStart),
                text = it,
                hasBottomSpacing = isCompact,
                showIcon = data.isDisplayOnlyOffer == "0",
                onClick = onClick
            )
        }
    }
}

@Composable
private fun CreateTopTag(
    modifier: Modifier,
    text: String
) {
    // A 22 dp chip with a black background at 60% alpha, placed 16 dp below the top, holding
    // always-white caption text with 8 dp horizontal padding.
    Box(
        modifier = modifier
            .padding(top = 16.dp)
            .height(22.dp)
            .clip(chipRoundedCorner())
            .background(
                color = Color(0xFF000000).copy(alpha = 0.6f)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        RText(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .align(Alignment.Center),
            color = RColor.ALWAYSWHITE.getColor(),
            style = MaterialTheme.localTypography.caption_m
        )
    }
}

@Composable
private fun CreateTitle(text: String, isTwoLines: Boolean) {
    // isTwoLines is passed isCompact, so compact cards allow two title lines and others one, with
    // an ellipsis on overflow; the 24 dp end padding keeps the text off the trailing edge.
    RText(
        text = text,
        modifier = Modifier
            .padding(top = 12.dp, end = 24.dp),
        color = RColor.PRIMARYTEXT.getColor(),
        style = MaterialTheme.localTypography.body_b,
        maxLines = if (isTwoLines) 2 else 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
private fun CreateValidDate(date: String) {
    // Reformats from the DateUtils.SDF_YYYY_MM_DD_T_HH_MM pattern to DateUtils.SDF_DD_MMM; a null
    // result appears as an empty string inside the offer_valid_till text.
    val formattedData = DateUtils.formatDate(
        date,
        DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
        DateUtils.SDF_DD_MMM
    )
    RText(
        text = stringResource(R.string.offer_valid_till, formattedData ?: ""),
        color = RColor.PRIMARYTEXT.getColor(),
        style = MaterialTheme.localTypography.footnote_m
    )
}

@Composable
private fun CreateBottomTag(
    modifier: Modifier,
    text: String,
    hasBottomSpacing: Boolean = false,
    showIcon: Boolean,
    onClick: () -> Unit
) {

    // Bottom padding is 16 dp unless hasBottomSpacing is true, which removes it; the caller passes
    // isCompact, so compact cards sit the button on the bottom edge. Height is capped at 44 dp.
    RButton(
        modifier = modifier
            .padding(bottom = if (hasBottomSpacing) 0.dp else 16.dp)
            .heightIn(max = 44.dp),
        buttonText = text,
        colors = RButtonDefaults.buttonDefaultColors(
            backgroundColor = RColor.ALWAYSWHITE,
            contentColor = RColor.UNSPECIFIED
        ),
        style = MaterialTheme.localTypography.subhead_b,
        content = if (showIcon) {
            // The offer_tag drawable is shown as a local resource icon only when showIcon is true;
            // otherwise the button has no content image.
            RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.offer_tag
            )
        } else {
            null
        },
        onClick = { onClick() }
    )


}

/*
 * Top = Bussiness Unit
 * Description = Offer title
 * Offer Valid till = Endate
 * Bottom = if visible == 0, Offer Code
 * if visible == 1, View Details
 * If From Offer Details = No Text
 */
fun getTagData(data: OfferData, isFromOfferDetails: Boolean): String? {

    // Exact string comparison with "0": any other value, null included, gives the View Details
    // label, unless called from offer details, where the result is null and no bottom button is
    // drawn.
    return if (data.isDisplayOnlyOffer == "0") {
        data.offerCode
    } else if (!isFromOfferDetails) {
        AppUtils.getStringResource(R.string.view_details)
    } else {
        null
    }
}
