/*
 * Builds a modal bottom sheet whose body is an optional top-app-bar header, caller-supplied
 * content and a footer action area. RModalBottomSheetV2 unpacks header data, footer data and
 * design flags, then hands them to BottomSheetContentV2. BottomSheetContentV2 stacks
 * BottomSheetHeaderV2 above a column holding the content and FooterActionV2. The header takes its
 * trailing icon from getTrailingIcon. Dismissal, taps on the trailing icon and taps on the
 * navigation item each reach the single onClick callback as a different BottomSheetAction subtype.
 */
package com.belvalix.rubi.common.gems.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.FooterActionV2
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.bottomSheets.material3.ModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDefaults
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The header sits outside the inner padded column, so contentPadding changes only the horizontal
 * insets of the content and the footer, never the header. The same onClick goes to both header and
 * footer.
 */
@Composable
fun BottomSheetContentV2(
    contentPadding: Boolean = true,
    title: String?,
    actionText: String?,
    titleStyle: TitleStyle = TitleStyle.STANDARD,
    secondaryText: String? = null,
    disableHeaderDivider : Boolean = false,
    onClick: ((BottomSheetAction) -> Unit)? = null,
    subTitle: String? = null,
    isNavigationEnabled: Boolean = false,
    leadingImageModel: RContent? = null,
    trailingImageModel: RContent? = null,
    isCrossEnabled: Boolean = true,
    titleContentColor: RColor = RColor.PRIMARYTEXT,
    subTitleContentColor: RColor = RColor.PRIMARYTEXT,
    content : @Composable () -> Unit,
) {
    Column(){
        BottomSheetHeaderV2(
            title = title,
            subTitle = subTitle,
            leadingImageModel = leadingImageModel,
            trailingImageModel = trailingImageModel,
            isCrossEnabled = isCrossEnabled,
            titleStyle = titleStyle,
            isNavigationEnabled = isNavigationEnabled,
            disableHeaderDivider = disableHeaderDivider,
            onClick = onClick,
            titleContentColor = titleContentColor,
            subTitleContentColor = subTitleContentColor
        )
        // With contentPadding true the start and end padding are 16dp each; with false both are
        // 0dp. Top and bottom padding are not touched here.
        Column(modifier = Modifier.padding(start = if(contentPadding) 16.dp else 0.dp, end = if(contentPadding) 16.dp else 0.dp)){
            content.invoke()
            // The footer is placed after the caller's content, so it follows the content in the
            // column.
            FooterActionV2(actionText, secondaryText, onClick)
        }
    }
}

/**
 * Nothing visible is drawn unless title is non-null. Without a title only an empty column with top
 * padding is emitted, so leading and trailing images alone do not produce a header bar.
 */
