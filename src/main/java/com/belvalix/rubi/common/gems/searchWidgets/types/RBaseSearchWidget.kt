/*
 * Renders a search widget for one business unit on a coloured column, with an optional background
 * composable and a fading image layered behind the widget body. RSearchWidget first lets the
 * caller fill the shared top-level dataPropertiesImpl through its dataProperties callback. It then
 * measures the widget body's height and hands it to the background slot, and picks a builder by
 * business unit. The private builders here copy fields from dataPropertiesImpl into a
 * type-specific data object and wrap a header and that content in CommonSearchWidget for shared
 * spacing. SearchBackground is a separate background made of two images with a gradient filling
 * the height left between them.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.searchWidgets.types.common.RSearchWidgetHeader
import com.belvalix.rubi.common.gems.searchWidgets.types.five.RSearchWidgetTypeFive
import com.belvalix.rubi.common.gems.searchWidgets.types.four.RSearchWidgetTypeFour
import com.belvalix.rubi.common.gems.searchWidgets.types.one.RSearchWidgetTypeOne
import com.belvalix.rubi.common.gems.searchWidgets.types.six.RSearchWidgetTypeSix
import com.belvalix.rubi.common.gems.searchWidgets.types.three.RSearchWidgetTypeThree
import com.belvalix.rubi.common.gems.searchWidgets.types.two.RSearchWidgetTypeTwo
import com.belvalix.rubi.common.gems.searchWidgets.types.widgets.CommonHomeSearchWidgetWithShrink
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetDataPropertiesImpl
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetFiveDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetFourDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetOneDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetThreeDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetTwoDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetDesignProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetFourContentProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetOneContentProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetThreeContentProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetTwoContentProperties
import com.belvalix.rubi.crystals.button.ExpandShrinkAnimation
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R

/**
 * One instance for the whole process. Every RSearchWidget call writes into it through the caller's
 * callback, and every builder below, plus SearchBackground, reads from it. Whatever one caller
 * sets last is what all of them see until it is written again.
 */
val dataPropertiesImpl = SearchWidgetDataPropertiesImpl()

/**
 * Entry point for a search widget. The business unit picks the layout. The background lambda
 * receives the measured height of the widget body, and contentProperties must be the
 * content-properties subtype that the chosen builder casts to.
 */
