/*
 * Holds the views of one bottom filter item (the row container, a checkbox, a Lottie loader with
 * its layout, and a text view), looking each one up once when the holder is created.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import `in`.redbus.android.R

class BottomFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val root: RelativeLayout
    val checkBox: AppCompatCheckBox
    val loaderView: LottieAnimationView
    val loaderLayout: LinearLayout
    val srpText: TextView
    init {
        // Turning off recycling means the RecyclerView never reuses this holder for another
        // position, so state set on these views is not carried over to a different item.
        setIsRecyclable(false)
        // Screen readers announce each item view as a heading.
        ViewCompat.setAccessibilityHeading(view, true)
        root = view.findViewById(R.id.relativeLayout_filter_item)
        checkBox = view.findViewById(R.id.checkbox)
        loaderView = view.findViewById(R.id.loader_view)
        loaderLayout = view.findViewById(R.id.loaderLayout)
        srpText = view.findViewById(R.id.srpText)
    }
}
