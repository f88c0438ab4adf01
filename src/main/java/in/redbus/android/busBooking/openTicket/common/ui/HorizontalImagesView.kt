/*
 * Builds a horizontal strip with no scroll bar from an educate-details data list. Each entry
 * becomes an inflated item view with an image and an optional title, placed in one horizontal
 * LinearLayout. loadImages is the only way to fill it, and each accepted call clears the old
 * content first, so it can be called again with fresh data. Images load through
 * OpenTktIntroActivity.loadImage, with an explicit size from imagePixel when that list has
 * entries.
 */
package `in`.redbus.android.busBooking.openTicket.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.caverock.androidsvg.SVGImageView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetailsResponse
import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTktIntroActivity
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

class HorizontalImagesView : HorizontalScrollView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        init()
    }

    private fun init() {
        this.isHorizontalScrollBarEnabled = false
    }

    fun loadImages(dataList: OpenTktEducateDetailsResponse.DataList?) {
        // A null list or an empty data list leaves the current content alone. A null data field
        // passes this check, clears the strip and adds a gallery with no items.
        if (dataList == null || dataList.data?.isEmpty() == true) return
        // A HorizontalScrollView accepts only one direct child, so the previous gallery must go
        // before the new one is added.
        removeAllViews()
        val galleryLayout: LinearLayout = LinearLayout(context)
        galleryLayout.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        galleryLayout.gravity = Gravity.CENTER_HORIZONTAL
        galleryLayout.orientation = LinearLayout.HORIZONTAL
        addView(galleryLayout)

        dataList.data?.forEach {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.open_tkt_intro_horizontal_item_view, null)
            val layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            // Only a right margin of 18 converted with toPx, so items are spaced apart, with a gap
            // after the last one too.
            layoutParams.setMargins(0, 0, 18.toPx(), 0)
            view.layoutParams = layoutParams

            // Entries without an image keep the layout's own image view. A null imagePixel list
            // takes the sized branch, where both sizes fall back to 0.
            it.image?.let { image ->
                // An empty pixel list uses the default image size; otherwise the first two entries are the size
                if (dataList.imagePixel?.isEmpty() == true) {
                    OpenTktIntroActivity.loadImage(
                        image,
                        view.findViewById<SVGImageView>(R.id.img_educate),
                        1,
                        false,
                        true
                    )
                } else OpenTktIntroActivity.loadImage(
                    image,
                    view.findViewById<SVGImageView>(R.id.img_educate),
                    1,
                    false,
                    true,
                    dataList.imagePixel?.get(0) ?: 0,
                    dataList.imagePixel?.get(1) ?: 0
                )
            }
            // The title is made visible only for non-empty details, so entries without text keep
            // the layout's default title visibility.
            it.details?.also { details ->
                if (details.isNotEmpty()){
                    view.findViewById<TextView>(R.id.text_title).visible()
                    view.findViewById<TextView>(R.id.text_title).text = it.details
                }

            }
            galleryLayout.addView(view)
        }

        // Asks for a redraw once all items have been added.
        invalidate()
    }


}
