/*
 * Shows up to four bus photos side by side in a ConstraintLayout, with its child views bound once
 * inflation from XML finishes. loadImages first hides every card and the overlay, then reveals one
 * card per image up to four. Each card is filled by loadBusImage, which builds a webp URL from the
 * base URL, oid, bus type id and index and loads it with Picasso behind a placeholder. When more
 * than four images exist, the fourth slot also gets an overlay and a "view all" label carrying the
 * full count. binding is set only in onFinishInflate, so a view created in code through a
 * constructor never has it set.
 */
package `in`.redbus.android.busBooking.searchv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.LayoutHorizontalImagesBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible

class HorizontalBusImagesView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleRes
    )

    /**
     * Assigned in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutHorizontalImagesBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutHorizontalImagesBinding.bind(this)
    }

    companion object {
        @JvmStatic
        fun loadBusImage(
            index: Int,
            busImageBaseUrl: String,
            oid: Int,
            busTypeId: Long,
            imageView: ImageView?
        ) {
            // The URL is the base URL followed by oid, busTypeId and index joined with
            // underscores, so oid 12, busTypeId 34 and index 2 append "12_34_2.webp".
            Picasso.with(App.getContext()).load(
                busImageBaseUrl + oid + "_" + busTypeId + "_" + index + ".webp"
            ).placeholder(R.drawable.ic_placeholder)
                .into(imageView)
        }
    }

    fun loadImages(imgCount: Int, busImageBaseUrl: String, oid: Int, busTypeId: Long) {
        //first reset all states
        with(binding) {
            // The reset is needed because the view may be reused with a smaller count, and cards
            // from an earlier call would otherwise stay shown; invisible keeps each hidden card's
            // space in the layout.
            cardImgFirst.invisible()
            cardImgSecond.invisible()
            cardImgThird.invisible()
            layoutFourth.invisible()
            opacityView.gone()
        }

        //then set visibilities acc to img count
        val limit = when {
            // This caps the slots at four: imgCount 7 gives a limit of 4, while a count of zero or
            // less makes 1..limit empty and leaves every card hidden.
            imgCount > 4 -> 4
            else -> imgCount
        }

        for (i in 1..limit) {
            when (i) {
                1 -> {
                    with(binding) {
                        cardImgFirst.visible()
                        loadBusImage(1, busImageBaseUrl, oid, busTypeId, imgFirst)
                    }
                }
                2 -> {
                    with(binding) {
                        cardImgSecond.visible()
                        loadBusImage(2, busImageBaseUrl, oid, busTypeId, imgSecond)
                    }

                }
                3 -> {
                    with(binding) {
                        cardImgThird.visible()
                        loadBusImage(3, busImageBaseUrl, oid, busTypeId, imgThird)
                    }
                }
                4 -> {
                    with(binding) {
                        layoutFourth.visible()
                        imgFourth.visible()
                        loadBusImage(4, busImageBaseUrl, oid, busTypeId, imgFourth)
                        // This uses the uncapped imgCount, so with 7 images the overlay shows and
                        // the label is built from "7", while with exactly 4 both are hidden;
                        // textViewAll is not part of the reset above, so this branch is where it
                        // gets hidden.
                        if (imgCount > 4) {
                            opacityView.visible()
                            textViewAll.visible()
                            textViewAll.text = context.getString(
                                R.string.text_view_all_bracket,
                                imgCount.toString()
                            )
                        } else {
                            opacityView.gone()
                            textViewAll.gone()
                        }
                    }
                }
            }
        }
    }
}
