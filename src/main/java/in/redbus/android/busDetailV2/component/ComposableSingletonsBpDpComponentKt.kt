/*
 * Holds one shared composable lambda that draws a small maps tile: a map icon stacked above a
 * centered label on a light grey background. The lambda is stored in a val, so every place that
 * uses it gets the same instance instead of building a new one.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import `in`.redbus.android.R

object ComposableSingletonsBpDpComponentKt {
    /**
     * The lambda takes no parameters and reads its color, drawable and string only from resources,
     * so it renders the same tile wherever it is placed.
     */
    internal val lambda1: @Composable () -> Unit = {
        Column(modifier = Modifier.background(colorResource(id = R.color.color_F7F7F7)),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(id = R.drawable.ic_map), contentDescription = "")
            // Uses 9 sp Medium in the Montserrat family; that family declares a Medium font, so
            // this weight resolves to a listed font.
            Text(text = stringResource(id = R.string.text_maps),color = colorResource(id = R.color.steel),
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium, fontFamily = montserratFontFamily)
        }
    }
}
