/*
 * Builds a scrollable screen for a user who is not logged in: a header image, a two-line title and
 * three benefit rows, with a login footer laid over the bottom edge. WalletLoggedOutScreen owns
 * the scroll state and derives two flags from it. One flag says whether the content has moved off
 * the top, and the screen reports it to the caller through onScroll. The other says whether more
 * content lies below, and it decides whether the footer shows a divider. Tapping the footer button
 * sends a navigation action through the caller's dispatch callback, and the screen keeps no other
 * state.
 */
package com.lorralin.profile.wallet.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.wallet.entities.action.WalletNavigationActions

@Composable
fun WalletLoggedOutScreen(dispatch: (Action) -> Unit, onScroll: (isScrolled: Boolean) -> Unit) {
    val scrollState = rememberScrollState()
    // canScrollBackward is true once the column has moved off its top; derivedStateOf makes
    // readers recompose only when this boolean flips, not on every scrolled pixel.
    val isScrolled by remember { derivedStateOf { scrollState.canScrollBackward } }
    // canScrollForward stays true while content remains below the visible area; it turns false at
    // the bottom or when everything fits, and that hides the footer divider.
    val isScrollable by remember { derivedStateOf { scrollState.canScrollForward } }
    // Keyed on the flag, so onScroll runs once on first composition and then only when the value
    // changes, not on every scroll frame.
    LaunchedEffect(key1 = isScrolled) {
        onScroll.invoke(isScrolled)
    }

    // The Box stacks the footer on top of the scrolling column instead of placing it after the
    // content.
    Box(modifier = Modifier.fillMaxSize().background(RColor.BACKGROUND2.color)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = (80.dp))
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            WalletHeaderImage()
            RTitle(
                properties = TitleContentProperties(
                    titleStyle = RTextDesignProperties(
                        textMaxLine = TextLinePolicy.TWO_LINES
                    )
                ),
                dataProperties = RTitleDataProperties(
                    title = AppUtils.getStringResource(R.string.wallet_benefits_title)
                )
            )

            // ContentView emits its rows straight into this Column, so they stack vertically and
            // scroll with the header.
            ContentView()
        }
        // Footer
        FooterAction(modifier = Modifier.align(Alignment.BottomEnd), dispatch, isScrollable)
    }
}

/**
 * Wraps one list item in a full-width row; icon is a drawable resource id passed as a local
 * content source, and it defaults to null.
 */
@Composable
fun BenefitListView(@DrawableRes icon: Int? = null, title: String, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        RListItem(
            properties = RowContentProperties(
                descriptionMaxLine = TextLinePolicy.MULTILINE,
                contentAlignment = ContentAlignment.TOP,
                rowImageType = RowImageType.IMAGE
            ),
            dataProperties = ListItemDataProperties(
                title = title,
                description = description,
                iconType = RContentType.LOCAL_ID,
                iconSource = icon
            )
        )
    }
}

/**
 * Three fixed benefit rows, each pairing a drawable with a title and description string, shown in
 * this order. The composable has no layout of its own and relies on the caller's Column to stack
 * the rows.
 */
@Composable
fun ContentView() {
    BenefitListView(
        icon = R.drawable.wallet_earn_reward_img,
        title = AppUtils.getStringResource(R.string.earn_rewards_text),
        description = AppUtils.getStringResource(R.string.earn_rewards_desc)
    )

    BenefitListView(
        icon = R.drawable.wallet_faster_checkout_img,
        title = AppUtils.getStringResource(R.string.faster_checkout_wallet_text),
        description = AppUtils.getStringResource(R.string.faster_checkout_wallet_desc)
    )

    BenefitListView(
        icon = R.drawable.wallet_instant_refund_img,
        title = AppUtils.getStringResource(R.string.instant_refund_wallet_text),
        description = AppUtils.getStringResource(R.string.instant_refund_wallet_desc)
    )
}

/**
 * showDivider is the caller's "more content below" flag, so the 1dp line separates the footer only
 * while content continues beneath it.
 */
@Composable
fun FooterAction(modifier: Modifier = Modifier, dispatch: (Action) -> Unit, showDivider: Boolean) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {
        if (showDivider) Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = RColor.DIVIDER.color)
        )
        RButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            buttonText = AppUtils.getStringResource(R.string.log_in_to_access_text),
            onClick = {
                dispatch(WalletNavigationActions.OpenContextualLoginActivity)
            },
        )
    }
}

/**
 * A fixed 169dp banner, with the box's background colour drawn behind the image.
 */
@Composable
fun WalletHeaderImage() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(169.dp)
            .background(
                color = RColor.BACKGROUND.color,
            )
    ) {
        // Crop is set both in the content model and as the view's scale, so the image fills the
        // box and any overflow is cut off.
        RImageView(
            modifier = Modifier.fillMaxSize(), imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = "https://static.example/images/banners/8.svg",
                scaleType = ContentScale.Crop
            ),
            scale = ContentScale.Crop
        )
    }
}