@Composable
fun RSearchWidget(
    type: BusinessUnit,
    onclick: ActionProvider? = null,
    dataProperties: (SearchWidgetDataProperties) -> Unit,
    headerContent: (@Composable () -> Unit)? = null,
    background: (@Composable (height: Dp) -> Unit)? = null,
    bottomLottie: (@Composable () -> Unit)? = null,
    backgroundColor: RColor = RColor.FULLWHITE,
    contentProperties: SearchWidgetDesignProperties? = null,
    additionalInfoContent: @Composable (() -> Unit)? = null
) {
    // Has to run before any builder reads dataPropertiesImpl in this composition. It runs again on
    // every recomposition, so the callback can overwrite fields set by an earlier call.
    dataProperties(dataPropertiesImpl)

    val density = LocalDensity.current
    // Height of the widget body in dp. It starts at 0.dp, so the background slot first draws with
    // 0 and is recomposed with the real height once onSizeChanged reports it.
    val backgroundDimensions = remember { mutableStateOf(0.dp) }

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .background(backgroundColor.color)
    ) {
        // Background Anim Icon
        Box(modifier = Modifier) {
            // Drawn first inside the Box, so it sits beneath the fading image and the widget body
            // placed after it.
            background?.invoke(backgroundDimensions.value)

            // Image Background
            BackgroundAnimatedImage(
                modifier = Modifier.matchParentSize(),
                image = contentProperties?.background,
                showBgdImg = dataPropertiesImpl.showBgdImg
            )

            // Search Widget
            Box(
                modifier = Modifier.onSizeChanged {
                    // Converts the pixel height with the current density, for example 840 px at
                    // density 2.625 becomes 320.dp. The state write is what feeds the height back
                    // to the background lambda on the next recomposition.
                    backgroundDimensions.value = with(density) { it.height.toDp() }
                }
            ) {
                // Units without a branch fall into the empty else and render no body. The measured
                // height then stays 0.dp and the background receives 0.
                when (type) {
                    BusinessUnit.BUS -> {
                        BusSearchWidget(onclick, headerContent, contentProperties, additionalInfoContent)
                    }

                    BusinessUnit.RAILS -> {
                        RailSearchWidget(onclick, headerContent, contentProperties)
                    }

                    BusinessUnit.INTL_HOME -> {
                        INTLRoundTripHomeSearchWidget(onclick, contentProperties)
                    }

                    BusinessUnit.RYDE -> {
                        RydeSearchWidget(onclick, headerContent, contentProperties)
                    }

                    BusinessUnit.Ferry -> {
                        FerrySearchWidget(onclick, headerContent, contentProperties)
                    }

                    BusinessUnit.METRO -> {
                        // Takes headerContent before the action provider, unlike the other
                        // builders, so the argument order here must match MetroSearchWidget's
                        // signature.
                        MetroSearchWidget(headerContent, onclick, contentProperties)
                    }
                    BusinessUnit.COMMON_HOME -> {
                        // Receives the same four arguments as the bus branch, in the same order.
                        CommonHomeSearchWidgetWithShrink(
                            onclick,
                            headerContent,
                            contentProperties,
                            additionalInfoContent
                        )
                    }

                    else -> {
                    }
                }
            }
        }

        // Bottom Lottie
        bottomLottie?.let {
            // The bottom lottie is shown only when both bottomLottie and a background composable
            // are supplied. Passing bottomLottie alone draws nothing.
            background?.let {
                bottomLottie.invoke()
            }
        }
    }
}

/**
 * Fades its content in and out over 1000 ms as showBgdImg changes. When image is null the
 * visibility container is still there but shows nothing.
 */
@Composable
fun BackgroundAnimatedImage(
    modifier: Modifier = Modifier,
    image : RContent?,
    showBgdImg: Boolean
) {
    AnimatedVisibility(
        visible = showBgdImg,
        modifier = modifier,
        enter = fadeIn(tween(durationMillis = 1000)),
        exit = fadeOut(tween(durationMillis = 1000))
    ) {
        // Copies the content with TopCenter alignment, replacing whatever alignment it carried.
        // ContentScale.Fit keeps the whole image visible at its own aspect ratio across the full
        // width.
        image?.let {
            RImageView(
                imageModel = it.copy(alignment = Alignment.TopCenter),
                modifier = Modifier.fillMaxWidth(),
                scale = ContentScale.Fit,
                iterations = it.animIteration
            )
        }
    }
}

/**
 * Bus layout built on type one. Header text and subtext fall back to the bus_tickets and sub_text
 * string resources when the shared properties leave them null. The safe cast turns a null or
 * mismatched properties object into null rather than throwing.
 */
@Composable
private fun BusSearchWidget(
    provider: ActionProvider? = null,
    headerContent: @Composable() (() -> Unit)? = null,
    properties: SearchWidgetDesignProperties? = null,
    additionalInfoContent: @Composable (() -> Unit)? = null
)
{
    // Copies the source, destination, date, button and footer fields from the shared properties at
    // each composition. The content therefore reflects whatever the dataProperties callback last
    // wrote.
    CommonSearchWidget(
        header = {
            RSearchWidgetHeader(
                headerContent,
                dataPropertiesImpl.headerText ?: stringResource(id = R.string.bus_tickets),
                dataPropertiesImpl.headerSubText ?: stringResource(id = R.string.sub_text)
            )
        },
        content = {
            RSearchWidgetTypeOne(
                actionProvider = provider,
                searchWidgetOneDataProperties = SearchWidgetOneDataProperties(
                    sourceHint = dataPropertiesImpl.sourceHint,
                    sourceValue = dataPropertiesImpl.sourceValue,
                    destinationHint = dataPropertiesImpl.destinationHint,
                    destinationValue = dataPropertiesImpl.destinationValue,
                    dateAndTimeValue = dataPropertiesImpl.dateAndTimeValue,
                    dateAndTimeHint = dataPropertiesImpl.dateAndTimeHint,
                    searchButtonText = dataPropertiesImpl.searchButtonText,
                    footerText = dataPropertiesImpl.footerText,
                    footerIcon = dataPropertiesImpl.footerIcon,
                ),
                searchWidgetOneContentProperties = properties as? SearchWidgetOneContentProperties,
                additionalInfoContent
            )
        }
    )
}

