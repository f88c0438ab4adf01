/*
 * Builds the design system's two top app bar variants from data and design properties. Layout is
 * left to RTopAppBarView and RTopAppBarMediumView, and both share one TopBarTitle composable for
 * the title slot. Nullable slot parameters become empty lambdas or zero insets before they are
 * passed down, so a caller can pass null to leave a slot blank. Navigation clicks are not handled
 * here; they go to the optional actionProvider as a NavigationItemClicked action. TopBarTitle
 * stacks an optional overline, the title and an optional subtitle.
 */
package com.belvalix.rubi.common.gems.topappbar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.topappbar.RTopAppBarColors
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.crystals.topappbar.RTopAppBarMediumView
import com.belvalix.rubi.crystals.topappbar.RTopAppBarView
import com.belvalix.rubi.crystals.topappbar.SubTitleMarqueeProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Standard bar. The default navAction draws a back arrow tinted with the navigation icon color of
 * whatever colors the caller passed, because the default expression reads that parameter. Passing
 * null for navAction or actions leaves those slots empty. Passing null for windowInsets becomes
 * WindowInsets(0), which has all sides at zero, so the bar gets no system inset padding.
 */
@Composable
fun RTopAppBar(
    dataProperties: RTopAppBarDataProperties,
    designProperties: RTopAppBarDesignProperties = RTopAppBarDesignProperties(),
    actions: @Composable (RowScope.() -> Unit)? = {},
    colors: RTopAppBarColors = RTopAppBarDefaults.topAppBarColors(),
    navAction : (@Composable BoxScope.() -> Unit)? = {
        RIcon(
            painter = painterResource(com.belvalix.rubi.ions.R.drawable.rubi_arrow_back),
            contentDescription = "Go back to previous page",
            modifier = Modifier.align(Alignment.Center),
            color = colors.topAppBarNavigationIconColor().value,
        )
    },
    windowInsets: WindowInsets? = TopAppBarDefaults.windowInsets,
    actionProvider: ((RTopAppBarActions) -> Unit)? = null,
){
    val mDesignProperties = designProperties.copy(isNavigationAvailable = designProperties.isNavigationAvailable)

    // With no actionProvider, a navigation click does nothing. Otherwise each click creates a new
    // NavigationItemClicked instance. The title slot passes the title and subtitle colors from
    // colors, along with the alignment, marquee and title style from the design properties.
    RTopAppBarView(
        navigationIcon = navAction ?: {},
        properties = mDesignProperties,
        onNavigationClicked = { actionProvider?.invoke(RTopAppBarActions.NavigationItemClicked()) },
        actions = actions ?: {},
        colors = colors,
        insets = windowInsets ?: WindowInsets(0),
        title = {
            TopBarTitle(
                title = dataProperties.title,
                subTitle = dataProperties.subTitle,
                overLine = dataProperties.overLine,
                textColor = colors.topAppBarTitleContentColor().value,
                subTextColor = colors.topAppBarSubTitleContentColor().value,
                isCenterAligned = designProperties.isTitleCenterAligned,
                subTitleMarqueeProperties = designProperties.subTitleMarqueeProperties,
                titleStyle = designProperties.titleStyle
            )
        },
    )
}


/**
 * Medium variant. It has no navigation icon or window inset parameters, and it does not pass
 * textColor. The title therefore keeps TopBarTitle's default primary text color instead of the
 * title color in colors, while the subtitle still uses the subtitle color from colors.
 */
@Composable
fun RTopAppBarMedium(
    dataProperties: RTopAppBarDataProperties,
    designProperties: RTopAppBarDesignProperties = RTopAppBarDesignProperties(),
    actions: @Composable (RowScope.() -> Unit)? = {},
    colors: RTopAppBarColors = RTopAppBarDefaults.topAppBarColors(),
    actionProvider: ((RTopAppBarActions) -> Unit)? = null,
){

    RTopAppBarMediumView(
        onNavigationClicked = { actionProvider?.invoke(RTopAppBarActions.NavigationItemClicked()) },
        actions = actions ?: {},
        colors = colors,
        title = {
            TopBarTitle(
                title = dataProperties.title,
                subTitle = dataProperties.subTitle,
                overLine = dataProperties.overLine,
                subTextColor = colors.topAppBarSubTitleContentColor().value,
                isCenterAligned = designProperties.isTitleCenterAligned,
                subTitleMarqueeProperties = designProperties.subTitleMarqueeProperties,
                titleStyle = designProperties.titleStyle
            )
        },
    )
}

/**
 * Preview of the standard bar with a title and subtitle, using the default design properties and
 * colors.
 */
@Composable
@Preview
private fun RTopAppBarViewPreview(){
    RTopAppBar(dataProperties = RTopAppBarDataProperties("Payment Page","subtitle"))
}

/**
 * The opt-in covers basicMarquee, which is used on the subtitle. textColor and subTextColor fall
 * back to the primary text color when a caller leaves them out, as RTopAppBarMedium does for
 * textColor.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TopBarTitle(
    textColor: Color = RColor.PRIMARYTEXT.getColor(),
    title: String,
    subTitle: String? = null,
    overLine: String? = null,
    isCenterAligned: Boolean = false,
    subTitleMarqueeProperties: SubTitleMarqueeProperties?,
    subTextColor: Color = RColor.PRIMARYTEXT.getColor(),
    titleStyle: TitleStyle = TitleStyle.STANDARD
) {
    // The column fills the full title slot width, so CenterHorizontally centers all lines across
    // the whole slot rather than within the widest line.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (isCenterAligned) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        // The overline appears only when it is non-null. Its color is always the secondary text
        // color and is not taken from the bar colors.
        overLine?.let {
            RText(
                text = overLine,
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_b,
                maxLines = 1,
            )
        }
        // The title may wrap to two lines. TitleStyle.LARGE selects title2_b; any other style,
        // including the STANDARD default, selects body_b.
        RText(
            text = title,
            color = textColor,
            style = if (titleStyle == TitleStyle.LARGE) MaterialTheme.localTypography.title2_b else MaterialTheme.localTypography.body_b,
            maxLines = 2,
        )
        // The subtitle is limited to one line and ellipsized. A null subtitle adds no row, so the
        // column holds only the overline and title.
        subTitle?.let {
            RText(
                text = subTitle,
                // Marquee scrolling only when marquee properties are supplied
                modifier = Modifier.then(
                    if (subTitleMarqueeProperties != null) Modifier.basicMarquee(
                        iterations = subTitleMarqueeProperties.iterations,
                        repeatDelayMillis = subTitleMarqueeProperties.delay,
                        spacing = subTitleMarqueeProperties.spacing,
                        velocity = subTitleMarqueeProperties.velocity,
                    ) else Modifier
                ),
                color = subTextColor,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}


/**
 * Preview of a center-aligned title whose subtitle scrolls with the default marquee properties.
 */
@Composable
@Preview
private fun TopBarTitlePreview(){
    TopBarTitle(title = "fdasfasdf", subTitle ="sdfasdfasdfasd", isCenterAligned = true, subTitleMarqueeProperties = SubTitleMarqueeProperties())
}
