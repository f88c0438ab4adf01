/*
 * Quote detail cell that wraps a list of top drivers and reports cell type 9.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class DriversCell(val topDrivers: List<TopDriver>) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 9
}
