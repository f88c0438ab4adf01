/*
 * Lists local package options as radio-style rows and keeps one of them selected through each
 * LocalPackageInfo's isSelected flag. The selected row shows its description in a bold font with a
 * different indicator image. Other rows show plain text and the not-selected radio drawable.
 * Tapping a row clears every flag and selects that item. It then rebinds all rows and passes the
 * item's description to the callback.
 */
package `in`.redbus.busHire.leadgen.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.LocalPackageInfo
import `in`.redbus.busHire.utils.CustomTypefaceSpan

class LocalPackageOptionsAdapter(
    private val localPackageItems: ArrayList<LocalPackageInfo>,
    private val packageSelectionCallback: (String) -> Unit
) :
    RecyclerView.Adapter<LocalPackageOptionsAdapter.PackageViewHolder>() {

    private fun resetSelection() {
        localPackageItems.forEach {
            it.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return localPackageItems.size
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        holder.setModel(localPackageItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.lead_gen_local_package_layout, parent, false)
        return PackageViewHolder(itemView)
    }

    inner class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(packageInfo: LocalPackageInfo) {
            if (packageInfo.isSelected) {
                val spannableStringBuilder = SpannableStringBuilder()
                // The span covers the whole description, from index 0 to its length; with
                // inclusive-inclusive flags, text later inserted at either end would also take the
                // bold font.
                val spannableString = SpannableString(packageInfo.description)
                val typeface = ResourcesCompat.getFont(itemView.context, R.font.montserat_bold)
                // If the font resource cannot be loaded, getFont returns null and no typeface span
                // is built.
                val typefaceSpan = typeface?.let { CustomTypefaceSpan("", it) }
                spannableString.setSpan(
                    typefaceSpan, 0, spannableString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableStringBuilder.append(spannableString)
                itemView.findViewById<TextView>(R.id.local_package_btn).text = spannableStringBuilder
                itemView.findViewById<ImageView>(R.id.selection_indicator).setImageResource(2131231925)
            } else {
                // The unselected branch resets both the image and the text, because a recycled row
                // may still carry the bold text and selected image from an earlier item.
                itemView.findViewById<ImageView>(R.id.selection_indicator).setImageResource(R.drawable.shape_radio_button_not_selected)
                itemView.findViewById<TextView>(R.id.local_package_btn).text = packageInfo.description
            }
            // Selection is reported by description, not by position, so the callback receives the
            // same label text the row shows.
            itemView.findViewById<ConstraintLayout>(R.id.parent_layout).setOnClickListener {
                resetSelection()
                packageInfo.isSelected = true
                notifyDataSetChanged()
                packageSelectionCallback(packageInfo.description)
            }
        }
    }
}
