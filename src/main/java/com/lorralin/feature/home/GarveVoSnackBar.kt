package com.lorralin.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lorralin.feature.home.components.GarveVoSnackbarComponentView
import com.lorralin.feature.home.events.CommonHomeEventProvider

/**
 * This is a top-level property, so one provider is created once and shared by every GarveVoSnackBar
 * call.
 */
val eventProvider = CommonHomeEventProvider()
@Composable
fun GarveVoSnackBar(
    modifier:Modifier=Modifier,
    pos:() -> Int
) {
    Box(modifier=modifier, contentAlignment = Alignment.TopStart){
        GarveVoSnackbarComponentView(pos, eventProvider)
    }
}
