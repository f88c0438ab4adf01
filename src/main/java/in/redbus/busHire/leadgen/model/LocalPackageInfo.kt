/*
 * Pairs a description with a mutable selection flag that starts unselected.
 */
package `in`.redbus.busHire.leadgen.model

data class LocalPackageInfo(
    val description: String,
    var isSelected: Boolean = false
) {
}
