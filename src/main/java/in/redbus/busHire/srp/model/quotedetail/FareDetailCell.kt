/*
 * Quote detail cell that holds the fare break-up rows, the terms text and an optional pay
 * permission, with cell type 6.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class FareDetailCell(val fareBreakUpList: ArrayList<FareBreakUp>,
                     val termsAndConditions: ArrayList<String>,
                     val canPay: Boolean?) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 6
}
