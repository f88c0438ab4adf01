/*
 * Renders a fixed outline circle-cross icon in Material3's default content colour, and its null
 * contentDescription marks it as decorative for accessibility services.
 */
package com.lorralin.feature.srp.components.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.lorralin.feature.srp.R

@Composable
fun ReturnTripNudgeIcon(){
    Icon(
        painter = painterResource(id = R.drawable.rubi_ic_outline_circle_cross),
        contentDescription = null,
    )
}
