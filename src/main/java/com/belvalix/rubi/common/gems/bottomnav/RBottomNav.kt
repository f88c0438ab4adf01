/*
 * Builds a Material 3 bottom navigation bar with a one-dp divider line above a white NavigationBar
 * whose items each show an icon and a one-line label. An item counts as selected when its id
 * equals the initialSelected value passed in, and it then switches to its selected icon and a
 * bolder text style. The selection is not stored here, so the caller must pass a new
 * initialSelected to move the highlight. RBottomNav renders items through NavBarItem and wraps the
 * clicked id in BottomNavActions.BottomTabClicked, while RBottomNavAnimated hands each item to
 * FlipAnimationBottomNav.
 */
package com.belvalix.rubi.common.gems.bottomnav

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings as FilledSettings
import androidx.compose.material.icons.outlined.Settings as OutlinedSettings
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.flipAnimation
import com.belvalix.rubi.crystals.headers.NavItem
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.RTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Sample items for the preview. Tabs appear in list order, not id order, so the first tab has id
 * "3" and the second has id "1". All three items share the same outlined and filled settings
 * icons.
 */
val bottomNavItems = listOf(
    NavItem.BottomNavItem(
        " Account Settings ",
        "3",
        RContent(
            type = RContentType.VECTOR,
            source = Icons.Outlined.OutlinedSettings
        ),
        RContent(
            type = RContentType.VECTOR,
            source = Icons.Filled.FilledSettings
        )
    ),
    NavItem.BottomNavItem(
        " Account_Settings ",
        "1",
        RContent(
            type = RContentType.VECTOR,
            source = Icons.Outlined.OutlinedSettings
        ),
        RContent(
            type = RContentType.VECTOR,
            source = Icons.Filled.FilledSettings
        )
    ),
    NavItem.BottomNavItem(
        " Account_Settings_1 ",
        "2",
        RContent(
            type = RContentType.VECTOR,
            source = Icons.Outlined.OutlinedSettings
        ),
        RContent(
            type = RContentType.VECTOR,
            source = Icons.Filled.FilledSettings
        )
    )
)

@Preview
@Composable
fun BottomPrev() {
    // Passing "3" highlights the first tab of the sample list, and the empty lambda drops every
    // click action.
    RBottomNav(bottomNavItems, "3") { }
}

@Composable
fun IconContent(
    modifier: Modifier,
    flag: Boolean,
    selectedIcon: RContent,
    icon: RContent,
    shouldPlayUnselected: Boolean = false,
) {
    // The selected icon is used only while flag is true, and the animation iteration count is also
    // read from this chosen content.
    val content = if (flag) selectedIcon else icon
    // isPlayEnabled is a remembered lambda keyed on flag and shouldPlayUnselected, so the same
    // function instance survives recomposition until one of them changes. It returns true for the
    // selected icon, and for an unselected icon only when shouldPlayUnselected is true.
    RImageView(
        imageModel = content,
        modifier = modifier.size(24.dp),
        contentDescription = null,
        scale = ContentScale.Fit,
        isPlayEnabled = remember(flag, shouldPlayUnselected) { { flag || shouldPlayUnselected } },
        iterations = content.animIteration,
    )
}