/**
 * International round-trip layout built on type four, with INTLRoundTripInfo as a fixed header and
 * no headerContent slot.
 */
@Composable
private fun INTLRoundTripHomeSearchWidget(
    provider: ActionProvider? = null,
    properties: SearchWidgetDesignProperties? = null
)
{
    // The properties argument must be a SearchWidgetFourContentProperties. Because the cast is a
    // hard one, null or any other subtype throws when the content composes.
    CommonSearchWidget(
        header = { INTLRoundTripInfo() },
        content = {
            RSearchWidgetTypeFour(
                onclick = provider,
                dataProperties = SearchWidgetFourDataProperties(
                    dateAndTimeHint = dataPropertiesImpl.dateAndTimeHint,
                    sourceValue = dataPropertiesImpl.sourceValue,
                    sourceHint = dataPropertiesImpl.sourceHint,
                    destinationValue = dataPropertiesImpl.destinationValue,
                    destinationHint = dataPropertiesImpl.destinationHint,
                    dateAndTimeValue = dataPropertiesImpl.dateAndTimeValue,
                    returnDateHint = dataPropertiesImpl.returnDateHint,
                    returnDateValue = dataPropertiesImpl.returnDateValue,
                    searchButtonText = dataPropertiesImpl.searchButtonText
                ),
                contentProperties = properties as SearchWidgetFourContentProperties
            )
        }
    )
}

/**
 * Rail layout. It reuses SearchWidgetOneDataProperties but draws with type six, and falls back to
 * the train_tickets string for the header. A mismatched or null properties object becomes null
 * through the safe cast.
 */
@Composable
private fun RailSearchWidget(
    provider: ActionProvider? = null,
    headerContent: @Composable (() -> Unit)? = null,
    properties: SearchWidgetDesignProperties? = null
)
{
    // Same header pattern as the bus builder, with the same sub_text fallback for the subtext.
    CommonSearchWidget(
        header = {
            RSearchWidgetHeader(
                headerContent,
                dataPropertiesImpl.headerText ?: stringResource(id = R.string.train_tickets),
                dataPropertiesImpl.headerSubText ?: stringResource(id = R.string.sub_text)
            )
        },
        content = {
            RSearchWidgetTypeSix(
                onclick = provider,
                dataProperties = SearchWidgetOneDataProperties(
                    sourceHint = dataPropertiesImpl.sourceHint,
                    sourceValue = dataPropertiesImpl.sourceValue,
                    destinationHint = dataPropertiesImpl.destinationHint,
                    destinationValue = dataPropertiesImpl.destinationValue,
                    dateAndTimeValue = dataPropertiesImpl.dateAndTimeValue,
                    dateAndTimeHint = dataPropertiesImpl.dateAndTimeHint,
                    searchButtonText = dataPropertiesImpl.searchButtonText,
                    footerText = dataPropertiesImpl.footerText,
                    footerIcon = dataPropertiesImpl.footerIcon,
                ),
                contentProperties = properties as? SearchWidgetOneContentProperties
            )
        }
    )
}

/**
 * Ride layout on type three. It adds defaultToggleValue to the source, destination and date
 * fields. The header falls back to the bus_tickets string, and content properties are safe-cast,
 * so another subtype yields null.
 */
