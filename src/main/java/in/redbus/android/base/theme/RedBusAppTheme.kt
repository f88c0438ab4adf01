package `in`.redbus.android.base.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme

/**
 * Montserrat, regular and bold, from the app's font resources.
 */
val montserratFontFamily = FontFamily(
    Font(R.font.montserrat_regular_font, weight = FontWeight.Normal),
    Font(R.font.montserrat_bold_font, weight = FontWeight.Bold)
)

/**
 * The app theme for Compose views hosted in classic screens; always the light theme.
 */
@Composable
fun RedBusAppTheme(content: @Composable () -> Unit) {
    RedBusTheme(darkTheme = false, content = content)
}
