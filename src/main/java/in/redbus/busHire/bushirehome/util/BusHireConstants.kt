/*
 * Holds a paid status label, a ten-digit number string and a directory name as compile-time
 * constants.
 */
package `in`.redbus.busHire.bushirehome.util

interface BusHireConstants {
    companion object{
        const val PAID: String = "Paid"
        const val BUS_HIRE_CUSTOMER_CARE_NUMBER = "5550000000"
        const val BUS_HIRE_PERFOMA_INVOICE_DIRECTORY = "perfoma_invoice"
    }
}
