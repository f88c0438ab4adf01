/*
 * Supplies spinner rows for sort options, building a fresh padded 12sp TextView for every position
 * without reusing convertView. The closed spinner shows the chosen title in bold after the "sort
 * by" string, and the open dropdown shows each title alone in normal weight. SortParam holds a
 * title with a selection flag that the adapter never reads.
 */
package `in`.redbus.android.busBooking.intShortRoutes.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.util.Utils

class CustomSortParamAdapter(cts: Context, private val params: ArrayList<SortParam>) :
    ArrayAdapter<CustomSortParamAdapter.SortParam?>(cts, 0, params) {

    // Override these methods to change the style of the "spinner"
    override fun getCount(): Int {
        // The count comes from the list given to the constructor, so changes to that list show up
        // once the spinner redraws.
        return params.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup):
            View {
        return createItemView(position, true)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, false)
    }

    private fun createItemView(position: Int, isDropDown: Boolean):
            TextView {
        // Padding of 8dp at the sides and 10dp at top and bottom is converted to pixels with
        // Utils.dp2px.
        val res = TextView(context)
        res.setPadding(
            Utils.dp2px(8.toFloat()), Utils.dp2px(10.toFloat()),
            Utils.dp2px(8.toFloat()), Utils.dp2px(10.toFloat())
        )
        res.textSize = 12f
        if (isDropDown) {
            res.text = params[position].title
            res.setTypeface(res.typeface, Typeface.NORMAL)
        } else {
            res.text = App.getContext().getString(R.string.sort_by).toString() + " " + params[position].title
            res.setTypeface(res.typeface, Typeface.BOLD)
        }
        return res
    }

    /**
     * isSelected is mutable, so equality and hashCode of a SortParam change when the flag is
     * flipped.
     */
    data class SortParam(val title : String,var isSelected: Boolean){
        override fun toString(): String {
            return "SortParam(title=$title, isSelected=$isSelected)"
        }
    }

}
