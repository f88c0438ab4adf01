/*
 * Holds the form's font settings: a regular font name, a bold flag and three text sizes. setFont
 * uses an asset manager to turn these into Typeface objects. Only the name, flag and sizes go into
 * a Parcel; the typefaces stay in memory. So after unparcelling, setFont must be called again
 * before the fonts can be used.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

open class Fonts() : Parcelable {

    var regularFont: Typeface? = null
        private set

    var lorroviaBoldFont: Typeface? = null
        private set

    var regular: String = ""

    var bold = true

    var titleSize = 18

    var textSize = 18

    var miniSize = 16

    fun setFont(context: Context) {

        // The bold typeface is loaded again from the bundled Roboto Medium asset on every call.
        lorroviaBoldFont = Typeface.createFromAsset(context.assets, "fonts/Roboto_Medium.ttf")

        // The regular typeface loads only once. Once it is set, later calls keep it even if the
        // regular name has changed.
        if (regular.isNotBlank() && regularFont == null) {
            // The name is first tried as a full asset path. If that throws a RuntimeException, it
            // is retried under fonts/, so "Lato.ttf" becomes "fonts/Lato.ttf".
            regularFont = try {
                Typeface.createFromAsset(context.assets, regular)
            } catch (e: RuntimeException) {
                Typeface.createFromAsset(context.assets, "fonts/$regular")
            }
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * The typefaces are not written, so the receiver has to rebuild them with setFont.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regular)
        dest.writeInt(if (bold) 1 else 0)
        dest.writeInt(titleSize)
        dest.writeInt(textSize)
        dest.writeInt(miniSize)
    }

    /**
     * Fields are read back in the same sequence that writeToParcel writes them.
     */
    protected constructor(source: Parcel) : this() {
        regular = source.readString()
        bold = source.readByte().toInt() == 1
        titleSize = source.readInt()
        textSize = source.readInt()
        miniSize = source.readInt()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Fonts> {
            override fun createFromParcel(source: Parcel): Fonts {
                return Fonts(source)
            }

            override fun newArray(size: Int): Array<Fonts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
