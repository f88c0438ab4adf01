/*
 * Holds one message extension: its name, ID, criticality flag and data map.
 */
package `in`.dortarix.trident.core

data class MessageExtension(
    val name: String,
    val id: String,
    val criticalityIndicator: Boolean,
    val data: Map<String, Any?>
)
