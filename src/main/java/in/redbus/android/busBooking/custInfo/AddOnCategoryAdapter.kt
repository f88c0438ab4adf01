/*
 * Shows the add-on categories as capsule buttons in a RecyclerView and highlights the one at the
 * adapter's stored selected position. The adapter owns that position. Each bind passes it to the
 * view holder along with references to the adapter's setter and notifyDataSetChanged. The holder
 * passes both references, the category and the ScreenCallback to each button's click listener. The
 * highlight moves only when every row is rebound, because each row compares its own position with
 * the stored one.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.custinfo.AddonsCategory
import `in`.redbus.android.R
import `in`.redbus.android.databinding.AddonsCategoriesViewBinding
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import kotlin.reflect.KFunction1

class AddOnCategoryAdapter(
    private val addonsCategory: List<AddonsCategory>,
    val context: Context?,
    val callback: ScreenCallback
) : RecyclerView.Adapter<AddOnCategoryAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first category is highlighted before any click. With an empty list no
     * row binds and nothing is highlighted.
     */
    private var selectedPosition:Int = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindItems(
            addonsCategory[position],
            position,
            selectedPosition,
            this::notifyDataSetChanged,
            this::setSelectedPosition,
            callback
        )
    }

    class ViewHolder(internal val binding: AddonsCategoriesViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItems(
            data: AddonsCategory,
            position: Int,
            selectedPos: Int,
            notifyDataSetChanged: () -> Unit,
            selectedPosition: KFunction1<Int, Unit>,
            callback: ScreenCallback
        ) {
            with(itemView) {
                binding.categoryButton.text = data.text

                // Both branches set every style property because holders are recycled. With
                // selectedPos 2, only row 2 gets white text, the selected capsule and elevation
                // 100. Every other row is reset to the plain style.
                if (selectedPos==position) {
                    binding.categoryButton.setTextColor(itemView.resources.getColor(R.color.white))
                    binding.categoryButton.background = ContextCompat.getDrawable(binding.categoryButton.context, R.drawable.capsule_button_selected)
                    binding.categoryButton.elevation = 100f
                } else {
                    binding.categoryButton.setTextColor(itemView.resources.getColor(R.color.black_3e))
                    binding.categoryButton.background = ContextCompat.getDrawable(binding.categoryButton.context, R.drawable.capsule_shape_android)
                    binding.categoryButton.elevation = 1f
                }
                // Padding is set after the background because assigning a background drawable can
                // replace the view's padding with the drawable's own.
                binding.categoryButton.setPadding(
                    16.toPx(),
                    10.toPx(),
                    16.toPx(),
                    10.toPx()
                )
                // A new listener is built on each bind, so it captures this row's current position
                // and category.
                binding.categoryButton.setOnClickListener(
                   AddOnCategoryClickListener(
                       selectedPosition,
                       position,
                       this@ViewHolder,
                       itemView,
                       callback,
                       data,
                       notifyDataSetChanged
                   )
                )
            }
        }

    }

    /**
     * Passed out as a function reference, so the click listener can change the private field
     * without it being exposed.
     */
    private fun setSelectedPosition(i: Int) {
        selectedPosition = i
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AddonsCategoriesViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = addonsCategory.size

    fun ViewGroup.inflate(layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    /**
     * The host implements this, and its instance reaches every row's click listener.
     */
    interface ScreenCallback {
        fun selectedCategoryId(id: Int)
    }

}
