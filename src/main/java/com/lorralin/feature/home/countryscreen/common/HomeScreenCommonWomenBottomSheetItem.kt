/*
 * Shows the women bottom sheet as a lazy-list item. Its visibility comes from the shared
 * isSheetShown state, and its content comes from pageState.bottomSheetData. On agree, the consent
 * request is sent, womenDataShown is set to true without waiting for the result, and an optional
 * snackbar callback is fired. Dismissing the sheet sets isSheetShown back to false.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.ui.R
import com.lorralin.core.utils.Constants
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

@Suppress("FunctionName")
internal class HomeScreenCommonWomenBottomSheetItem(
    private val isSheetShown: MutableState<Boolean>,
    private val pageState: MutableState<WomenHomePageData>,
    private val provider: BaseEventProvider,
    private val model: HomeViewModel,
    private val function: ((Int, String) -> Unit)?,
    private val context: Context,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The sheet's value, it, is passed as the third argument of the consent body, after two
        // true flags.
        WomenBottomSheetFn(
            showWomenBottomsheet = isSheetShown.value,
            bottomsheetData = pageState.value.bottomSheetData,
            provider = provider,
            agree_cta_Click = {
                model.callWomenConsentApi(
                    WomenConsentRequestBody(
                        true,
                        true, it
                    )
                )
                model.womenDataShown.value = true
                function?.let {
                    // This step is skipped when no callback was supplied. The snackbar kind is
                    // sent as the ordinal of SNACKBAR_STATE.FEMALE, together with a localized
                    // message.
                    function.invoke(
                        Constants.SNACKBAR_STATE.FEMALE.ordinal,
                        context.getString(R.string.booking_women_enabled)
                    )
                }
            },
            { isSheetShown.value = false }
        )
    }
}
