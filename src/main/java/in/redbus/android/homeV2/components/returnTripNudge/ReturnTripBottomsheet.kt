/*
 * Shows a modal bottom sheet for a return-trip nudge while isVisible is true, wrapping the
 * caller's content with a header and a copy-code footer action. Close taps and dismiss requests
 * hide the sheet and then call onDismiss. The footer action calls onCopyClick first, then hides
 * and dismisses the same way. getDataProperties builds the header and footer data used both as the
 * default and as the fallback when null is passed.
 */
package `in`.redbus.android.homeV2.components.returnTripNudge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import kotlinx.coroutines.launch

@Composable
fun ReturnTripBottomsheet(
    isVisible: Boolean,
    sheetContent: @Composable () -> Unit,
    dataProperties: BottomSheetDataPropertiesV2? = getDataProperties(
        " ",
        actionText = AppUtils.getStringResource(R.string.copy_code_)
    ),
    design: BottomSheetDesign? = BottomSheetDesign(
        titleStyle = TitleStyle.LARGE,
        isCloseEnabled = true,
        isNavigationEnabled = false,
        disableHeaderDivider = true
    ),
    onCopyClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()

    // The sheet opens straight to full height, and every state change, including a swipe-down, is
    // accepted.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    // The sheet is composed only while the caller passes true.
    if (isVisible) {
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = dataProperties ?: getDataProperties(),
            design = design ?: BottomSheetDesign(),
            onClick = { action ->
                when (action) {
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // hide() suspends until the hide animation ends, so onDismiss runs only
                        // after the sheet is off screen.
                        scope.launch {
                            sheetState.hide()
                            onDismiss()
                        }
                    }

                    is BottomSheetAction.BottomSheetActionTap -> {
                        // The copy callback runs at once, before the hide animation starts.
                        onCopyClick()

                        scope.launch {
                            sheetState.hide()
                            onDismiss()
                        }
                    }

                    else -> Unit
                }
            },
            content = {
                sheetContent()
            }
        )
    }
}


/**
 * By default the header has an empty title and the local close drawable as its trailing image, and
 * the footer has no text.
 */
fun getDataProperties(
    title: String = "",
    subTitle: String? = null,
    content: RContent = RContent(type = RContentType.LOCAL_ID, source = R.drawable.close_bs),
    actionText: String? = null,
    secondaryAction: String? = null
) =
    BottomSheetDataPropertiesV2(
        BottomSheetDataPropertiesV2.Header(
            title = title,
            subTitle = subTitle,
            trailingImageModel = content
        ),
        BottomSheetDataPropertiesV2.Footer(
            actionText = actionText,
            secondaryText = secondaryAction
        )
    )
