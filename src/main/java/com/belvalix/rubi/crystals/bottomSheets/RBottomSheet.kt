/*
 * Builds modal bottom sheets from a header, a caller-supplied content slot and an optional footer
 * with one or two full-width buttons. Each sheet entry point forwards its data and design objects
 * into BottomSheetContent. BottomSheetContent either draws a custom header or builds
 * BottomSheetHeader from a title, then stacks the content above FooterAction. User events are not
 * handled here: they are turned into BottomSheetAction values and handed to an optional
 * ActionProvider, or to a callback in FooterActionV2. With no provider, taps and dismiss requests
 * are dropped.
 */
package com.belvalix.rubi.crystals.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction.BottomSheetActionTap
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction.BottomSheetCloseTap
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction.BottomSheetDismissRequest
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction.BottomSheetSecondaryActionTab
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.bottomSheets.material3.ModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.LoadImageWithDrawable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.LeadingIconStyle
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Custom-header variant. The header lambda replaces the built-in header entirely, so title,
 * subtitle and close settings from the data only matter if that lambda uses them. Leading icon
 * fields are not forwarded, so BottomSheetContent's defaults (no icon, STANDARD style) apply.
 */
@Deprecated(
    replaceWith = ReplaceWith("RModalBottomSheetV2"),
    message = "Use RModalBottomSheetV2() instead"
)
@Composable
fun RModalBottomSheet(
    sheetState: SheetState,
    bottomSheetData: BottomSheetDataProperties,
    design: BottomSheetDesign = BottomSheetDesign(),
    provider: ActionProvider? = null,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Uses the project's own ModalBottomSheet and SheetState from the material3 subpackage, not
    // the androidx ones. A dismiss request is only reported to the provider as
    // BottomSheetDismissRequest. Whether the sheet then hides is decided by whoever owns
    // sheetState.
    ModalBottomSheet(
        onDismissRequest = { provider?.performedAction(action = BottomSheetDismissRequest()) },
        sheetState = sheetState,
        shape = BottomSheetDefaults.ExpandedShape,
        dragHandle = null
    ) {
        BottomSheetContent(
            content = content,
            header = header,
            contentPadding = design.contentPadding,
            title = bottomSheetData.title,
            subTitle = bottomSheetData.subTitle,
            actionText = bottomSheetData.actionText,
            closeEnabled = design.isCloseEnabled,
            titleStyle = design.titleStyle,
            secondaryText = bottomSheetData.secondaryText,
            headerDividerDisabled = design.disableHeaderDivider,
            annotatedSubTitle = bottomSheetData.annotatedSubTitle,
            provider = provider
        )
    }
}

/**
 * Standard variant: header is always built from bottomSheetData, including the leading icon and
 * its style. Unlike the custom-header variant, it accepts a modifier for the sheet itself.
 */
@Composable
fun RModalBottomSheet(
    sheetState: SheetState,
    bottomSheetData: BottomSheetDataProperties,
    design: BottomSheetDesign = BottomSheetDesign(),
    modifier:Modifier = Modifier,
    provider: ActionProvider? = null,
    content: @Composable () -> Unit
) {
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = { provider?.performedAction(action = BottomSheetDismissRequest()) },
        sheetState = sheetState,
        shape = BottomSheetDefaults.ExpandedShape,
        dragHandle = null
    ) {
        BottomSheetContent(
            content = content,
            header = null,
            contentPadding = design.contentPadding,
            title = bottomSheetData.title,
            subTitle = bottomSheetData.subTitle,
            actionText = bottomSheetData.actionText,
            closeEnabled = design.isCloseEnabled,
            titleStyle = design.titleStyle,
            secondaryText = bottomSheetData.secondaryText,
            headerDividerDisabled = design.disableHeaderDivider,
            leadingIcon = bottomSheetData.leadingIcon,
            leadingIconStyle = bottomSheetData.leadingIconStyle,
            annotatedSubTitle = bottomSheetData.annotatedSubTitle,
            provider = provider
        )
    }
}



/**
 * The header slot takes priority over every title-related parameter. When header is non-null,
 * title, subTitle, closeEnabled, titleStyle, divider and icon arguments are ignored.
 */
