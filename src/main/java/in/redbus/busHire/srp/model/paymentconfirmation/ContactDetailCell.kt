/*
 * Holds the primary contact, the alternate numbers and the trip status for a cell of type 5, plus
 * editable alternate name and number fields.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import java.util.ArrayList

class ContactDetailCell(
    val name:String="",
    val primaryNumber:String="",
    val primaryEmail:String="",
    var alternateContactNumbers:ArrayList<Contact> = ArrayList(),
    val tripStatus:String):BasePaymentConfirmationCell() {

    var alternateName:String=""
    var alternateNumber:String=""

    override fun getCellType(): Int {
        return 5
    }

    /**
     * Empties only the two alternate fields and leaves the contact list as it is.
     */
    fun clearAlternateDetail()
    {
        alternateName=""
        alternateNumber=""
    }
}