@Composable
fun LabelContent(
    modifier: Modifier,
    flag: Boolean,
    title: String,
) {
    // Unselected labels use caption_m and the selected label uses footnote_b.
    val defaultStyle = RTheme.typography.caption_m

    // The text fills the item width, is centred, and is limited to one line with an ellipsis, so a
    // long name is cut off instead of wrapping and changing the bar height.
    Text(
        text = title,
        modifier = modifier.fillMaxWidth(),
        style = if (flag)
            RTheme.typography.footnote_b
        else
            defaultStyle,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun RowScope.NavBarAnimatedItem(
    initialSelected: Any,
    item: NavItem.BottomNavItem,
    rotated: Boolean,
    shouldPlayUnselected: Boolean = false,
    onclick: () -> Unit
) {
    // Plain equality on Any means initialSelected must match the id in both type and value. For
    // example, a String "3" never equals an Int 3, so no tab would be highlighted.
    val selected = initialSelected == item.id
    // This single remembered source is given to both NavigationBarItem and basicPressEffect, so
    // the custom press effect reacts to the same presses the item itself receives.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // When rotated toggles, the rotation moves linearly between 0 and 180 degrees over 500 ms.
    // Only the label receives it, through flipAnimation, while the icon stays still.
    val rotation by animateFloatAsState(
        targetValue = if (rotated) 180f else 0f,
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        ),
        label = ""
    )

    // The ripple is removed only inside this item, so the press feedback comes from
    // basicPressEffect.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // Unlike NavBarItem, the click callback takes no argument, so the caller's lambda has to
        // know which item it belongs to.
        NavigationBarItem(
            selected = selected,
            onClick = {
                onclick()
            },
            icon = {
                IconContent(
                    Modifier,
                    selected,
                    item.selectedIcon,
                    item.icon,
                    shouldPlayUnselected
                )
            },
            label = {
                LabelContent(
                    Modifier.flipAnimation(rotation = rotation, reversed = rotated),
                    selected,
                    item.name
                )
            },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = RColor.PRIMARYTEXT.getColor(),
                selectedTextColor = RColor.PRIMARY.getColor(),
                indicatorColor = RColor.FULLWHITE.getColor(),
                unselectedIconColor = RColor.SECONDARYTEXT.getColor(),
                unselectedTextColor = item.unselectedTextColor.getColor()
            ),
            modifier = Modifier.basicPressEffect(interactionSource = interactionSource),
            interactionSource = interactionSource
        )
    }
}

/**
 * Does the same job as NavBarAnimatedItem without the label flip, and reports the item's own id to
 * onclick so one shared handler can serve every tab.
 */
@Composable
fun RowScope.NavBarItem(
    initialSelected: Any,
    item: NavItem.BottomNavItem,
    shouldPlayUnselected: Boolean = false,
    onclick: (Any) -> Unit
) {
    val selected = initialSelected == item.id
    val interactionSource = remember {
        MutableInteractionSource()
    }
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        NavigationBarItem(
            selected = selected,
            onClick = {
                onclick(item.id)
            },
            icon = {
                IconContent(
                    Modifier,
                    selected,
                    item.selectedIcon,
                    item.icon,
                    shouldPlayUnselected
                )
            },
            label = {
                LabelContent(
                    Modifier,
                    selected,
                    item.name
                )
            },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = RColor.PRIMARYTEXT.getColor(),
                selectedTextColor = RColor.PRIMARY.getColor(),
                indicatorColor = RColor.FULLWHITE.getColor(),
                unselectedIconColor = RColor.SECONDARYTEXT.getColor(),
                unselectedTextColor = item.unselectedTextColor.getColor()
            ),
            modifier = Modifier.basicPressEffect(interactionSource = interactionSource),
            interactionSource = interactionSource
        )
    }
}

@Composable
fun RBottomNav(
    bottomNavItems: List<NavItem.BottomNavItem>,
    initialSelected: Any,
    onclick: (BottomNavActions) -> Unit
) {
    // Top arrangement stacks the divider directly above the bar.
    Column(verticalArrangement = Arrangement.Top) {
        //Divider
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )

        NavigationBar(containerColor = RColor.FULLWHITE.getColor(), tonalElevation = 10.dp) {
            // Each NavigationBarItem takes an equal share of the bar's row, so every tab gets the
            // same width whatever its label length.
            for (item in bottomNavItems) {
                NavBarItem(
                    initialSelected,
                    item
                ) {
                    // The raw id from NavBarItem is wrapped here, so callers receive a
                    // BottomTabClicked action rather than the bare id.
                    onclick(BottomNavActions.BottomTabClicked(it))
                }
            }
        }
    }
}

@Composable
fun RBottomNavAnimated(
    animatedBottomNavItems: List<NavItem.AnimatedBottomNavItem>,
    initialSelected: Any,
    onclick: (BottomNavActions) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top) {
        //Divider
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )

        // The caller's onclick is passed down unchanged, so building any BottomNavActions value is
        // left to FlipAnimationBottomNav rather than done here as in RBottomNav.
        NavigationBar(containerColor = RColor.FULLWHITE.getColor(), tonalElevation = 10.dp) {
            //loop through the items
            for (item in animatedBottomNavItems)
                // The receiver and rowScope are the same RowScope of NavigationBar.
                FlipAnimationBottomNav(
                    initialSelected,
                    item,
                    onclick, rowScope = this@NavigationBar
                )
        }
    }
}
