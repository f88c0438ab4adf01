/*
 * Integer codes for three kinds of editable form field.
 */
package `in`.redbus.busHire.leadgen.ui

interface CustomEditType {
    companion object {
        const val SEARCH_FIELD = 0
        const val DATE_FIELD = 1
        const val PLAIN_EDITABLE_FIELD = 2
    }
}
