/*
 * Shows a bottom sheet during a cancellation flow that offers to reschedule the journey instead,
 * showing the current reschedule charge. newInstance builds the fragment and stores the action
 * callback and the display values in its fields. onCreateView then hosts a Compose layout inside a
 * ComposeView wrapped in RedBusTheme. Every user choice (close, tap outside, view policy,
 * reschedule, cancel) is reported only by dispatching Action objects through the callback, most of
 * them tagged with cancellationType. The callback must be set through newInstance before the view
 * is created or the sheet is cancelled, because both paths read it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrovex.flywheel.Action
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busDetailV2.component.montserratFontFamily
import `in`.redbus.android.R
import kotlin.text.equals

/**
 * Bottom sheet fragment that turns the user's choice into dispatched actions instead of returning
 * a result to its caller.
 */
class VelreNiaRescheduleCancelBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Receives every action this sheet emits. It is lateinit and assigned only in newInstance, so
     * any path that reaches onCreateView or onCancel needs that assignment first.
     */
    private lateinit var dispatchAction: (Action) -> Unit
    /**
     * tin and emailId are used only to build the policy request when the view-policy link is
     * tapped.
     */
    private var tin: String = ""
    private var emailId: String = ""
    /**
     * Shown as-is in the charge row, and compared against "Free" to pick the reschedule button
     * label.
     */
    private var currentRescheduleCharge: String = ""
    /**
     * Passed through unchanged into the displayed, dismissed and CTA-click actions so they can
     * tell which cancellation path opened the prompt.
     */
    private var cancellationType: String = ""

    @Composable
    fun ReschedulePromptView(dispatchAction: (Action) -> Unit) {
        // Rounding only the top corners fits a sheet that rises from the bottom edge of the
        // screen.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                )
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp), // Add padding to all sides

                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.reschedule_prompt_header_txt),
                        color = colorResource(R.color.color_1D1D1D),
                        fontSize = 16.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.Bold,
                    )

                    // The close icon dismisses first and then reports a dismissal with the
                    // close-button label. Calling dismiss() directly does not count as a cancel,
                    // so onCancel does not fire here and only one dismissed action is sent.
                    IconButton(
                        modifier = Modifier.size(28.dp),
                        onClick = {
                            dismiss()
                            dispatchAction(
                                VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptDismissedAction(
                                    cancellationType,
                                    resources.getString(R.string.close_btn_popup_txt)
                                )
                            )
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                        )
                    }
                }
                // The divider is drawn white on a white sheet, so the 2.dp shadow is what makes
                // the separation visible.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .shadow(2.dp),
                    color = colorResource(R.color.white)
                )
                // A padded, rounded card with a light tint that groups the check-mark title, the
                // charge row and the subtitle.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                        .background(
                            color = colorResource(id = R.color.color_EAFFF5),
                            shape = RoundedCornerShape(10.dp)
                        )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(14.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_check_green_icon),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                                tint = Color.Unspecified
                            )
                            Text(
                                text = stringResource(id = R.string.reschedule_prompt_title_txt),
                                modifier = Modifier.padding(start = 10.dp),
                                color = colorResource(R.color.color_1D1D1D),
                                fontSize = 13.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp, bottom = 12.dp),
                            color = colorResource(R.color.color_C7F0DD),
                            thickness = 1.dp
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(id = R.string.reschedule_prompt_rsc_charge_txt),
                                color = colorResource(R.color.color_1D1D1D),
                                fontSize = 13.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Medium
                            )
                            // Shows the charge text exactly as supplied, with no formatting, so
                            // the caller decides its currency and wording.
                            Text(
                                text = currentRescheduleCharge,
                                color = colorResource(R.color.color_1D1D1D),
                                fontSize = 13.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.reschedule_prompt_subtitle_txt),
                            color = colorResource(R.color.color_747474),
                            fontSize = 11.sp,
                            fontFamily = montserratFontFamily,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(top = 10.dp)

                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.reschedule_prompt_more_details_txt),
                        color = colorResource(R.color.color_747474),
                        fontSize = 12.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.Medium
                    )
                    // Underlined text that acts as a link; it changes no layout of its own.
                    Text(
                        text = stringResource(id = R.string.reschedule_prompt_view_policy_txt),
                        modifier = Modifier
                            .clickable {
                                // First asks for the cancel/reschedule policy for this ticket,
                                // then logs the click. The sheet stays open on this path.
                                dispatchAction(
                                    VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction(
                                        tin,
                                        emailId
                                    )
                                )
                                dispatchAction(
                                    VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptViewPolicyClickAction
                                )
                            },
                        color = colorResource(R.color.color_1D1D1D),
                        fontSize = 12.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }

                // Dispatches the open-reschedule-screen action, then the CTA click tagged
                // "Reschedule", and only then dismisses. This keeps both actions sent while the
                // fragment is still showing.
                Button(
                    onClick = {
                        dispatchAction(VelreNiaAction.OpenRescheduleJourneyScreenAction(false, true))
                        dispatchAction(
                            VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptCTAClickAction(
                                cancellationType,
                                "Reschedule"
                            )
                        )
                        dismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 16.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.brand_color)
                    ),

                ) {
                    // The comparison ignores case. A charge of "free" or "FREE" gives the for-free
                    // label, while any other value, such as an amount or an empty string, gives
                    // the standard reschedule label.
                    val btnTxt = if(!currentRescheduleCharge.equals("Free",true)) {
                        stringResource(id = R.string.reschedule_prompt_rsc_btn_txt)
                    }else {
                        stringResource(id = R.string.reschedule_prompt_for_free)

                    }
                    Text(
                        text = btnTxt,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.1.sp
                    )

                }
                // Mirrors the reschedule button, but moves the flow on to cancellation and tags
                // the CTA click "Cancel" before dismissing.
                OutlinedButton(
                    onClick = {
                        dispatchAction(VelreNiaAction.ProceedToCancellationAction)
                        dispatchAction(
                            VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptCTAClickAction(
                                cancellationType,
                                "Cancel"
                            )
                        )
                        dismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 16.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color.Black)
                ) {
                    Text(
                        text = stringResource(id = R.string.reschedule_prompt_cancel_btn_txt),
                        color = colorResource(id = R.color.color_1D1D1D),
                        fontSize = 14.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        }
    }

    /**
     * Applies the BottomSheetDialogThemeV2 style to the dialog this fragment creates.
     */
    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    /**
     * Runs when the dialog is cancelled, such as by a back press or a touch outside the sheet, not
     * when dismiss() is called. It reports a dismissal labelled as an outside click, which keeps
     * it apart from the close-button path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reads the lateinit field, so a sheet cancelled before newInstance has assigned it would
        // throw here.
        dispatchAction.invoke(
            VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptDismissedAction(
                cancellationType,
                resources.getString(R.string.clicked_outside_policy_popup_txt)
            )
        )
    }

    /**
     * Builds the UI in code instead of inflating a layout. The Compose content becomes this
     * fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When the fragment has no context, the chain gives null and no view is created.
        return context?.let { ComposeView(it) }?.apply {
            // setContent only registers the composable; the layout and the displayed action happen
            // when it is composed.
            setContent {
                RedBusTheme {
                    ReschedulePromptView(dispatchAction)
                }
                // The displayed action is sent from inside the content lambda, after the prompt is
                // placed in the composition.
                dispatchAction(
                    VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptDisplayedAction(
                        cancellationType
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The intended way to create this sheet. It sets all five fields through apply before the
         * instance is returned, so they are ready before the caller shows it.
         */
        fun newInstance(
            dispatchAction: (Action) -> Unit,
            currentRescheduleCharge: String,
            tin: String,
            emailId: String,
            cancellationType: String,
        ): VelreNiaRescheduleCancelBottomSheetDialog =
            VelreNiaRescheduleCancelBottomSheetDialog().apply {
                // Assigning the lambda here is what makes the lateinit field usable in
                // onCreateView, onCancel and the click handlers.
                this.dispatchAction = dispatchAction
                this.tin = tin
                this.emailId = emailId
                this.currentRescheduleCharge = currentRescheduleCharge
                this.cancellationType = cancellationType
            }
    }
}
