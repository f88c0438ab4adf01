package `in`.redbus.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListAdapter
import android.widget.ListView

import `in`.redbus.android.R

/**
 * ListView that sizes itself to its items when an adapter is set and caps its measured height at
 * maxHeight.
 */
class ListViewWithWrapContent : ListView {
    private var maxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightWrappedListView)
        // Read maxHeight from attributes
        // The default value of 200 is in place just in case you don't specify the property in XML
        maxHeight = a.getDimensionPixelSize(0, 200)
        a.recycle()
    }
    /**
     * Height is recalculated only when an adapter is set.
     */
    override fun setAdapter(adapter: ListAdapter) {
        super.setAdapter(adapter)
        setHeightWrapContent()
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightWrappedListView)
        // Read maxHeight from attributes
        // The default value of 200 is in place just in case you don't specify the property in XML
        maxHeight = a.getDimensionPixelSize(0, 200)
        a.recycle()
    }

    /**
     * For example, maxHeight 200 with 500 offered measures at 200 in the same mode. With 150
     * offered, the spec is passed on unchanged. A maxHeight of 0, as from the one-argument
     * constructor, never restricts.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(heightMeasureSpec)

        // If maxHeight is at least 1 and smaller than the offered height,
        // restrict the height to maxHeight, keeping the original mode
        val hrestrict = if (maxHeight in 1 until size) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec))
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, hrestrict)
    }

    /**
     * Sums item heights plus the dividers between them. For example, 3 items of 40px with 1px
     * dividers give 40*3 + 1*2 = 122.
     */
    fun setHeightWrapContent() {
        // With no adapter yet, the height is left unchanged.
        val adapter = adapter ?: return

        var totalItemsHeight = 0
        for (itemPos in 0 until adapter.count) {
            val item = adapter.getView(itemPos, null, this)
            // Passing 0 for both specs means UNSPECIFIED, so each item reports its natural size.
            item.measure(0, 0)
            totalItemsHeight += item.measuredHeight
        }

        val params = layoutParams
        // get height for all item-views +  height for the list-dividers
        params.height = totalItemsHeight + dividerHeight *
                (adapter.count - 1).coerceAtLeast(0)

        // Reassigning layoutParams requests a new layout with the computed height.
        layoutParams = params
    }
}
