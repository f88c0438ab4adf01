/*
 * Renders a full-width row offering a WhatsApp opt-in, with a 40dp image loaded from a URL, a
 * message and a switch. The switch keeps its own remembered state, seeded from the item's
 * isChecked, and reports each toggle to the caller through dispatch.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.controls.RSwitch
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

@Composable
fun WhatsAppOptInComponent(data: CustInfoScreenState.WhatsAppOptinItemState,
                           dispatch: (Action) -> Unit) {
    // A null isChecked starts the switch off. Because remember has no key, a later data value with
    // a different isChecked does not reset this state while the component stays in composition.
    val isCheckedState = remember { mutableStateOf(data.isChecked ?: false) }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(16.dp))
            RImageView(RContent(RContentType.IMAGE_URL,data.whatsAppImgUrl),
                modifier = Modifier.size(40.dp),
                scale = ContentScale.FillBounds)
            Spacer(modifier = Modifier.width(12.dp))
           // weight(1f) gives the text all width left after the fixed spacers, image and switch,
           // so long messages wrap instead of pushing the switch off the row.
           RText(text = data.whatsAppOptinMessage,
                modifier = Modifier.weight(1f).fillMaxWidth(),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r)
            Spacer(modifier = Modifier.width(12.dp))
            // The handler flips the local value instead of reading the callback argument, then
            // dispatches the opt-in action with the new value before the contacts-change action.
            RSwitch(isCheckedState.value, onCheckedChange = { it ->
                isCheckedState.value = !isCheckedState.value
                dispatch(CustInfoAction.WhatsAppOptInAction(isCheckedState.value))
                dispatch(CustInfoAction.UpdateContactsChangeAction(2))
            })
            Spacer(modifier = Modifier.width(16.dp))
        }

}
