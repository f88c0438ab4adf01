/*
 * Builds the order-failure bottom sheet as a BottomSheetDialogFragment that hosts Compose content.
 * newInstance puts the next-step string into the fragment arguments, and onCreateView reads it
 * back, so callers should create the sheet through newInstance. onCreateView then picks the string
 * resources into an ErrorData and renders createOrderFailure. The button sends an analytics event,
 * then calls navigateToSeatLayout or navigateToSearch. Each of these starts its target with
 * CLEAR_TOP and BROUGHT_TO_FRONT and then finishes the host activity.
 */
package `in`.redbus.android.busBooking.custInfo

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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
 * Sheet CustInfoView shows when order creation comes back with an errorCode (request 56). The code is
 * the next step: SEAT_ERROR leads back to seat layout, any other code to search results. The texts
 * per code are a guess (no source maps codes to texts).
 */
class OrderCreationErrorBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and rebuilt each time the view is created; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var errorInfo: ErrorData

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The cast holds for the default dialog of a BottomSheetDialogFragment; the listener runs
        // each time the dialog is shown.
        dialog.setOnShowListener(BottomSheetShowListener(dialog, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the arguments or the key are missing, this yields an empty string, which falls into
        // the non-seat branch below.
        val errorType = arguments?.getString(NEXT_CTA).orEmpty()
        // The match is exact and case-sensitive: "SEAT_ERROR" selects the seat texts, while
        // "seat_error", "" or any other value selects the search-again texts.
        val isSeatError = errorType == "SEAT_ERROR"
        // All three texts switch on the same flag, so the message, hint and button label always
        // agree; errorType keeps the raw value because the click handler tests it again.
        errorInfo = ErrorData(
            imageId = R.drawable.ic_bus_oops_icon,
            errorMsg = getString(if (isSeatError) R.string.seat_not_available_error else R.string.oops_something_went_wrong),
            actionMsg = getString(if (isSeatError) R.string.select_seat_accordingly else R.string.oops_something_went_wrong_try_again),
            btnText = getString(if (isSeatError) R.string.change_seat else R.string.search_again),
            errorType = errorType
        )
        // The activity is passed down so that the navigation helpers can start the next screen and
        // finish the current one.
        return ComposeView(requireContext()).apply {
            setContent { createOrderFailure(errorInfo, requireActivity()) }
        }
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes it, and onCreateView, which reads it.
         */
        private const val NEXT_CTA = "nextCTA"

        /**
         * With JvmStatic, Java callers can call OrderCreationErrorBottomSheet.newInstance
         * directly; keeping the value in arguments lets it survive fragment recreation, which
         * constructor parameters would not.
         */
        @JvmStatic
        fun newInstance(nextCTA: String): OrderCreationErrorBottomSheet =
            OrderCreationErrorBottomSheet().apply {
                arguments = Bundle().apply { putString(NEXT_CTA, nextCTA) }
            }
    }
}

@Composable
private fun createOrderFailure(data: ErrorData, activity: FragmentActivity) {

    // The image, the two texts and the button stack top-down and are centred horizontally.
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

        // The logged label is the localized button text, not errorType. The branch repeats the
        // SEAT_ERROR test from onCreateView, so the label and the destination stay in step.
        Button(modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
            onClick = {
                val busScreenEvents: BusScreenEvents =
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                busScreenEvents.sendTenatativeFailureCTAclicked(data.btnText)
                if (data.errorType == "SEAT_ERROR") {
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
 * The seat screen receives the bus currently held in BookingDataStore under "SELECTED_BUS", so it
 * reopens for that bus.
 */
fun navigateToSeatLayout(activity: FragmentActivity) {
    val intent: Intent =
        SeatSelectCommunicator.getSeatSelectActivityIntent(activity)
    intent.putExtra(
        "SELECTED_BUS",
        BookingDataStore.getInstance().getSelectedBus()
    )
    // If the target activity is already in the task, CLEAR_TOP removes the activities above it
    // instead of stacking a new copy.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
    activity.startActivity(intent)
    // Finishing the host keeps Back from returning to the failed order screen.
    activity.finish()
}

/**
 * Same flags and finish step as navigateToSeatLayout, but no extras are added; the target class
 * comes from Navigator.
 */
fun navigateToSearch(activity: FragmentActivity) {
    val intent = Intent(activity, Navigator.getSrpScreenClass())
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
    activity.startActivity(intent)
    activity.finish()
}
