/*
 * Shows a row of selectable verticals in which exactly one position is marked selected at a time.
 * A tap re-binds the previously selected and the newly tapped rows, then reports the chosen
 * vertical through the callback. Each holder sets the text and selected state and picks a bold
 * font for the selected row and a regular one otherwise. That font is applied at once when it is
 * already available, or later through a font callback.
 */
package `in`.redbus.android.commonhome.offers.view

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.commonhome.databinding.SelectableVerticalItemBinding
import `in`.redbus.android.root.Vertical

class OffersVerticalItemAdapter(
    val verticals: MutableList<Vertical>,
    val callback: Callback
) : RecyclerView.Adapter<OffersVerticalItemAdapter.ViewHolder>() {


    /**
     * Index into verticals of the highlighted row; it starts at 0 and reset puts it back to 0.
     */
    internal var selectedPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(verticals[position], selectedPosition == position)
        // The position is stored in the row's tag so the click handler reads the position this
        // view was last bound to.
        holder.item.root.tag = position
        holder.item.root.setOnClickListener {
            // The old row is refreshed before the index changes and the new one after. For
            // example, going from 0 to 3 re-binds rows 0 and 3 so only row 3 shows as selected.
            notifyItemChanged(selectedPosition)
            selectedPosition = it.tag as Int
            notifyItemChanged(selectedPosition)
            callback.onVerticalSelected(verticals[selectedPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            SelectableVerticalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = verticals.size


    /**
     * Replaces the contents of the constructor's list in place and moves the selection back to the
     * first item; passing that same list object would leave it empty, since the clear runs first.
     */
    fun reset(verticals: List<Vertical>) {
        this.verticals.clear()
        this.verticals.addAll(verticals)
        selectedPosition = 0
        notifyDataSetChanged()
    }


    interface Callback {
        fun onVerticalSelected(vertical: Vertical)
    }

    class ViewHolder(private val binding: SelectableVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Set once a font was applied synchronously, so a late async callback doesn't override it
        private var fontApplied = false

        val item: SelectableVerticalItemBinding
            get() = binding

        fun bind(
            vertical: Vertical, isSelected: Boolean
        ) {
            // The selected state is set on the text view so any selector-based styling follows it.
            item.verticalText.isSelected = isSelected
            item.verticalText.text = item.root.context.getString(vertical.verticalName)

            item.run {
                // Failed retrieval is ignored, leaving the current typeface in place.
                val fontCallback = object : ResourcesCompat.FontCallback() {
                    override fun onFontRetrievalFailed(reason: Int) {
                    }

                    // A font that arrives asynchronously is dropped once a synchronous font has
                    // been applied. The flag is never cleared, so this holds for all later binds
                    // of this holder.
                    override fun onFontRetrieved(typeface: Typeface) {
                        if (!fontApplied) {
                            verticalText.typeface = typeface
                        }
                    }
                }
                // A non-null result means the font was available synchronously. Both exceptions
                // are swallowed, so the text keeps whatever typeface it had.
                try {
                    ResourcesCompat.getFont(
                        root.context,
                        if (isSelected) R.font.montserrat_bold else R.font.montserrat,
                        TypedValue(),
                        Typeface.NORMAL,
                        fontCallback
                    )?.let {
                        fontApplied = true
                        verticalText.typeface = it
                    }
                } catch (ignored: UnsupportedOperationException) {

                } catch (ignored: Resources.NotFoundException) {
                }
            }
        }
    }
}
