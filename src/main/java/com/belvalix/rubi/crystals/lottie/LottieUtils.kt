/*
 * Shared defaults for the Lottie animation code: iteration counts, a normal playback speed, and a
 * modifier that fills all the available width and height.
 */
package com.belvalix.rubi.crystals.lottie

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieConstants

object LottieUtils {

   internal object LottieAnimProperties {
       const val SingleIteration = 1

       /**
        * Lottie's own constant for looping without end.
        */
       const val IterateForever = LottieConstants.IterateForever
   }

   internal const val DEFAULT_SPEED = 1.0f

   val DEFAULT_MODIFIER = Modifier.fillMaxWidth().fillMaxHeight()

}
