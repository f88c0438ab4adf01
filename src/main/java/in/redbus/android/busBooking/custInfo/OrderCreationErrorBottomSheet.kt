package `in`.redbus.android.busBooking.custInfo

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.BusScreenEvents
import `in`.redbus.android.base.theme.montserratFontFamily
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.navigate.Navigator

/**
 * Failure sheet built from ErrorData: an image, the error and action messages, and one button
 * whose destination depends on errorType.
 */
@Composable
private fun createOrderFailure(data: ErrorData, activity: FragmentActivity) {

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .padding(start = 16.dp, top = 24.dp, bottom = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Image(
            painter = painterResource(data.imageId),
            contentDescription = "",
            modifier = Modifier.wrapContentWidth().height(104.dp),
        )

        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = data.errorMsg,
            color = RColor.SECONDARYTEXT.getColor(),
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = montserratFontFamily,
        )

        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = data.actionMsg,
            color = RColor.PRIMARYTEXT.getColor(),
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserratFontFamily,
        )

        // The click logs btnText as the CTA label before navigating, so the label is recorded even
        // though this activity is finished right after.
        Button(modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            onClick = {
                val busScreenEvents: BusScreenEvents =
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                busScreenEvents.sendTenatativeFailureCTAclicked(data.btnText)
                if (data.errorType == "SEAT_ERROR") {
                    // Only the exact string "SEAT_ERROR" returns to seat layout. Every other
                    // errorType goes to search results.
                    navigateToSeatLayout(activity)
                } else {
                    navigateToSearch(activity)
                }
            },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.primaryColor)
            ),
            contentPadding = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
        ) {
            // maxLines = 1 keeps the button one line tall, so longer labels are cut off.
            Text(
                text = data.btnText,
                color = RColor.FULLWHITE.getColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserratFontFamily,
                maxLines = 1
            )
        }
    }

}

/**
 * Reopens seat selection for the bus currently held in BookingDataStore, passed under
 * "SELECTED_BUS".
 */
private fun navigateToSeatLayout(activity: FragmentActivity) {
    val intent: Intent =
        SeatSelectCommunicator.getSeatSelectActivityIntent(activity)
    intent.putExtra(
        "SELECTED_BUS",
        BookingDataStore.getInstance().getSelectedBus()
    )
    // CLEAR_TOP reuses an existing instance in the task and removes every activity above it.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
    activity.startActivity(intent)
    // This activity is finished explicitly, so it is gone even when CLEAR_TOP finds no earlier
    // instance to clear back to.
    activity.finish()
}

/**
 * Same back-stack handling as navigateToSeatLayout, with the search results screen class taken
 * from Navigator.
 */
private fun navigateToSearch(activity: FragmentActivity) {
    val intent = Intent(activity, Navigator.getSrpScreenClass())
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
    activity.startActivity(intent)
    activity.finish()
}
