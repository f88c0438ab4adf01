/*
 * Shows a modal prompt asking the user to enable push notifications, with a title, a message and
 * "Not Now" and "Allow" buttons. CustomDialog hosts CustomDialogUI inside a Compose Dialog and
 * forwards the two click callbacks unchanged. The dialog stays on screen for as long as
 * CustomDialog is composed. Neither button hides it, so the caller must stop composing it, usually
 * by clearing a state flag in each callback.
 */
package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * onDismiss covers dismissal that comes from outside the content. The button choices reach the
 * caller only through onNegativeClick and onPositiveClick.
 */
@Composable
fun CustomDialog(onDismiss: () -> Unit, onNegativeClick: () -> Unit, onPositiveClick: () -> Unit) {
    // Compose calls onDismissRequest on a back press or a tap outside the dialog, not when a
    // button is clicked.
    Dialog(onDismissRequest = { onDismiss() }) {
        // No modifier is passed here, so the content keeps its default Modifier.
        CustomDialogUI(onNegativeClick = onNegativeClick, onPositiveClick = onPositiveClick)
    }
}

/**
 * The modifier parameter is applied to the inner column, not to the Card, so callers cannot change
 * the card's margins or shape through it.
 */
@Composable
fun CustomDialogUI(
    modifier: Modifier = Modifier,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit,
) {
    // The context is read from the composition so the title and message string resources can be
    // resolved.
    val context = LocalContext.current
    // The Card's padding leaves a margin of 10 dp on the sides and bottom and 5 dp on top inside
    // the dialog window.
    Card(
        modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp, top = 5.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = 8.dp
    ) {
        // The background is fixed to ALWAYSWHITE, so the content stays white whatever the theme.
        Column(
            modifier = modifier.background(RColor.ALWAYSWHITE.color),
            verticalArrangement = Arrangement.Top
        ) {
            // Only the text is inside this padded column. The button row sits outside it, so the
            // row's container background spans the full card width.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                //Dialog title
                RText(
                    text = context.getString(R.string.enable_push_notifications_title),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.title1_b,
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
                //Dialog main content
                RText(
                    text = context.getString(R.string.enable_push_notifications_message),
                    modifier = Modifier
                        .padding(start = 25.dp, top = 10.dp, end = 25.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.localTypography.body_m,
                    textAlign = TextAlign.Center
                )
            }
            //Row for two buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(RColor.PRIMARYCONTAINER.color),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                //Button: Negative
                RTonalButton(
                    buttonText = "Not Now",
                    onClick = {
                        onNegativeClick()
                    })
                //Button: Positive
                RTonalButton(
                    buttonText = "Allow",
                    onClick = {
                        onPositiveClick()
                    })
            }
        }
    }
}
