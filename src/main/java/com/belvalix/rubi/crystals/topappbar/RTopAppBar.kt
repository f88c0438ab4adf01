/*
 * These composables build a top app bar on the Material 3 TopAppBar and CenterAlignedTopAppBar.
 * They convert the design system's RTopAppBarColors into Material colors through
 * RTopAppBarDefaults.composeTopAppBarColors and put NavigationIcon in the navigation slot. Flags
 * in RTopAppBarDesignProperties decide whether the back button shows and, in RTopAppBarView,
 * whether a one-pixel-high divider is stacked under the bar. RMediumTopAppBar instead lays out a
 * fixed back icon and the caller's actions in a plain Row.
 */
package com.belvalix.rubi.crystals.topappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.LocalThemeColor

/**
 * The default icon captures the color parameter and falls back to LocalThemeColor when it is null,
 * so passing null still gives a themed arrow.
 */
@Composable
fun NavigationIcon(isVisible:Boolean,onClick:()->Unit,color: RColor? = LocalThemeColor.current,icon:@Composable BoxScope.()->Unit =  { // show icon
    RIcon(
        painter = painterResource(R.drawable.rubi_arrow_back),
        contentDescription = "Go back to previous page",
        color = color ?: LocalThemeColor.current
    )
}){
    // Returning before any layout means a hidden button emits nothing, so no 48dp box takes up
    // room in the slot.
    if(!isVisible) return
    // One remembered source feeds both basicPressEffect and the ripple, so both react to the same
    // press and keep their state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple radius of 24dp is half the 48dp box, so the unbounded circle just covers the
    // touch target.
    Box(modifier = Modifier
        .size(48.dp)
        .basicPressEffect(interactionSource = interactionSource)
        .clickable(onClick = onClick, indication = ripple(bounded = false, radius = 24.dp), interactionSource = interactionSource),
        contentAlignment = Alignment.Center,
        content = icon
    )
}


@Composable
fun RCenterAlignedTopAppBar(modifier:Modifier = Modifier,dataProperties:RTopAppBarDesignProperties,title:@Composable ()->Unit,onNavigationClicked:()->Unit,actions:@Composable RowScope.()->Unit = {},colors:RTopAppBarColors = RTopAppBarDefaults.topAppBarColors(),behavior: TopAppBarScrollBehavior? = TopAppBarDefaults.pinnedScrollBehavior()){
    // The Material bar takes its own color type, so the design colors are mapped first.
    val r = RTopAppBarDefaults.composeTopAppBarColors(colors = colors)
    // No color is passed to NavigationIcon here, so the back arrow takes LocalThemeColor.
    CenterAlignedTopAppBar(title = title, modifier = modifier, navigationIcon = {
        NavigationIcon(dataProperties.isNavigationAvailable, onClick = onNavigationClicked)
    }, actions = actions, colors = r, scrollBehavior = behavior)
}


@Composable
fun RMediumTopAppBar(modifier: Modifier = Modifier, dataProperties: RTopAppBarDesignProperties, provider: ActionProvider? = null, actions: @Composable RowScope.() -> Unit = {}, colors: RTopAppBarColors = RTopAppBarDefaults.topAppBarColors(), behavior: TopAppBarScrollBehavior? = null){
    // SpaceBetween puts the back icon at the start and the actions at the far end.
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center){
            RIcon(painter = painterResource(R.drawable.rubi_arrow_back), contentDescription = "Press back to old Page")
        }
        actions()
    }
}

/**
 * The navigation icon color is read in two places. The default navigationIcon lambda uses it, and
 * it is also handed to NavigationIcon. Because an icon lambda is always passed, NavigationIcon's
 * color only affects its own default icon, which is never shown here. A caller's custom icon has
 * to set its own color.
 */
@Composable
fun RTopAppBarView(
    modifier: Modifier = Modifier,
    properties: RTopAppBarDesignProperties = RTopAppBarDesignProperties(), // Set default
    onNavigationClicked: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    colors: RTopAppBarColors = RTopAppBarDefaults.topAppBarColors(),
    navigationIcon: @Composable BoxScope.() -> Unit =  { // show icon
        RIcon(
            painter = painterResource(R.drawable.rubi_arrow_back),
            contentDescription = "Go back to previous page",
            modifier = Modifier.align(Alignment.Center),
            color = colors.topAppBarNavigationIconColor().value
        )
    },
    behavior: TopAppBarScrollBehavior? = TopAppBarDefaults.pinnedScrollBehavior(),
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    title: @Composable () -> Unit
) {
    // The Column stacks the bar and the optional divider vertically, so the divider sits directly
    // under the bar.
    Column(verticalArrangement = Arrangement.Top) {
        val r = RTopAppBarDefaults.composeTopAppBarColors(colors = colors) // set colors
        // The unnamed modifier depends on TopAppBar's parameter order (title, modifier, ...).
        TopAppBar(
            title = title,
            modifier,
            navigationIcon = {
                NavigationIcon(
                    isVisible = properties.isNavigationAvailable,
                    onClick = onNavigationClicked,
                    icon = navigationIcon,
                    color = colors.topAppBarNavigationIconColor().value
                )
            },
            actions = actions,
            windowInsets = insets,
            colors = r,
            scrollBehavior = behavior
        )
        // The divider is a full-width Spacer, 1dp high, filled with the DIVIDER theme color.
        if(properties.isDividerEnabled)  { // divider below the bar
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(RColor.DIVIDER.getColor()))
        }
    }
}
