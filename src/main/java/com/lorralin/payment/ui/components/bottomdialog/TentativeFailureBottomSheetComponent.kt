/*
 * Renders the body of a centered bottom sheet shown after a tentative payment failure: an icon, a
 * headline naming the travels operator, an explanatory line and one full-width button. The single
 * canChooseSeat flag sets both the button label and the navigation action's payload, so the two
 * always agree. The component handles no clicks itself; it forwards them as an Action through the
 * supplied dispatch callback.
 */
package com.lorralin.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentNavigateAction

@Composable
fun TentativeFailureBottomSheetComponent(travelsName : String, canChooseSeat : Boolean, alternateText: String?, dispatch: (Action) -> Unit){
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services skip the icon, and
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(painter = painterResource(id = `in`.redbus.android.R.drawable.ic_tentative_failure_bus_logo), contentDescription = null, modifier = Modifier.size(24.dp), tint = Color.Unspecified)
        // travelsName is passed as the format argument of the string resource.
        Text(
            text = stringResource(id = com.caldroid.R.string.tentative_failure_travel, travelsName),
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        // Only null triggers the fallback; any non-null alternateText, even a blank one, is shown
        // as given.
        Text(
            text = alternateText ?: stringResource(id = com.caldroid.R.string.try_different_bus),
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // For example, when canChooseSeat is true, the button shows the choose-seat label and the
        // click dispatches isSeatUnblocked = true.
        val text = stringResource(id = if (canChooseSeat) com.caldroid.R.string.screen_choose_seat else com.caldroid.R.string.search_buses_instead)
        Button(
            onClick = { dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction(isSeatUnblocked = canChooseSeat)) },
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            content = {
                Text(text = text)
            }
        )
    }
}
