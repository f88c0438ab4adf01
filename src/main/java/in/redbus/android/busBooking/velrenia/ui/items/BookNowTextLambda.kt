/*
 * Composable row content that shows the book-now caption in always-white text with the Material 3
 * titleMedium style, usable wherever a RowScope content lambda is taken.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.R

val bookNowText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.book_now_caps),
        color = RColor.ALWAYSWHITE.color,
        style = MaterialTheme.typography.titleMedium
    )
}
