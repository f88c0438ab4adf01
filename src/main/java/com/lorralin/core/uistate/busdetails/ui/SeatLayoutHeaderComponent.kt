/*
 * Renders the header of a bus seat-layout sheet from a generic UI state. When that state is a
 * success carrying header data, it stacks optional caller slots around an operator header and a
 * horizontally scrolling strip of bus photo thumbnails; while loading it shows a bottom-sheet
 * loader instead. The caller's expanded-state lambda is passed unchanged down to OperatorView,
 * which reads it to choose between collapsed and expanded details. The photo strip fills one
 * gallery list as it emits thumbnails, and every click hands that shared list plus the clicked
 * index back to the caller.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.srp.one.NewOperatorTag
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.ratings.RatingIndicatorTwo
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.helper.GalleryItems
import com.lorralin.core.uistate.busdetails.helper.isRatingCountAvailable
import com.lorralin.core.uistate.busdetails.helper.isRatingValueAvailable
import com.lorralin.core.utils.AppUtils

@Composable
fun SeatLayoutHeaderComponent(
    uiState: GenericUIState,
    isBottomSheetExpanded: () -> Boolean,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
    onClick: (GalleryItems) -> Unit,
) {
    // Any state other than Success or Loading renders nothing at all.
    if (uiState is GenericUIState.Success<*>) {
        // A Success whose payload is some other type fails this safe cast and gives null, so the
        // whole header is skipped rather than throwing.
        val headerData =
            uiState.successData as? SeatLayoutDetailsUiItems.SeatLayoutUiHeader.SeatLayoutHeaderData
        headerData?.let {
            Column(
                modifier = Modifier.padding(bottom = 24.dp),
                verticalArrangement = spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                // The top slot sits above the operator header and the bottom slot sits between it
                // and the photo strip, each spaced 16dp apart by the column.
                ExtendingComponent(topContent)

                HeaderView(
                    busDetailItems = it.busDetailItem,
                    isRefundable = it.isRefundable,
                    isBottomSheetExpanded = isBottomSheetExpanded
                )

                ExtendingComponent(bottomContent)

                BusImageMetaView(
                    busImagesMeta = it.busImagesMeta,
                    operatorName = it.busDetailItem.operatorName,
                    onImageClick = onClick
                )
            }
        }
    } else if (uiState is GenericUIState.Loading) {
        BottomSheetLoader()
    }
}

/**
 * Lets an optional composable slot be placed inline; a null slot emits nothing and takes up no
 * space in the parent column.
 */
@Composable
fun ExtendingComponent(content: @Composable (() -> Unit)? = null) {
    content?.invoke()
}

@Composable
fun BusImageMetaView(
    busImagesMeta: VehicleDetailV2Response.BusImagesMeta?,
    operatorName: String?,
    onImageClick: (GalleryItems) -> Unit,
) {
    // The disclaimer is resolved on every composition, even when there is no image metadata to
    // show.
    val label = AppUtils.getStringResource(R.string.bus_photo_disclaimer)
    // Without image metadata no row is emitted, and the column's spacing only applies to the
    // children that are present.
    busImagesMeta?.let {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = spacedBy(8.dp)
        ) {

            // One list is shared by every click handler in this strip. Each loop iteration adds
            // exactly one item before emitting its thumbnail, so an item's position in the list
            // always equals its forEachIndexed index.
            val galleryItems = arrayListOf<GalleryData.GalleryItem>()

            busImagesMeta.busImageTypeList?.forEachIndexed { index, imageType ->

                val dlImageUrlPath = imageType.dlUrl ?: imageType.lUrl

                // Each URL is built as base, then category, then path, with no separator added.
                // For example, base "B/", cat "XR" and path "a.jpg" give "B/XRa.jpg".
                val dlImageUrl = "${busImagesMeta.busImageBaseUrl}${imageType.cat}${dlImageUrlPath}"

                val dsImageUrlPath = imageType.dsUrl ?: imageType.lUrl

                val dsImageUrl = "${busImagesMeta.busImageBaseUrl}${imageType.cat}${dsImageUrlPath}"

                // The gallery flag uses the same category test as the thumbnail branch below, so
                // the viewer and the strip agree on which items are 360° images.
                galleryItems.add(GalleryData.GalleryItem(
                    detailUrl = dlImageUrl,
                    thumbUrl = dsImageUrl,
                    is360Img = imageType.cat == "XR"
                ))

                // The "XR" category marks a 360° image
                if (imageType.cat == "XR") {
                    // A 360° entry shows a fixed local placeholder rather than its URL. It still
                    // opens the gallery at its own index.
                    ThreeSixtyThumbnail(
                        onClick = {
                            onImageClick(
                                GalleryItems(
                                    startIndex = index,
                                    galleryData = GalleryData(
                                        galleryItems,
                                        operatorName.orEmpty(),
                                        label
                                    )
                                )
                            )
                        }
                    )

                } else {
                    ImageThumbnail(dlImageUrl,
                        onClick = {
                            onImageClick(
                                GalleryItems(
                                    startIndex = index,
                                    galleryData = GalleryData(
                                        galleryItems,
                                        operatorName.orEmpty(),
                                        label
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Lays out the optional Primo logo above the operator details with 8dp gaps and 16dp side insets.
 */
@Composable
fun HeaderView(
    busDetailItems: SeatLayoutDetailsUiItems.SeatLayoutUiHeader.BusDetailItems,
    isRefundable: Boolean?,
    isBottomSheetExpanded: () -> Boolean,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PrimoView(busDetailItems.isPrimoBus)
        OperatorView(
            operatorName = busDetailItems.operatorName,
            date = busDetailItems.date,
            duration = busDetailItems.duration,
            busType = busDetailItems.busType,
            ratingValue = busDetailItems.ratingValue,
            ratingCount = busDetailItems.ratingCount,
            isRefundable = isRefundable,
            isConnectingService = busDetailItems.isConnectingService,
            icon = when {
                busDetailItems.isEv -> RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.ic_electric_vehicle
                )
                else -> null
            },
            isExpandedProvider = isBottomSheetExpanded,
            isNewOperator = busDetailItems.isNewOperator
        )
    }
}

/**
 * Emits nothing for non-Primo buses, so the column gains no extra gap for them.
 */
@Composable
private fun PrimoView(isPrimo: Boolean) {
    if (isPrimo) {
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.ic_primo_logo_blue)
        )
    }
}

/**
 * The fixed 138×216dp size matches ThreeSixtyThumbnail so all cards in the strip line up. Clipping
 * before clickable keeps the touch ripple inside the rounded shape.
 */
@Composable
fun ImageThumbnail(imageUrl: String, onClick: () -> Unit) {
    RImageView(
        imageModel = RContent(RContentType.IMAGE_URL, imageUrl),
        modifier = Modifier
            .height(138.dp)
            .width(216.dp)
            .clip(MaterialTheme.localShapes.shape_16dp)
            .clickable { onClick() },
        scale = ContentScale.Crop,
    )
}

/**
 * Stacks three layers: a blurred local image, a 70% black overlay, and a centred 360 icon. Only
 * the outer box is clickable, and it is clipped to the same rounded shape as photo thumbnails.
 */
@Composable
fun ThreeSixtyThumbnail(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(138.dp)
            .width(216.dp)
            .clip(MaterialTheme.localShapes.shape_16dp)
            .clickable { onClick() },
    ) {
        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                R.drawable.three_sixty_bus_image
            ),
            modifier = Modifier
                .fillMaxSize()
                .blur(10.dp),
            scale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = RColor.ALWAYSBLACK.color.copy(0.7F)
                )
        ) {
            RImageView(
                imageModel = RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.three_sixty_icon
                ),
                modifier = Modifier
                    .align(Alignment.Center),
            )
        }
    }
}

