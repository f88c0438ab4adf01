/*
 * An immutable value holding one addon's id, name, status, quantity and type, every field
 * nullable.
 */
package `in`.redbus.android.analytics.addons

data class AddonInfo(val uuid: String?,
                     val name: String?,
                     val status: String?,
                     val quantity : Int?,
                     val addonType: String?) {
}
