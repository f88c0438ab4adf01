/*
 * Renders an error card in the search results list with a looping animation, a title, a subtitle
 * and, only when the error's showOOPSAction equals 1, a button for WhatsApp notification. Tapping
 * the button first sends an analytics action through onAction. It then either hands the whole
 * error to the screen as a NotifyOnWhatsappState action, when the user is signed in and has a
 * stored phone number, or falls back to openWhatsApp. openWhatsApp builds a wa.me link from the
 * configured number, the error's parent city names and the journey date, and opens it with an
 * ACTION_VIEW intent; if any of the number or city names is null or empty, it shows a toast
 * instead.
 */
package com.lorralin.feature.srp.country.indonesia.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

@Composable
fun WhatsAppPreRegisterOopsComponent(
    errorResponseState: SrpErrorResponse,
    dateOfJourneyData: DateOfJourneyData?,
    onAction: ((Action) -> Unit)?,
) {
    // Read during composition so the click lambda, which runs later outside composition, still has
    // a Context for starting an activity or showing a toast.
    val context = LocalContext.current
    SRPListItem(endPadding = 0.dp, backgroundColor = RColor.COMPONENT) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .testTag("whatsAppPreOOpsId"),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = MaterialTheme.getLocalShapes().shape_16dp)) {
                    // Setting iterations to Int.MAX_VALUE keeps the animation replaying for as
                    // long as the card stays on screen.
                    RImageView(
                        imageModel = RContent(type = RContentType.LOTTIE_RAW, source = R.raw.srp_pre_register_oops, scaleType = ContentScale.Fit), modifier = Modifier
                            .align(
                                Alignment.Center
                            ),
                        scale = ContentScale.Fit,
                        iterations = Int.MAX_VALUE,
                    )
                }
                // A server-supplied message wins, and the local title string is used only when
                // message is null, so an empty message still renders as blank text.
                RText(
                    text = errorResponseState.message
                        ?: stringResource(id = R.string.whatsapp_notify_oops_title),
                    color = RColor.PRIMARYTEXT.color,
                    style = MaterialTheme.getLocalTypography().body_b,
                    textAlign = TextAlign.Center,
                )
                // The subtitle follows the same flag as the button: a value of 1 shows the notify
                // text, while any other value, such as 0 or 2, shows the generic message and hides
                // the button.
                RText(
                    text = stringResource(id = if (errorResponseState.showOOPSAction == 1) R.string.whatsapp_notify_subtitle else R.string.oops_msg_txt),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.getLocalTypography().subhead_r,
                    textAlign = TextAlign.Center,
                )
                if (errorResponseState.showOOPSAction == 1) {
                    // The analytics action is sent on every tap before either branch runs, so it
                    // is recorded even when openWhatsApp ends in a toast.
                    ROutlineButton(modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .testTag("Notify_on_whatsappbtnId"),
                        buttonText = stringResource(id = R.string.notify_me_on_whatsapp),
                        content = RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_whatsapp_icon),
                        onClick = {
                            onAction?.invoke(SrpAnalyticsAction.SendNotifyWAEvent)
                            if (AuthUtil.isUserSignedIn() && !AuthUtil.getPhoneNumber().isNullOrEmpty()) {
                                // Both checks must pass: a signed-in user with a null or empty
                                // phone number takes the openWhatsApp path. If onAction is null,
                                // this branch does nothing.
                                onAction?.invoke(
                                    SrpScreenAction.NotifyOnWhatsappState(
                                        errorResponseState
                                    )
                                )
                            } else {
                                // Signed-out users, or those without a phone number, go straight
                                // to a chat instead of a server-side registration.
                                openWhatsApp(errorResponseState, context, dateOfJourneyData)
                            }
                        })
                }
            }
        }
    }
}

/**
 * Takes the city names from the error and the date from journeyData, and reads the WhatsApp number
 * from the shared common config.
 */
fun openWhatsApp(srpErrorResponse: SrpErrorResponse, context: Context, journeyData: DateOfJourneyData?) {
    if (!MemCache.getCommonConfig().redBusWANumber.isNullOrEmpty() && !srpErrorResponse.parentSourceCityName.isNullOrEmpty() && !srpErrorResponse.parentDestinationCityName.isNullOrEmpty()) {
        // A null journeyData gives an empty date, which still fills the third placeholder of the
        // message.
        val dateOfJourney = journeyData?.getDateOfJourney(20) ?: ""
        val intent = Intent(Intent.ACTION_VIEW)
        // The formatted string resource, filled with source city, destination city and date in
        // that order, is appended after the text query parameter.
        intent.data = Uri.parse(
            "https://wa.me/" + MemCache.getCommonConfig().redBusWANumber + "?text= " + context.getString(
                R.string.pre_registerWhatsApp_message,
                srpErrorResponse.parentSourceCityName,
                srpErrorResponse.parentDestinationCityName,
                dateOfJourney,
            )
        )
        context.startActivity(intent)
    } else {
        // Reached when the configured number or either parent city name is null or empty; no
        // intent is started in that case.
        Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }
}
