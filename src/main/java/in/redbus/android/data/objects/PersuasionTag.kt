/*
 * Serializable tag whose data-class equality and hashing use only id. The other properties default
 * to empty strings.
 */
package `in`.redbus.android.data.objects

import java.io.Serializable

data class PersuasionTag(val id: String) : Serializable{
    val type: String? = ""
    val title: String? = ""
    val desc: String? = ""
    val level: String? = ""
    val isfilterable: String? = ""
    val icon: String? = ""
    val geo: String? = ""
}
