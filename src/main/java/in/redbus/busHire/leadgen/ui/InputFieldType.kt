/*
 * String keys for the input kinds an editable field accepts.
 */
package `in`.redbus.busHire.leadgen.ui

interface InputFieldType {
    companion object {
        const val ONLY_ALPHABETS = "only_alphabets"
        const val TEXT = "text"
        const val NUMBER = "number"
    }
}