@Composable
fun BottomSheetHeaderV2(
    title: String?,
    subTitle: String?,
    leadingImageModel: RContent? = null,
    trailingImageModel: RContent? = null,
    isCrossEnabled: Boolean = true,
    titleStyle: TitleStyle,
    isNavigationEnabled: Boolean,
    disableHeaderDivider: Boolean = false,
    onClick: ((BottomSheetAction) -> Unit)? = null,
    titleContentColor: RColor = RColor.PRIMARYTEXT,
    subTitleContentColor: RColor = RColor.PRIMARYTEXT
){
    // The top padding is 24dp only when title and both images are null. If any one of them is set
    // it drops to 8dp; for example, a null title with a leading image still gets 8dp even though
    // no bar is drawn.
    val verticalPadding = if(title == null && leadingImageModel == null && trailingImageModel == null) 24.dp else 8.dp
    // The zIndex of 5 draws the header above siblings that overlap it in the same parent.
    Column(
        Modifier
            .zIndex(5f)
            .padding(top = verticalPadding)
    ) {
        title?.let {
            // Zero insets on every side keep the app bar from adding system-bar padding inside the
            // sheet.
            val windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(title = it, subTitle = subTitle),
                designProperties = RTopAppBarDesignProperties(
                    isNavigationAvailable = isNavigationEnabled,
                    titleStyle = titleStyle,
                    isDividerEnabled = !disableHeaderDivider
                ),
                actions = {
                    getTrailingIcon(isCrossEnabled = isCrossEnabled, trailingIcon = trailingImageModel)?.let {
                        // The remembered source keeps one interaction state per composition, so
                        // the ripple state survives recomposition.
                        val interactionSource = remember { MutableInteractionSource() }
                        // An unbounded 24dp ripple spreads past the icon's own bounds.
                        val ripple = ripple(bounded = false, radius = 24.dp)
                        RImageView(
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .clickable(interactionSource = interactionSource, indication = ripple) {
                                    // Any trailing icon reports BottomSheetCloseTap, including a
                                    // custom icon that is not the cross.
                                    onClick?.invoke(BottomSheetAction.BottomSheetCloseTap())
                                }, imageModel = it
                        )
                    }
                },
                colors = RTopAppBarDefaults.topAppBarColors(
                    titleContentColor = titleContentColor,
                    subTitleContentColor = subTitleContentColor
                ),
                navAction = {
                    leadingImageModel?.let {
                        // The image itself has no click handler. Taps are routed through
                        // actionProvider below, which maps NavigationItemClicked to
                        // BottomSheetLeadingIconTap and ignores every other app bar action.
                        RImageView(imageModel = leadingImageModel)
                    }
                },
                windowInsets = windowInsets, actionProvider = {
                    when (it) {
                        is RTopAppBarActions.NavigationItemClicked ->
                            onClick?.invoke(BottomSheetAction.BottomSheetLeadingIconTap())
                        else -> {}
                    }}
            )
        }
    }
}

/**
 * The caller owns sheetState. onDismissRequest only forwards BottomSheetDismissRequest to onClick
 * and does nothing else with the sheet.
 */
@Composable
fun RModalBottomSheetV2(
    sheetState: SheetState,
    bottomSheetData: BottomSheetDataPropertiesV2,
    design: BottomSheetDesign = BottomSheetDesign(),
    onClick: ((BottomSheetAction) -> Unit)? = null,
    content : @Composable () -> Unit,
){
    ModalBottomSheet(onDismissRequest = {
        onClick?.invoke(BottomSheetAction.BottomSheetDismissRequest())
    },
        sheetState = sheetState,
        shape = BottomSheetDefaults.ExpandedShape,
    ){
        // Header and footer are read through safe calls. A null header leaves title null, so no
        // header bar is drawn; a null footer passes null action and secondary texts.
        BottomSheetContentV2(
            contentPadding = design.contentPadding,
            title = bottomSheetData.header?.title,
            actionText = bottomSheetData.footer?.actionText,
            titleStyle = design.titleStyle,
            secondaryText = bottomSheetData.footer?.secondaryText,
            disableHeaderDivider = design.disableHeaderDivider,
            onClick = onClick,
            subTitle = bottomSheetData.header?.subTitle,
            isNavigationEnabled = design.isNavigationEnabled,
            leadingImageModel = bottomSheetData.header?.leadingImageModel,
            trailingImageModel = bottomSheetData.header?.trailingImageModel,
            isCrossEnabled = design.isCrossEnabled,
            titleContentColor = design.titleContentColor,
            subTitleContentColor = design.subTitleContentColor,
            content = content
        )
    }
}

// Falls back to the cross icon when no trailing icon is given and the cross is enabled.
private fun getTrailingIcon(isCrossEnabled: Boolean = true, trailingIcon: RContent? = null) : RContent? {
    // A supplied trailing icon always wins, even when isCrossEnabled is false. With no icon and
    // isCrossEnabled false the result is null, and the header then shows no action icon.
    return if(trailingIcon != null) trailingIcon
    else if(isCrossEnabled) RContent(RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon)
    else null
}
