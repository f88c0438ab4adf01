/*
 * View-type constants selecting left or right operator measure row layouts.
 */
package `in`.redbus.busHire.safetyplus.adapter

interface OperatorMeasureAlignment {
        companion object{
            const val LEFT = 1
            const val RIGHT = 2
        }
    }
