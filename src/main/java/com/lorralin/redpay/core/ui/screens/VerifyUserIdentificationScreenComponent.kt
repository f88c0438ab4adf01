/*
 * Renders a full-height white screen whose only visible content is the document input, which
 * receives the shared RedPayState and the dispatch callback so user input there can send actions.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.ui.fragments.DocumentInputComponent
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
fun VerifyUserDocumentsScreenComponent(state: RedPayState, dispatch: (Action) -> Unit) {
    Column(
        modifier = Modifier.background(Color.White).fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        val booleanState = remember { mutableStateOf(false) }
        // weight(1f) gives the input all the height left in the column.
        DocumentInputComponent(Modifier.weight(1f), state, dispatch)
    }
}
