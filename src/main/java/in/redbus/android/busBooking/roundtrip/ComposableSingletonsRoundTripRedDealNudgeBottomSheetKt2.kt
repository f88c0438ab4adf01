/*
 * Holds one composable lambda for a RowScope that shows the one-way label in refer_blue, 16sp,
 * extra-bold Montserrat, sized to its text.
 */
package `in`.redbus.android.busBooking.roundtrip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import `in`.redbus.android.App
import `in`.redbus.android.busDetailV2.component.montserratFontFamily

/**
 * Stores the lambda as an object val, so the same instance is reused by every caller.
 */
internal object ComposableSingletonsRoundTripRedDealNudgeBottomSheetKt2 {
    // Text button content: the "one way" label
    val oneWayButtonContent: @Composable RowScope.() -> Unit = @Composable {
        // Unlike the return-date content, this has no icon or padding, only a label read through
        // the application context's resources.
        Text(
            modifier = Modifier
                .wrapContentWidth(),
            text = App.getContext().getResources().getString(`in`.redbus.android.R.string.reddeals_oneway),
            color = colorResource(id = `in`.redbus.android.R.color.refer_blue),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = montserratFontFamily
        )
    }
}
