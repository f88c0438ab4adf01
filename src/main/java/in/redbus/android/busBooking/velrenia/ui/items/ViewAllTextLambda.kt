/*
 * Composable row content that shows the view-all caption in blue, bold and underlined, with the
 * underline added to a copy of the Material 3 titleSmall style; Text itself comes from the
 * material package, not material3.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import `in`.redbus.android.R

val viewAllText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.view_all),
        color = colorResource(id = R.color.colorBlue),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
            .copy(textDecoration = TextDecoration.Underline)
    )
}
