package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.textfield.RTextField
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.entities.states.PassengerItemState

/**
 * The parent or guardian's name and phone for a TEEN passenger travelling with notarial permission.
 * GUESS: no state or action of this version holds the guardian's details, so the form keeps them
 * itself (per passenger) and dispatches nothing.
 */
@Composable
fun ParentGuardianDetailForm(
    item: PassengerItemState,
    dispatch: (Action) -> Unit,
) {
    var guardianName by rememberSaveable(item.id) { mutableStateOf("") }
    var guardianPhone by rememberSaveable(item.id) { mutableStateOf("") }
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        RTextField(
            value = guardianName,
            modifier = Modifier.fillMaxWidth(),
            label = AppUtils.getStringResource(R.string.parent_guardian_name),
            singleLine = true,
            onValueChange = { guardianName = it },
        )
        RTextField(
            value = guardianPhone,
            modifier = Modifier.fillMaxWidth(),
            label = AppUtils.getStringResource(R.string.parent_guardian_phone),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            onValueChange = { guardianPhone = it },
        )
    }
}
