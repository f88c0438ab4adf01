/*
 * Holds one composable lambda for a RowScope that draws a white calendar icon beside a white 16sp
 * Montserrat label. Both sit centred in a row with vertical padding. The label is read from string
 * resources through the application context.
 */
package `in`.redbus.android.busBooking.roundtrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.redbus.android.App
import `in`.redbus.android.busDetailV2.component.montserratFontFamily

/**
 * Keeps the lambda in an object val, so every caller shares one instance instead of creating a new
 * one.
 */
internal object ComposableSingletonsRoundTripRedDealNudgeBottomSheetKt {
    // Button content: return-date icon followed by the "select return" label
    val returnDateButtonContent: @Composable RowScope.() -> Unit = @Composable {
        // Nests its own Row inside the caller's RowScope and centres it on both axes. The 10dp top
        // and bottom padding sets the button's inner height.
        Row(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // The content description is a fixed English string, not a resource, so it is not
            // localised.
            Icon(
                painter = painterResource(id = `in`.redbus.android.R.drawable.cal_roundtrip),
                contentDescription = "Return Date",
                tint = colorResource(id = `in`.redbus.android.R.color.white)
            )
            // The 9.25dp start padding separates the label from the icon. The text is read through
            // App.getContext() resources rather than a composable resource call.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 9.25.dp),
                text = App.getContext().getResources().getString(`in`.redbus.android.R.string.reddeals_select_return),
                color = colorResource(id = `in`.redbus.android.R.color.white),
                fontSize = 16.sp,
                fontFamily = montserratFontFamily,
            )
        }
    }
}
