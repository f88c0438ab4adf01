/*
 * A quote-detail cell with tab titles and a mutable selected index; it reports cell type 5.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class StickyTabCell(
    val tabItems: ArrayList<String>,
    var selectedTabPosition: Int,
) : BaseQuoteDetailCell() {
    override val cellType: Int
        get() = 5

}
