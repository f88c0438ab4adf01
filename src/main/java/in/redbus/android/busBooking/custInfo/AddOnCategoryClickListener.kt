/*
 * Handles a tap on an add-on category button: it first reports the position, then restyles this
 * holder's button with white text and the selected capsule background, passes the category id to
 * the screen callback, and finally runs the data-changed hook.
 */
package `in`.redbus.android.busBooking.custInfo

import android.view.View
import androidx.core.content.ContextCompat
import com.lorralin.core.entities.common.custinfo.AddonsCategory
import `in`.redbus.android.R
import kotlin.reflect.KFunction1

class AddOnCategoryClickListener(
    val onPositionSelected: KFunction1<Int, Unit>,
    val position: Int,
    val viewHolder: AddOnCategoryAdapter.ViewHolder,
    val itemView: View,
    val screenCallback: AddOnCategoryAdapter.ScreenCallback,
    val category: AddonsCategory,
    val onDataChanged: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        this.onPositionSelected.invoke(this.position)
        // Only this holder's button is restyled here; other category buttons are not touched.
        this.viewHolder.binding.categoryButton.setTextColor(this.itemView.resources.getColor(R.color.white))
        this.viewHolder.binding.categoryButton.background = ContextCompat.getDrawable(this.viewHolder.binding.categoryButton.context, R.drawable.capsule_button_selected)
        this.screenCallback.selectedCategoryId(this.category.id)
        this.onDataChanged.invoke()
    }
}
