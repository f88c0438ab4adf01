/*
 * A horizontally scrolling strip, with its scroll bar turned off, that shows one image per URL.
 * loadImages replaces whatever the view holds with a single horizontal LinearLayout. It then adds
 * one inflated image item per non-empty URL, each filled by Picasso.
 */
package `in`.redbus.buspass.busPassInfo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso

import `in`.redbus.buspass.R

class BusPassHorizontalImagesView : HorizontalScrollView {

    constructor(context: Context) : super(context) {
        hideScrollBar()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        hideScrollBar()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        hideScrollBar()
    }


    /**
     * Called from every constructor, so the bar is hidden whether the view is built in code or
     * inflated from XML.
     */
    private fun hideScrollBar() {
        setHorizontalScrollBarEnabled(false)
    }

    /**
     * A null or empty list returns at once and leaves the current images in place. Otherwise the
     * old content is cleared first, because a HorizontalScrollView accepts only one direct child.
     */
    fun loadImages(images: ArrayList<String>?) {
        if (!images.isNullOrEmpty()) {
            removeAllViews()
            val layout= LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            addView(layout)
            // layoutParams is read after addView because the parent assigns default params there;
            // both dimensions are then set to wrap the row of images.
            layout.layoutParams = layout.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Blank entries are skipped, so a list of "a", "", "b" yields two images.
            images?.forEach { url->
                if (!url.isNullOrEmpty()) {
                    val inflatedView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.operator_img_view_layout, null)
                    // Same drawable is used while loading and on failure
                    Picasso.with(context).load(url).placeholder(2131231719)
                        .error(2131231719)
                        .into(inflatedView.findViewById<View>(R.id.imgOperator) as ImageView)
                    layout.addView(inflatedView)
                }
            }
            invalidate()
        }
    }
}
