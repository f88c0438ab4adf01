/*
 * Four singleton Action objects in a sealed hierarchy, so a when over LottieActions can be
 * exhaustive.
 */
package com.belvalix.rubi.crystals.imageview

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class LottieActions : Action {
    object OnSuccess : LottieActions()
    object OnFailure : LottieActions()
    object OnLoad : LottieActions()
    object OnComplete : LottieActions()
}
