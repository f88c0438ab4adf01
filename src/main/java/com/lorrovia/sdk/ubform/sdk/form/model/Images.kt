/*
 * Holds drawable resource ids for the rating controls: custom star images and the enabled and
 * disabled emoticon sets. The enabled set defaults to five bundled mood drawables, and its setter
 * rejects any list that does not have exactly five ids. All four values go into a Parcel in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.os.Parcel
import android.os.Parcelable
import com.lorrovia.sdk.ubform.R

open class Images() : Parcelable {

    var star: Int? = null

    var starOutline: Int? = null

    var enabledEmoticons: ArrayList<Int> = arrayListOf(
            R.drawable.mood_bmp_1,
            R.drawable.mood_bmp_2,
            R.drawable.mood_bmp_3,
            R.drawable.mood_bmp_4,
            R.drawable.mood_bmp_5
    )
        set(value) {
            // Assigning a list of any size other than five throws InvalidEmoticons and leaves the
            // current list unchanged.
            field = if (value.size == 5) {
                value
            } else {
                throw InvalidEmoticons()
            }
        }

    var disabledEmoticons: ArrayList<Int>? = null

    override fun describeContents() = 0

    /**
     * The order is enabled, disabled, star, then starOutline, and the Parcel constructor must
     * match it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(enabledEmoticons)
        dest.writeList(disabledEmoticons)
        dest.writeValue(star)
        dest.writeValue(starOutline)
    }

    /**
     * Checks whether both custom star images are set.
     *
     */
    fun shouldApplyCustomStars():Boolean {
        // Custom stars are used only as a pair. If either image is missing, the caller should keep
        // the default stars.
        return (star != null && starOutline != null)
    }

    constructor(source: Parcel) : this() {
        // drop the defaults so the parcelled emoticons replace them
        this.enabledEmoticons.clear()
        // readList appends to the existing list instead of replacing it.
        source.readList(this.enabledEmoticons, Int::class.java.classLoader)
        // The cast allows null, so a disabled set that was never given stays null after
        // unparcelling.
        this.disabledEmoticons = source.readArrayList(Int::class.java.classLoader) as ArrayList<Int>?
        this.star = source.readValue(Int::class.java.classLoader) as Int?
        this.starOutline = source.readValue(Int::class.java.classLoader) as Int?
    }

    companion  object {
        @JvmField
        val CREATOR: Parcelable.Creator<Images> = object : Parcelable.Creator<Images> {
            override fun createFromParcel(source: Parcel): Images {
                return Images(source)
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This extends Throwable rather than Exception, so a catch (e: Exception) around the setter
     * will not catch it.
     */
    private inner class InvalidEmoticons : Throwable()

}