@Composable
fun BottomSheetContent(
    content: @Composable () -> Unit,
    header: @Composable (() -> Unit)? = null,
    contentPadding: Boolean = true,
    title: String?,
    subTitle: String? = null,
    actionText: String?,
    closeEnabled: Boolean = true,
    titleStyle: TitleStyle,
    secondaryText: String? = null,
    headerDividerDisabled: Boolean = false,
    leadingIcon: RContent? = null,
    leadingIconStyle :LeadingIconStyle? = LeadingIconStyle.STANDARD,
    annotatedSubTitle: AnnotatedString? = null,
    provider: ActionProvider? = null
) {
    Column(modifier = Modifier) {
        if (header != null) {
            header()
        } else {
            BottomSheetHeader(
                title = title,
                subTitle = subTitle,
                closeEnabled = closeEnabled,
                titleStyle = titleStyle,
                provider = provider,
                headerDividerDisabled = headerDividerDisabled,
                leadingIcon = leadingIcon,
                leadingIconStyle = leadingIconStyle,
                annotatedSubTitle = annotatedSubTitle
            )
        }
        // contentPadding only affects horizontal insets, 16dp each side or none; top and bottom
        // stay 0. The footer sits inside this column and adds its own 16dp padding. With
        // contentPadding true, the buttons therefore sit 32dp from the sheet edges.
        Column(
            modifier = Modifier
                .padding(
                    start = if (contentPadding) 16.dp else 0.dp,
                    top = 0.dp,
                    end = if (contentPadding) 16.dp else 0.dp,
                    bottom = 0.dp
                )
        ) {
            content()
            FooterAction(
                actionText = actionText,
                secondaryText = secondaryText,
                provider
            )
        }
    }
}

@Composable
fun BottomSheetHeader(
    title: String?,
    subTitle: String? = null,
    closeEnabled: Boolean = true,
    titleStyle: TitleStyle,
    provider: ActionProvider? = null,
    headerDividerDisabled: Boolean = false,
    leadingIcon: RContent? = null,
    leadingIconStyle :LeadingIconStyle? = LeadingIconStyle.STANDARD,
    annotatedSubTitle: AnnotatedString? = null
) {
    // Extra top space is used only when nothing will be drawn in the header, i.e. no title and no
    // close icon. Example: title = null, closeEnabled = false gives 24dp. Any other combination
    // gives 8dp.
    val topPadding: Dp = if (title == null && closeEnabled.not()) 24.dp else 8.dp

    // zIndex 5 makes the header draw above overlapping siblings in the parent column, such as
    // scrolled content.
    Column(
        modifier = Modifier
            .zIndex(5f)
            .padding(top = topPadding)
    ) {
        // Everything in the header, including the close icon and the divider, depends on a
        // non-null title. With title = null and closeEnabled = true, no close icon appears and
        // only the 8dp top padding remains.
        title?.let {
            RTitle(
                properties = TitleContentProperties(
                    title = TextDesignProperties(
                        titleType = titleStyle
                    ),
                    trailingImage = if (closeEnabled) RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_ic_cross_icon
                    ) else null,
                    leadingIcon = leadingIcon,
                    leadingIconStyle = leadingIconStyle ?: LeadingIconStyle.STANDARD,
                ),
                dataProperties = RTitleDataProperties(
                    title = title,
                    subTitle = subTitle,
                    annotatedSubTitle = annotatedSubTitle),
                provider = provider
            )
            // The 1dp divider follows the title row and is skipped when the design disables it.
            if (headerDividerDisabled.not()) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(RColor.DIVIDER.color)
                )
            }
        }
    }
}

/**
 * Design-time preview showing the default header with a title, a close icon and both footer
 * buttons on the component background.
 */
@Preview
@Composable
fun BottomSheetHeaderPreview() {
    Box(
        modifier = Modifier.background(RColor.COMPONENT.color)
    ) {
        // No header lambda is given here, so BottomSheetHeader is rendered from the title and
        // style.
        BottomSheetContent(
            content = {},
            title = "Filters",
            actionText = "More Filters",
            closeEnabled = true,
            titleStyle = TitleStyle.STANDARD,
            secondaryText = "fasfasdf",
        )
    }
}


/**
 * RowScope receiver is required for the vertical align modifier, so this can only be placed inside
 * a Row. The 48dp size gives a square touch target around the icon.
 */
@Composable
fun RowScope.CloseIcon(
    provider: ActionProvider? = null
) {
    val coroutineScope = rememberCoroutineScope()
    LoadImageWithDrawable(
        resId = R.drawable.rubi_ic_cross_icon, contentDescription = "",
        modifier = Modifier
            .size(48.dp)
            .align(alignment = Alignment.CenterVertically)
            .clickable {
                // Tapping reports a new BottomSheetCloseTap to the provider. Nothing happens if
                // the provider is null.
                provider?.performedAction(action = BottomSheetCloseTap())
            },
        color = RColor.PRIMARYTEXT.color
    )
}

/**
 * The footer column is emitted only when at least one label is non-empty. With both null or empty,
 * it adds no space at all.
 */
