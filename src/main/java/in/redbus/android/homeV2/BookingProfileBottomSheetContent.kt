/*
 * Renders the booking profile bottom sheet as a composable function object. The column scope and
 * back stack entry it is invoked with are ignored. The selection lives in a MutableState supplied
 * by the caller, which this content only reads and writes.
 */
package `in`.redbus.android.homeV2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import com.lorralin.core.entities.home.WomenHomePageData
import `in`.redbus.android.homeV2.components.BookingProfileBottomSheet

/**
 * Bottom sheet content showing the booking profile choices and storing the selected one.
 */
class BookingProfileBottomSheetContent(
    private val pageData: WomenHomePageData?,
    private val selectedItem: MutableState<BookingProfileSelectedItem?>
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Reading selectedItem.value during composition makes the sheet recompose whenever the
        // selection changes, even when it changes from outside.
        BookingProfileBottomSheet(
            bookingProfileData = pageData,
            isSelectedItem = selectedItem.value,
            onSelect = { item ->
                selectedItem.value = item
            }
        )
    }
}
