/*
 * Cell type 8 holding top buses and a base URL for their images.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class OperatorBusesCell(val topBuses: ArrayList<TopBus>, val imageBaseUrl:String) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 8
}
