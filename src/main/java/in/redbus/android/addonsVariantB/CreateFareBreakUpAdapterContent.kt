/*
 * Composable wrapper that only calls createFareBreakUpAdapter on the given sheet.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.runtime.Composable

@Composable
fun CreateFareBreakUpAdapterContent(sheet: AddonsBottomSheet) {
    sheet.createFareBreakUpAdapter()
}