@Composable
private fun RydeSearchWidget(
    provider: ActionProvider? = null,
    headerContent: @Composable (() -> Unit)? = null,
    properties: SearchWidgetDesignProperties? = null
)
{
    // Only the header fallback strings come from resources. Every data field is passed through
    // exactly as the shared properties hold it, including nulls.
    CommonSearchWidget(
        header = {
            RSearchWidgetHeader(
                headerContent,
                dataPropertiesImpl.headerText ?: stringResource(id = R.string.bus_tickets),
                dataPropertiesImpl.headerSubText ?: stringResource(id = R.string.sub_text)
            )
        },
        content = {
            RSearchWidgetTypeThree(
                actionProvider = provider,
                dataProperties = SearchWidgetThreeDataProperties(
                    sourceHint = dataPropertiesImpl.sourceHint,
                    sourceValue = dataPropertiesImpl.sourceValue,
                    destinationHint = dataPropertiesImpl.destinationHint,
                    destinationValue = dataPropertiesImpl.destinationValue,
                    dateAndTimeHint = dataPropertiesImpl.dateAndTimeHint,
                    dateAndTimeValue = dataPropertiesImpl.dateAndTimeValue,
                    defaultToggleValue = dataPropertiesImpl.defaultToggleValue,
                    searchButtonText = dataPropertiesImpl.searchButtonText
                ),
                contentProperties = properties as? SearchWidgetThreeContentProperties,
            )
        }
    )
}

/**
 * Ferry layout on type two. It covers a return date and two counters, each with its own text,
 * subtext, maximum and starting count, sharing one counterHint. The header falls back to
 * ferry_home_title.
 */
@Composable
private fun FerrySearchWidget(
    provider: ActionProvider? = null,
    headerContent: @Composable (() -> Unit)? = null,
    properties: SearchWidgetDesignProperties? = null
)
{
    // The properties argument must be a SearchWidgetTwoContentProperties. The hard cast throws on
    // null or another subtype, so callers using the ferry unit have to supply it.
    CommonSearchWidget(
        header = {
            RSearchWidgetHeader(
                headerContent,
                dataPropertiesImpl.headerText ?: stringResource(id = R.string.ferry_home_title),
                dataPropertiesImpl.headerSubText ?: stringResource(id = R.string.sub_text)
            )
        },
        content = {
            RSearchWidgetTypeTwo(
                onclick = provider,
                dataProperties = SearchWidgetTwoDataProperties(
                    sourceHint = dataPropertiesImpl.sourceHint,
                    sourceValue = dataPropertiesImpl.sourceValue,
                    destinationHint = dataPropertiesImpl.destinationHint,
                    destinationValue = dataPropertiesImpl.destinationValue,
                    dateAndTimeHint = dataPropertiesImpl.dateAndTimeHint,
                    dateAndTimeValue = dataPropertiesImpl.dateAndTimeValue,
                    returnDateHint = dataPropertiesImpl.returnDateHint,
                    returnDateValue = dataPropertiesImpl.returnDateValue,
                    counterOneText = dataPropertiesImpl.counterOneText,
                    counterOneSubText = dataPropertiesImpl.counterOneSubText,
                    counterOneMaxValue = dataPropertiesImpl.counterOneMaxValue,
                    counterTwoText = dataPropertiesImpl.counterTwoText,
                    counterHint = dataPropertiesImpl.counterHint,
                    counterTwoMaxValue = dataPropertiesImpl.counterTwoMaxValue,
                    searchButtonText = dataPropertiesImpl.searchButtonText,
                    counterTwoSubText = dataPropertiesImpl.counterTwoSubText,
                    counterOneStartCount = dataPropertiesImpl.counterOneStartCount,
                    counterTwoStartCount = dataPropertiesImpl.counterTwoStartCount
                ),
                contentProperties = properties as SearchWidgetTwoContentProperties
            )
        }
    )
}

/**
 * Metro layout on type five. It carries passenger fields, group buttons with a selected label,
 * counter start, minimum and maximum, and a loading flag for the button.
 */
