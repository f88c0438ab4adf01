package com.belvalix.rubi.crystals.foundation.crystal

/**
 * Sealed, so every implementation must live in this package and module.
 */
sealed interface CrystalProperty {

    /**
     *  Property a composable works with
     */
    fun property(): Element
}
