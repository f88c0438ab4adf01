/*
 * Holds a trip's primary contact details, alternate numbers and trip status for one GPS-tracking
 * cell, along with alternate name and number fields that can be edited.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import `in`.redbus.busHire.srp.model.paymentconfirmation.Contact

data class ContactDetailCell(
    val name: String = "",
    val primaryNumber: String = "",
    val primaryEmail: String = "",
    var alternateContactNumbers: ArrayList<Contact> = arrayListOf(),
    val tripStatus: String,
) : BaseGPSTrackingCell() {
    /**
     * These are declared in the body, not the constructor, so the data class's equals, hashCode,
     * copy and toString ignore them.
     */
    var alternateName = ""
    var alternateNumber = ""

    fun clearAlternateDetail(){
        alternateName=""
        alternateNumber=""
    }

    override fun getCellType(): Int = CellType.CONTACT_DETAIL_CELL
}
