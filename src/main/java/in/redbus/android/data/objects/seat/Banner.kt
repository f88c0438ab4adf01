/*
 * Holds nullable banner texts, image URL and link, plus a required Int id; Parcelize generates the
 * Parcelable code.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(val imgUrl: String?, val title: String?, val subTitle: String?, val detail: String?, val btnTitle: String?, val link: String?, val id: Int) : Parcelable
