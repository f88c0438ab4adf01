/*
 * Shows a modal bottom sheet listing short-route time slots, each with a shuttle count and an
 * optional promo badge, with a footer button to view all shuttles. ShortRoutesBottomSheetV2 builds
 * the header from the properties and shows either a loader or the content. Close and dismiss
 * actions first hide the sheet and only then call close. ShortRoutesBSContentV2 renders a
 * height-capped list in which each TimeSlotRow reports its slot index through proceed, and
 * TimeSlotContent adds PromoLogoComponent only when it is given promo text.
 * ViewAllShuttlesComponent sits below the list, outside its scroll.
 */
package com.lorralin.core.uistate.shortrouteBottomsheet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.bottomsheets.shortroutes.ShortRouteDataProperties
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.ui.R
import com.lorralin.core.utils.AppUtils
import kotlinx.coroutines.launch

@Composable
fun ShortRoutesBottomSheetV2(
    isLoading: Boolean, // The loader is shown only while loading and no properties are available yet
    promoText: String,
    properties: ShortRouteDataProperties? = null,
    close: () -> Unit,
    proceed: (position: Int) -> Unit,
    viewAllShuttles: () -> Unit
) {
    // Scope tied to this composition, so the suspending hide animation can be started from the
    // non-suspending sheet action callback.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet has no half-open stop. The trailing lambda returns
    // false on every call, and how the state uses that result is decided inside
    // rememberModalBottomSheetState.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) {
        return@rememberModalBottomSheetState false
    }

    // While properties is null the title and subtitle are null too, so the header shows only the
    // trailing cross image. The second constructor argument is passed as null.
    val bottomSheetDataProperties = BottomSheetDataPropertiesV2(
        header = BottomSheetDataPropertiesV2.Header(
            title = properties?.headerTitle,
            subTitle = properties?.headerSubTitle,
            trailingImageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_ic_cross_icon
            )
        ),
        null
    )

    RModalBottomSheetV2(
        modalSheetState,
        bottomSheetDataProperties,
        BottomSheetDesign(),
        {
            // Only a close tap or a dismiss request is handled here; every other BottomSheetAction
            // is ignored.
            if (it is BottomSheetAction.BottomSheetCloseTap || it is BottomSheetAction.BottomSheetDismissRequest) {
                // close() runs only after the hide coroutine completes and the sheet is no longer
                // visible, so the caller removes the sheet after the animation. If hiding is
                // cancelled while the sheet is still shown, close is not called.
                coroutineScope.launch { modalSheetState.hide() }.invokeOnCompletion {
                    if (!modalSheetState.isVisible) close()
                }
            }
        }
    ) {
        // Data wins over the flag: if properties arrive while isLoading is still true, the content
        // is shown. When not loading and properties is null, the sheet body is empty.
        if (isLoading && properties == null) {
            // The placeholder takes 80 percent of the available height, so the sheet keeps a
            // stable size until data arrives.
            ShortRoutesBSLoaderV2(Modifier.fillMaxHeight(0.8f))
        } else {
            properties?.let { ShortRoutesBSContentV2(
                shortRoutesDataProps =  it,
                promoText = promoText,
                viewAllShuttles =  viewAllShuttles ,
                proceed = proceed)
            }
        }
    }
}

@Composable
fun ShortRoutesBSContentV2(
    modifier: Modifier = Modifier,
    shortRoutesDataProps: ShortRouteDataProperties,
    promoText:String? = null,
    proceed: (position: Int) -> Unit = {},
    viewAllShuttles: () -> Unit = {}
) {
    // Consumes all leftover scroll so it is not passed on to the bottom sheet
    val nestedScrollConnection = remember {
        // Only onPostScroll is overridden, so the list still scrolls itself first and only what it
        // could not use is claimed. Flings use the interface defaults.
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                return available
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Capped at 520dp, so long slot lists scroll inside the sheet while the footer below stays
        // fixed in view.
        LazyColumn(
            modifier = Modifier
                .nestedScroll(nestedScrollConnection)
                .heightIn(max = 520.dp)
                .padding(horizontal = 16.dp)
        ) {
            // The title is a list item rather than a separate header, so it scrolls away together
            // with the slots.
            item {
                RText(
                    text = shortRoutesDataProps.title,
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    style = MaterialTheme.localTypography.subhead_b
                )
            }
            // Promo text reaches a row only when its slot is flagged, and a null promoText means
            // no badge even for flagged slots. With three slots, rows 0 and 1 get a divider and
            // row 2 does not. The index passed to proceed counts slots only, not the title item.
            itemsIndexed(shortRoutesDataProps.timeSlot) { index, timeSlot ->
                val promoTextValue = if (timeSlot.isPromoAvailable) promoText else null
                TimeSlotRow(
                    slotText = timeSlot.value,
                    shuttleCount = timeSlot.shuttleCount,
                    promoText = promoTextValue,
                    showDivider = index != shortRoutesDataProps.timeSlot.size - 1
                ) {
                    proceed(index)
                }
            }

        }

        ViewAllShuttlesComponent(viewAllShuttles, shortRoutesDataProps.count)
    }
}