@Composable
fun FooterAction(
    actionText: String?,
    secondaryText: String? = null,
    provider: ActionProvider? = null
) {
    // Example: actionText = null, secondaryText = "Later" passes this check and shows only the
    // outline button.
    if (actionText.isNullOrEmpty().not() || secondaryText.isNullOrEmpty().not()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The primary button requires non-empty text, while the secondary one below only
            // requires non-null text. So actionText = "Apply" with secondaryText = "" shows both
            // buttons, the second with an empty label.
            if (!actionText.isNullOrEmpty()) {
                RButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = actionText,
                ) {
                    // A fresh BottomSheetActionTap instance is sent per tap.
                    provider?.performedAction(BottomSheetActionTap())
                }
            }
            secondaryText?.let {
                ROutlineButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = secondaryText
                ) {
                    // BottomSheetSecondaryActionTab is referenced without a constructor call, so
                    // it is a single object shared by every tap.
                    provider?.performedAction(BottomSheetSecondaryActionTab)
                }
            }
        }
    }
}

/**
 * Same visibility rules and layout as FooterAction, but events go to a plain callback instead of
 * an ActionProvider. Both buttons are pinned to a non-loading state.
 */
@Composable
fun FooterActionV2(
    actionText: String?,
    secondaryText: String? = null,
    onAction: ((BottomSheetAction) -> Unit)? = null
) {
    // As in FooterAction, the column appears if either label is non-empty.
    if (actionText.isNullOrEmpty().not() || secondaryText.isNullOrEmpty().not()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (!actionText.isNullOrEmpty()) {
                RButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = actionText,
                    isLoading = false,
                ) {
                    // A null onAction makes the button inert without hiding it.
                    onAction?.invoke(BottomSheetActionTap())
                }
            }
            // Null-only check, as in FooterAction: an empty secondaryText still yields a button
            // when actionText is present.
            secondaryText?.let {
                ROutlineButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = secondaryText,
                    isLoading = false,
                ) {
                    onAction?.invoke(BottomSheetSecondaryActionTab)
                }
            }
        }
    }
}

/**
 * weight(1f) lets the title take all row width left over by siblings such as CloseIcon. Long
 * titles are cut to one line with an ellipsis.
 */
@Composable
fun RowScope.HeaderText(title: String) {
    RText(
        text = title,
        modifier = Modifier
            .weight(1f)
            .align(alignment = Alignment.CenterVertically),
        color = RColor.PRIMARYTEXT.color,
        style = MaterialTheme.localTypography.title2_b,
        maxLines = TextLinePolicy.SINGLE_LINE.value,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Start
    )
}


/**
 * Unlike the other sheets, this one uses androidx's ModalBottomSheet and SheetState (fully
 * qualified). Callers must therefore create an androidx SheetState, not the project's. Shape,
 * container colour, elevation and scrim still come from the project's BottomSheetDefaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RInputModalBottomSheet(
    sheetState: androidx.compose.material3.SheetState,
    bottomSheetData: BottomSheetDataProperties,
    design: BottomSheetDesign = BottomSheetDesign(),
    provider: ActionProvider? = null,
    insets: WindowInsets = androidx.compose.material3.BottomSheetDefaults.windowInsets,
    content: @Composable () -> Unit
) {
    // contentWindowInsets returns the caller's insets unchanged. The default is androidx's
    // BottomSheetDefaults.windowInsets, and passing other insets changes how content is offset
    // from system bars.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = { provider?.performedAction(action = BottomSheetDismissRequest()) },
        sheetState = sheetState,
        shape = BottomSheetDefaults.ExpandedShape,
        containerColor = BottomSheetDefaults.ContainerColor,
        tonalElevation = BottomSheetDefaults.Elevation,
        scrimColor = BottomSheetDefaults.ScrimColor,
        dragHandle = null,
        contentWindowInsets = { insets }

    ) {
        // The header is always built from the data here, exactly as in the standard
        // RModalBottomSheet.
        BottomSheetContent(
            content = content,
            header = null,
            contentPadding = design.contentPadding,
            title = bottomSheetData.title,
            subTitle = bottomSheetData.subTitle,
            actionText = bottomSheetData.actionText,
            closeEnabled = design.isCloseEnabled,
            titleStyle = design.titleStyle,
            secondaryText = bottomSheetData.secondaryText,
            headerDividerDisabled = design.disableHeaderDivider,
            leadingIcon = bottomSheetData.leadingIcon,
            leadingIconStyle = bottomSheetData.leadingIconStyle,
            annotatedSubTitle = bottomSheetData.annotatedSubTitle,
            provider = provider
        )
    }
}
