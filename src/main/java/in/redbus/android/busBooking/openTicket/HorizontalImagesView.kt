/*
 * Provides a horizontally scrolling strip, with its scrollbar hidden, that rebuilds its content on
 * each loadImages call. Both overloads clear the view, add a single horizontal LinearLayout and
 * inflate one child per entry. Intro items get SeatFlexibilitySelectionDialog.loadImage plus an
 * optional title; operator logos are loaded through PicassoUtils. Calls that return early leave
 * the previous content in place.
 */
package `in`.redbus.android.busBooking.openTicket

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.seatlayout.SeatFlexibilitySelectionDialog
import `in`.redbus.android.data.objects.seat.OpenTktEducateResponse
import `in`.redbus.android.databinding.OpenTktIntroHorizontalItemViewBinding
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils

/**
 * Each constructor runs init, so the scrollbar is hidden however the view is created.
 */
class HorizontalImagesView : HorizontalScrollView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun loadImages(dataList: OpenTktEducateResponse.DataList?) {
        // A null data list passes this check, because null isEmpty() == true is false; the old
        // views are then removed and an empty row is added.
        if ( dataList == null || dataList.data?.isEmpty() == true)
            return
        // A HorizontalScrollView accepts only one direct child, so the old row must go before a
        // new LinearLayout is added.
        removeAllViews()
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL
        linearLayout.orientation = LinearLayout.HORIZONTAL
        addView(linearLayout)
        dataList.data?.forEach {
            // Inflated with a null parent, so the layout params from the item XML are dropped and
            // are set explicitly below.
            val binding =OpenTktIntroHorizontalItemViewBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            val marginLayoutParams: MarginLayoutParams =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the right margin is set, 18 converted by toPx, which spaces each item from the
            // next one.
            marginLayoutParams.setMargins(0, 0, 18.toPx(),0)
            binding.root.layoutParams =
                marginLayoutParams
            it?.image?.let { url ->
                if(dataList.imagePixel?.isEmpty() == true) {
                    SeatFlexibilitySelectionDialog.loadImage(
                        url,
                        binding.imgEducate,
                        1,
                        isPaddingNeeded = false,
                        shouldCustomizeXY = true
                    )
                } else {
                    SeatFlexibilitySelectionDialog.loadImage(
                        url, binding.imgEducate,
                        1,
                        isPaddingNeeded = false,
                        shouldCustomizeXY = true,
                        dataList.imagePixel?.get(0)?:0,
                        dataList.imagePixel?.get(1)?:0
                    )

                }
            }

            // The title is made visible only for non-empty details. Otherwise it keeps whatever
            // visibility the item layout declares.
            it?.details?.let{
                if(it.isNotEmpty()){
                    binding.textTitle.visible()
                    binding.textTitle.text = it
                }
            }
            linearLayout.addView(binding.root)
        }

        invalidate()
    }
    /**
     * Only the map values are used as image URLs and the keys are ignored. HashMap iteration order
     * is unspecified, so the order of the logos is not fixed.
     */
    fun loadImages(operatorList:HashMap<String,String>?) {
        if (operatorList.isNullOrEmpty()) return
        removeAllViews()
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL
        linearLayout.orientation = LinearLayout.HORIZONTAL
        addView(linearLayout)
        operatorList.forEach {
            // No layout params are set here, so the LinearLayout applies its own defaults when
            // each view is added.
            val view =
                LayoutInflater.from(context).inflate(R.layout.open_tkt_operator_img_view, null)
            PicassoUtils.loadUrl(
                view.findViewById(R.id.imgOperator),
                it.value,
                R.drawable.ic_placeholder
            )
            linearLayout.addView(view)
        }
        invalidate()

    }

    private fun init() {
        isHorizontalScrollBarEnabled = false
    }
}
