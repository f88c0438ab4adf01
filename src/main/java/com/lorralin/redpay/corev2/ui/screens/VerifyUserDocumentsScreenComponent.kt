/*
 * Shows the document input on the component background colour. The whole RedPayState and the
 * dispatch callback are passed on unchanged to DocumentInputComponent.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.ui.screens.daviplata.DocumentInputComponent
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
fun VerifyUserDocumentsScreenComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit
) {
    Column (
        modifier = Modifier.background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the input all the height left in the column. Because it is the only
        // child, SpaceBetween leaves it at the top.
        DocumentInputComponent(
            modifier = Modifier.weight(weight = 1f),
            state = state,
            dispatch = dispatch
        )
    }
}
