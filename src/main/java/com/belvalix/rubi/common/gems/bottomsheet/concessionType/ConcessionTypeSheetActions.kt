/*
 * Events the concession sheet reports to its caller: a chosen item or a button press.
 */
package com.belvalix.rubi.common.gems.bottomsheet.concessionType

sealed class ConcessionTypeSheetActions {
    data class ItemClicked(val item: ConcessionItem) : ConcessionTypeSheetActions()
    object CtaClicked : ConcessionTypeSheetActions()
}