@Composable
private fun MetroSearchWidget(
    headerContent: @Composable (() -> Unit)? = null,
    provider: ActionProvider? = null,
    properties: SearchWidgetDesignProperties? = null
)
{
    // The header fallbacks here are literal English strings rather than string resources, so they
    // are not localised.
    CommonSearchWidget(
        header = {
            RSearchWidgetHeader(
                headerContent,
                dataPropertiesImpl.headerText ?: "Metro Booking",
                dataPropertiesImpl.headerSubText ?: "Buy digital ticket between any 2 metro stations",
            )
        },
        content = {
            RSearchWidgetTypeFive(
                provider = provider,
                properties = SearchWidgetFiveDataProperties(
                    destinationHint = dataPropertiesImpl.destinationHint,
                    sourceValue = dataPropertiesImpl.sourceValue,
                    sourceHint = dataPropertiesImpl.sourceHint,
                    destinationValue = dataPropertiesImpl.destinationValue,
                    passengerHint = dataPropertiesImpl.passengerHint,
                    passengerText = dataPropertiesImpl.passengerText,
                    searchButtonText = dataPropertiesImpl.searchButtonText,
                    selectedGroupButtonText = dataPropertiesImpl.selectedGroupButtonText,
                    footerText = dataPropertiesImpl.footerText,
                    footerIcon = dataPropertiesImpl.footerIcon,
                    groupButtonsList = dataPropertiesImpl.groupButtonsList,
                    counterStartValue = dataPropertiesImpl.counterStartValue,
                    counterMinValue = dataPropertiesImpl.counterMinValue,
                    counterMaxValue = dataPropertiesImpl.counterMaxValue,
                    isButtonLoading = dataPropertiesImpl.isButtonLoading
                )
            )
        }
    )
}

/**
 * Variant on type one without footer fields. The subtext has no fallback and goes to the header
 * exactly as stored, possibly null.
 */
@Composable
private fun CommonHomeSearchWidget(
    provider: ActionProvider? = null,
    headerContent: @Composable (() -> Unit)? = null,
    properties: SearchWidgetDesignProperties? = null,
    additionalInfoContent: @Composable (() -> Unit)? = null
)
{
    // The header falls back to bus_tickets like the bus builder, but only for the main text.
    CommonSearchWidget(
        header = {
            RSearchWidgetHeader(
                headerContent,
                dataPropertiesImpl.headerText ?: stringResource(id = R.string.bus_tickets),
                dataPropertiesImpl.headerSubText
            )
        },
        content = {
            RSearchWidgetTypeOne(
                actionProvider = provider,
                searchWidgetOneDataProperties = SearchWidgetOneDataProperties(
                    sourceHint = dataPropertiesImpl.sourceHint,
                    sourceValue = dataPropertiesImpl.sourceValue,
                    destinationHint = dataPropertiesImpl.destinationHint,
                    destinationValue = dataPropertiesImpl.destinationValue,
                    dateAndTimeValue = dataPropertiesImpl.dateAndTimeValue,
                    dateAndTimeHint = dataPropertiesImpl.dateAndTimeHint,
                    searchButtonText = dataPropertiesImpl.searchButtonText,
                ),
                searchWidgetOneContentProperties = properties as SearchWidgetOneContentProperties,
                additionalInfoContent
            )
        }
    )
}

/**
 * Shared frame for every builder above, with 16.dp padding on both sides and 24.dp above and
 * below. The 16.dp gap after the header is added only when a header is given. With a header the
 * column stacks 24, header, 16, content, 24. Without one it stacks 24, content, 24.
 */
@Composable
fun CommonSearchWidget(
    header: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit,
)
{
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 0.dp)
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // Invoking the header and adding its gap inside the same let ties the gap to the header,
        // so a null header leaves no extra space.
        header?.let {
            it.invoke()
            Spacer(modifier = Modifier.height(16.dp))
        }
        content.invoke()
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Background that places a top image, a gradient block and a bottom image in a column. The
 * gradient block's height is whatever containerHeight leaves after the two measured image heights,
 * so the stack adds up to containerHeight. The whole background expands or shrinks with
 * isShrinkWidgetExpanded.
 */
