/*
 * Holds two title and subtitle pairs and two button labels, all nullable.
 */
package `in`.redbus.android.homeV2.components

data class LanguageData(
        val titleA: String?,
        val subTitleA: String?,
        val titleB: String?,
        val subTitleB: String?,
        val btnA: String?,
        val btnB: String?
)
