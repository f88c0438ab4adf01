/*
 * Holds the form's color values as ints and passes them through a Parcel. The private constructor
 * is reached through the Builder, or through the Parcel constructor when the CREATOR unparcels.
 * The hint color is not set directly: unless it is passed in, it is derived from the text color
 * with alpha 0.38. All seven values, including the derived hint, are written and read in one fixed
 * order.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.os.Parcel
import android.os.Parcelable
import com.lorrovia.sdk.ubform.extension.withAlpha

/**
 * Colors is the class containing all the color attributes
 *
 */
open class Colors private constructor(
    val accent: Int,
    val background: Int,
    val error: Int,
    val progressCustomRating: Int,
    val text: Int,
    val title: Int,
    val hint: Int = text.withAlpha(0.38f)
) : Parcelable {

    /**
     * The values are read in the same order writeToParcel writes them. The hint is passed in
     * explicitly, so the parcelled value is kept rather than derived again.
     */
    protected constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt())

    /**
     * Returns 0 because the parcelled content is only ints and carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accent)
        dest.writeInt(background)
        dest.writeInt(error)
        dest.writeInt(progressCustomRating)
        dest.writeInt(text)
        dest.writeInt(title)
        dest.writeInt(hint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Colors> = object : Parcelable.Creator<Colors> {

            override fun createFromParcel(source: Parcel): Colors {
                return Colors(source)
            }

            override fun newArray(size: Int): Array<Colors?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any color left unset stays 0.
     */
    class Builder {
        private var accent = 0
        private var background = 0
        private var error = 0
        private var progressCustomRating = 0
        private var text = 0
        private var title = 0

        fun setAccent(accent: Int): Builder {
            this.accent = accent
            return this
        }

        fun setBackground(background: Int): Builder {
            this.background = background
            return this
        }

        fun setError(error: Int): Builder {
            this.error = error
            return this
        }

        fun setText(text: Int): Builder {
            this.text = text
            return this
        }

        fun setTitle(title: Int): Builder {
            this.title = title
            return this
        }

        fun build(): Colors {
            // The hint is not passed here, so it comes from text.withAlpha(0.38f) using the text
            // value given to the builder.
            return Colors(accent, background, error, progressCustomRating, text, title)
        }
    }
}
