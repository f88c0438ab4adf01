/*
 * Shows a full-height modal bottom sheet with the given title and a cross icon in its header, and
 * picks its body by matching the type string to a campaign name. A close tap or dismiss request
 * hides the sheet in a remembered coroutine scope. Only after that hide ends with the sheet no
 * longer visible is the caller's callback run with false. Other actions do nothing.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.entities.home.WhatsNewCampaignType
import com.lorralin.feature.home.countryscreen.latam.components.BestPriceContent
import kotlinx.coroutines.launch

@Composable
fun WhatsNewBsInfo(title: String, type: String, closeBS: (Boolean) -> Unit) {
    val sheetScope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true)

    RModalBottomSheetV2(
        sheetState= modalBottomSheetState,
        BottomSheetDataPropertiesV2(
            BottomSheetDataPropertiesV2.Header(
                title =title,
                trailingImageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.rubi_ic_cross_icon,
                )
            )
        ),
        design = BottomSheetDesign(
             titleStyle = TitleStyle.LARGE,
            isCloseEnabled = true, contentPadding = false, disableHeaderDivider = false,),
        onClick = { action: BottomSheetAction ->
            when (action) {
                is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest -> {
                    // hide() is launched in sheetScope because it is a suspend call and this
                    // handler is not suspending.
                    sheetScope.launch {
                        modalBottomSheetState.hide()
                    }.invokeOnCompletion {
                        // The completion handler runs even if the hide is cancelled, so this check
                        // skips closeBS when the sheet is still showing.
                        if (!modalBottomSheetState.isVisible) {
                            sheetScope.launch {
                                closeBS(false)
                            }
                        }
                    }
                }
                else -> {

                }
            }
        } ,
        content = {
            when (type) {
                // The type string is compared with the enum constant's name, so only "BEST_PRICE"
                // shows content and any other string leaves the body empty.
                WhatsNewCampaignType.BEST_PRICE.name -> BestPriceContent()
                else ->{

                }
            }
        },
    )
}