@Composable
fun TimeSlotRow(
    modifier: Modifier = Modifier,
    slotText: String,
    shuttleCount: Int = 0,
    promoText: String?,
    showDivider: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The click target is the whole column, divider included, so a tap anywhere on the row
    // triggers onClick.
    Column(
        modifier = modifier
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width left over after the count and arrow, pushing
            // them to the right edge and letting long slot text wrap instead of shifting them.
            TimeSlotContent(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 4.dp),
                slotText = slotText,
                promoText = promoText,
            )

            Spacer(modifier = Modifier.width(16.dp))

            // shuttleCount both picks the plural form and fills the format argument. For example,
            // 1 selects the singular entry with 1 inserted.
            RText(
                text = pluralStringResource(
                    id = R.plurals.srp_shuttle_msg,
                    count = shuttleCount,
                    shuttleCount
                ),
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.caption_m,
            )

            Spacer(modifier = Modifier.width(12.dp))

            RIcon(
                painter = painterResource(R.drawable.ic_trailing_arrow),
                contentDescription = ""
            )
        }

        // Callers turn this off for the last row, so no line is drawn above the footer's own
        // divider.
        if (showDivider) {
            RBaseDivider()
        }
    }
}

@Composable
fun TimeSlotContent(
    modifier: Modifier = Modifier,
    slotText: String,
    promoText: String?,
) {
    Column(
        modifier = modifier,
    ) {
        RText(
            text = slotText,
            modifier = Modifier
                .padding(end = 8.dp),
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.body_m,
        )

        // The 2dp gap is added only with the badge, so rows without a promo keep the slot text
        // alone.
        if (promoText != null) {
            Spacer(modifier = Modifier.height(2.dp))

            PromoLogoComponent(
                promoText = promoText
            )
        }
    }
}

@Composable
fun PromoLogoComponent(
    modifier: Modifier = Modifier,
    promoText: String
) {
    // Clipping before the background makes the gradient follow the small rounded shape. The
    // gradient runs from the fully transparent surface colour to the opaque one, so the badge
    // fades in from its start edge.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .background(
                Brush.linearGradient(
                    listOf(
                        RColor.PRIMARYSURFACE.getColor().copy(alpha = 0f),
                        RColor.PRIMARYSURFACE.getColor()
                    )
                )
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 35 by 20dp box with ContentScale.Fit keeps the logo's aspect ratio whatever the
        // drawable's size.
        RImageView(
            modifier = Modifier
                .size(35.dp, 20.dp),
            contentDescription = "",
            scale = ContentScale.Fit,
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.promo_filter_logo
            ),
        )

        RText(
            text = promoText,
            modifier = Modifier
                .padding(end = 8.dp),
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.caption_m,
        )
    }
}

@Composable
fun ViewAllShuttlesComponent(
    onClick: () -> Unit = {},
    count: Int,
) {
    // spacedBy puts 16dp between the divider and the button, and the bottom padding adds the same
    // below the button.
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.getColor())
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = RColor.DIVIDER.getColor(),
        )
        // The label is formatted with count through the application context rather than a Compose
        // resource call. When AppUtils.appContext is null, the button shows an empty label.
        RTextButton(
            buttonText = AppUtils.appContext?.getString(com.lorralin.core.resource.R.string.footer_txt, count) ?: "",
            style = MaterialTheme.localTypography.subhead_b,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            maxLines = 1,
            color = RColor.PRIMARYTEXT,
            enabled = true,
            onClick = onClick
        )
    }
}
