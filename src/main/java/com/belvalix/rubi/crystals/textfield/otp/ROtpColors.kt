package com.belvalix.rubi.crystals.textfield.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Represents the color used by the otp textField in different states
 *
 * - See [ROptDefaults.otpColors] for the default implementation that follows R design.
 */
@Immutable
public class ROtpColors {


    @Composable
    public fun getBoarderColor(isFocused: Boolean): State<Color> {
        // The focused border uses the destructive color, and the unfocused border uses the primary
        // text color.
        val targetColor = if (isFocused) {
            RColor.DESTRUCTIVE.color
        } else {
            RColor.PRIMARYTEXT.color
        }
        // The returned State holds the latest color, so readers see a change in focus on the next
        // recomposition.
        return rememberUpdatedState(targetColor)
    }

    @Composable
    public fun getBackgroundOTPItemColor(isFocused: Boolean): State<Color> {
        val targetColor = if (isFocused) {
            RColor.PRIMARYSURFACE.color
        } else {
            RColor.COMPONENT.color
        }
        return rememberUpdatedState(targetColor)
    }


}
