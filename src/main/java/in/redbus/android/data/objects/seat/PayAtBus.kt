/*
 * Holds Gson-parsed testimonials, images, a heading and a string list, made Parcelable through
 * @Parcelize.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The empty heading default applies only to Kotlin callers, because Gson bypasses Kotlin
 * constructors, so a missing key can leave heading null.
 */
@Parcelize
data class PayAtBus(
        @SerializedName("testimonial")
        val testimonial: List<TestimonialItem>?,
        @SerializedName("images")
        val images: Images?,
        @SerializedName("heading")
        val heading: String = "",
        @SerializedName("list")
        val list: List<String?>?
) : Parcelable