/**
 * Shows the operator name, trip time and bus type, plus either a new-operator tag or a rating
 * badge on the right. The expanded-only details animate in and out with the provider's value.
 */
@Composable
private fun OperatorView(
    operatorName: String?,
    duration: String,
    date: String,
    busType: String,
    ratingValue: Float?,
    ratingCount: String?,
    isRefundable: Boolean?,
    isConnectingService: Boolean,
    icon: RContent? = null,
    isNewOperator: Boolean = false,
    isExpandedProvider: () -> Boolean,
) {
    // Normalises the count text: null stays null, "" becomes 0, "12" becomes 12, and anything
    // non-numeric such as "1.2k" becomes null through toIntOrNull.
    val newCount =
        if (ratingCount == null) null else if (ratingCount.isEmpty()) 0 else ratingCount.toIntOrNull()

    Row(
        horizontalArrangement = Arrangement.Start,
    ) {

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null operator name drops the bold title line; the time and bus-type lines still
            // show.
            operatorName?.let {
                RText(
                    text = operatorName,
                    style = MaterialTheme.localTypography.body_b,
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RText(
                    "$duration · $date",
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_r,
                )
            }
            RText(
                busType,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
            )

            // The collapsed-state warning appears only for connecting services whose refund flag
            // is explicitly false; a null flag shows nothing.
            if (isConnectingService && !isExpandedProvider()) {
                isRefundable?.let {
                    if (!it) {
                        Spacer(modifier = Modifier.height(2.dp))
                        RText(
                            text = AppUtils.getStringResource(R.string.non_refundable_ticket),
                            color = RColor.ALERT.color,
                            style = MaterialTheme.localTypography.subhead_m
                        )
                    }
                }
            }

            // Once expanded, the warning appears here for any bus with isRefundable false,
            // connecting or not. A connecting service therefore shows it in both states, while a
            // direct one shows it only when expanded.
            AnimatedVisibility(visible = isExpandedProvider()) {
                Column(
                    verticalArrangement = spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        icon?.let {
                            RImageView(
                                imageModel = it,
                                modifier = Modifier
                                    .padding(4.dp)
                                    .size(12.dp),
                                scale = ContentScale.Fit
                            )
                        }

                    }

                    if (isRefundable == false) {
                        RText(
                            text = AppUtils.getStringResource(R.string.non_refundable_ticket),
                            color = RColor.ALERT.color,
                            style = MaterialTheme.localTypography.subhead_m
                        )
                    }
                }
            }

        }

        // A new operator always gets the tag in place of a rating, even if rating data exists.
        if (isNewOperator) {
            NewOperatorTag()
        } else {
            // The badge shows only when the helper accepts the value. Its subtitle comes from the
            // normalised count, and the colour lookup falls back to 0f when the rating is null.
            if (isRatingValueAvailable(ratingValue)) {
                RatingIndicatorTwo(
                    rating = ratingValue.toString(),
                    subtitle = isRatingCountAvailable(newCount),
                    colors = RatingIndicatorDefaults.getDefaultRatingColors(
                        rating = ratingValue ?: 0f
                    )
                )
            }
        }
    }
}