@Composable
fun SearchBackground(
    topContent: RContent,
    topAspectRation: Float = 1f,
    bottomContent: RContent,
    bottomAspectRatio: Float = 1f,
    topColor: Color,
    startColor: Color,
    endColor: Color,
    containerHeight: Dp,
    isShrinkWidgetExpanded : Boolean,
) {
    val density = LocalDensity.current
    // Both measured heights start at 0.dp and are filled in by the global-position listeners after
    // the first layout pass.
    val topImageHeight = remember { mutableStateOf(0.dp) }
    val bottomImageHeight = remember { mutableStateOf(0.dp) }
    // this rectangle height is relative to the left out space
    var rectHeight = remember { mutableStateOf(0.dp) }
    // Recomputed on every composition from the latest measurements. For example, containerHeight
    // 600.dp with images of 200.dp and 150.dp leaves 250.dp for the gradient. Before either image
    // is measured, the block takes the full containerHeight.
    rectHeight.value = (containerHeight - (topImageHeight.value + bottomImageHeight.value))

    // The animation length comes from the shared properties' shrinkWidgetData, so it follows
    // whatever the last RSearchWidget caller configured.
    ExpandShrinkAnimation(
        visible = isShrinkWidgetExpanded,
        durationMillis =  dataPropertiesImpl.shrinkWidgetData.shrinkWidgetAnimationDuration
    ) {
        // The outer gradient runs from topColor to endColor behind the whole column. It shows
        // wherever the images leave transparent areas.
        Box(
            modifier = Modifier.background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to topColor,
                        1000.0f to endColor
                    )
                )
            )
        ) {
            Column() {
                // Keyed on density and the state holder, so the same listener instance is reused
                // across recompositions. It is rebuilt only if either key changes.
                val topImageSizeMeasuringListener: (LayoutCoordinates) -> Unit = remember(
                    density,
                    topImageHeight
                ) {
                    { coordinates: LayoutCoordinates ->
                        topImageHeight.value = with(density) { coordinates.size.height.toDp() }
                    }
                }

                // The height follows the full width divided by topAspectRation. For example,
                // 360.dp wide at a ratio of 1.8 gives 200.dp, and that is the value the listener
                // reports.
                RImageView(
                    imageModel = topContent,
                    modifier = Modifier
                        .onGloballyPositioned(topImageSizeMeasuringListener)
                        .aspectRatio(ratio = topAspectRation)
                        .fillMaxWidth(),
                    scale = topContent.scaleType,
                    iterations = topContent.animIteration
                )

                // gradient filling the space left between the two images
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = rectHeight.value)
                        .background(
                            brush = Brush.verticalGradient(
                                colorStops = arrayOf(
                                    0.0f to startColor,
                                    1000.0f to endColor
                                )
                            )
                        )
                )

                // Built the same way as the top listener, but it writes bottomImageHeight, which
                // feeds the same subtraction for the gradient block.
                val bottomLottieSizeMeasuringListener: (LayoutCoordinates) -> Unit = remember(
                    density,
                    bottomImageHeight
                ) {
                    { coordinates: LayoutCoordinates ->
                        bottomImageHeight.value = with(density) { coordinates.size.height.toDp() }
                    }
                }

                // The bottom image is sized from the width and bottomAspectRatio, and uses the
                // content's own scale type and animation iteration count.
                RImageView(
                    imageModel = bottomContent,
                    modifier = Modifier
                        .onGloballyPositioned(bottomLottieSizeMeasuringListener)
                        .aspectRatio(ratio = bottomAspectRatio)
                        .fillMaxWidth(),
                    scale = bottomContent.scaleType,
                    iterations = bottomContent.animIteration
                )
            }
        }
    }
}
