/*
 * Row holding a GST value and a trip status; its cell type is 6.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

class GSTDetailCell(var gstValue: String = "", val tripStatus: String = ""): BasePaymentConfirmationCell() {
    override fun getCellType(): Int {
        return 6
    }
}
