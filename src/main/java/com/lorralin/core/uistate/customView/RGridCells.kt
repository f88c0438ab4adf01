/*
 * A sealed grid-cell spec that exposes a column count: Fixed passes its count through unchanged,
 * and Adaptive always reports 1.
 */
package com.lorralin.core.uistate.customView

sealed class RGridCells {
    abstract val columns: Int

    data class Fixed(val count: Int) : RGridCells(){
        override val columns: Int = count
    }

    object Adaptive : RGridCells(){
        override val columns: Int = 1
    }
}
