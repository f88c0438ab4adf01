/*
 * Stateless quote detail cell whose only content is type code 14.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class ViewDividerCell: BaseQuoteDetailCell()  {
    override val cellType: Int
        get() = 14
}
