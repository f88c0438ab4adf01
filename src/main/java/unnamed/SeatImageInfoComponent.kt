/*
 * Renders a seat detail card: a photo area, property tags, a description, the fare and a vector
 * icon of the seat. The seat color is mapped first and then feeds the vector lookup, so the icon
 * is tinted to match the seat. Photos come from URLs in a swipeable pager, and a fixed local
 * placeholder is shown when there are none. The fare row shows either a discounted price next to
 * the struck-through base price or the base price alone.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.vectorBuilder.getImageVectorByPath
import com.belvalix.rubi.crystals.indicator.TabSnapPagerIndicator
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

@Composable
fun SeatImageInfoComponent(seatImageDescriptionData: SeatInfoDescriptionData) {
    // The mapping can return null, and the safe call on the next line then passes a null color
    // into the vector lookup instead of throwing.
    val seatColorStateInfo =
        SeatViewReducerHelper.mapSeatColorTypeToRColor(seatImageDescriptionData.seatColor)
    val color = seatColorStateInfo?.getColor()
    // With no keys, remember builds the vector once on first composition and reuses it on every
    // recomposition. A later change to seatType or seatColor in the same composition slot does not
    // rebuild it.
    val image = remember {
        // The icon is always requested as an unreserved, available, unselected and unfiltered
        // seat, so only the seat type and color vary the result.
        getImageVectorByPath(
            SeatViewReducerHelper.getSeatLayoutVectorData(
                reservationType = SeatData.SeatReservationStatus.NOT_RESERVED,
                seatType = seatImageDescriptionData.seatType,
                isAvailable = true,
                isSelected = false,
                isFiltered = false,
                seatColor = color
            )
        )
    }
    // The background is applied before the padding, so the component color fills the 16dp padding
    // as well as the content.
    val parentViewModifier = Modifier.fillMaxWidth()
        .background(color = RColor.COMPONENT.getColor()).padding(16.dp)
    Column(
        modifier = parentViewModifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Both a null list and an empty list fall through to the placeholder branch, so the pager
        // never gets a page count of zero.
        if (!seatImageDescriptionData.seatImageList.isNullOrEmpty()) {
            seatImageDescriptionData.seatImageList.let {
                // The page count is read lazily from the lambda. A list of 3 URLs gives pages 0 to
                // 2, and each page indexes the list directly.
                val pagerState = rememberPagerState(
                    pageCount = {
                        it.size
                    },
                )
                // The Box lets the indicator be overlaid on the bottom edge of the pager instead
                // of being laid out below it.
                Box {
                    // Each page loads its URL as a 300dp-high, cropped and clipped image, and
                    // falls back to the not-available drawable if loading fails.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth(),
                    ) { page ->
                        RImageView(
                            imageModel = RContent(
                                type = RContentType.IMAGE_URL,
                                source = it[page],
                                errorDrawable = R.drawable.image_not_available
                            ),
                            modifier = ComposeHelpers.clipWithLocalShape16dp(MaterialTheme, Modifier.fillMaxWidth().height(300.dp)),
                            scale = ContentScale.Crop
                        )
                    }
                    // Dots appear only when there is more than one photo. A single image shows no
                    // indicator, and 4 images show 4 dots of 8dp each, tied to the pager state.
                    if (it.size > 1) {
                        TabSnapPagerIndicator(
                            modifier = Modifier.align(alignment = Alignment.BottomCenter),
                            state = pagerState,
                            count = it.size,
                            width = 8.dp,
                            height = 8.dp,
                        )
                    }
                }
            }
        } else {
            // The placeholder is shorter at 130dp and is stretched with FillBounds, because it is
            // a local drawable rather than a photo.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.image_not_available,
                    errorDrawable = R.drawable.image_not_available
                ),
                modifier = ComposeHelpers.clipWithLocalShape16dp(MaterialTheme, Modifier.fillMaxWidth().height(130.dp)),
                scale = ContentScale.FillBounds
            )
        }

        Row(
            modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // A weight of 1f gives this text column all the row width left over after the seat
            // icon at the end of the row takes its natural size.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // A null property list skips the flow layout entirely. Within a list, blank
                    // strings are skipped so that no empty tags are drawn.
                    seatImageDescriptionData.seatProperties?.let {
                        RFlowLayout(
                            horizontalSpacing = 6.dp,
                            verticalSpacing = 6.dp,
                            alignment = RFlowAlignment.START
                        ) {
                            it.forEach { properties ->
                                if (properties.isNotEmpty()) {
                                    RTag(
                                        dataProperties = RTagDataProperties(properties),
                                        rTagColors = RTagDefaults.tagColors(RColor.INFOSURFACE)
                                    )
                                }
                            }
                        }
                    }
                    // Null or empty descriptions render nothing, so the 4dp spacing applies only
                    // between the elements that are actually present.
                    if (!seatImageDescriptionData.description.isNullOrEmpty()) {
                        RText(
                            text = seatImageDescriptionData.description,
                            color = RColor.SECONDARYTEXT.getColor(),
                            style = MaterialTheme.getLocalTypography().footnote_r
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val discountFare: Double? = seatImageDescriptionData.discountPrice
                    // A discount counts only when it is non-null and positive. For example, a
                    // discount of 0.0 or null falls to the else branch, which shows the plain
                    // price in bold.
                    if (discountFare != null && discountFare > 0.0) {
                        RText(
                            text = SeatLayoutUtils.getFormattedFareWithCurrency(
                                discountFare,
                                isPriceDecimalPointRequired = true
                            ),
                            color = RColor.PRIMARYTEXT.getColor(),
                            style = MaterialTheme.getLocalTypography().body_b
                        )
                        // When a discount applies, the original price follows the discount in
                        // smaller secondary text with a line through it, so both figures are
                        // visible side by side.
                        RText(
                            text = SeatLayoutUtils.getFormattedFareWithCurrency(
                                amount = seatImageDescriptionData.price,
                                isPriceDecimalPointRequired = true
                            ),
                            color = RColor.SECONDARYTEXT.getColor(),
                            style = MaterialTheme.getLocalTypography().footnote_r,
                            textDecoration = TextDecoration.LineThrough
                        )
                    } else {
                        RText(
                            text = SeatLayoutUtils.getFormattedFareWithCurrency(
                                seatImageDescriptionData.price,
                                isPriceDecimalPointRequired = true
                            ),
                            color = RColor.PRIMARYTEXT.getColor(),
                            style = MaterialTheme.getLocalTypography().body_b
                        )
                    }
                }
            }
            // The icon has no modifier, so it takes its intrinsic vector size and is scaled with
            // Fit inside that space.
            RImageView(
                imageModel = RContent(type = RContentType.VECTOR, source = image),
                scale = ContentScale.Fit
            )
        }
    }
}
