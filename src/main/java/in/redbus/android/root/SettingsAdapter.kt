/*
 * Shows a single-choice list of strings as radio rows, with an optional logo in each row loaded by
 * Picasso from a country list. checkedPos holds the selection. Tapping any part of an unselected
 * row moves the selection and redraws only the old and new rows, so one radio stays checked. The
 * logo for a row is taken from logos at the same index as the string, so the two lists must line
 * up.
 */
package `in`.redbus.android.root

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.config.ListOfCountry
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import `in`.redbus.android.R

class SettingsAdapter(
    private val list: ArrayList<String>,
    checkedPos: Int,
    private val isLogoTobeDisplayed: Boolean,
    private val logos: List<ListOfCountry>? = MemCache.getCSVConfig().getListOfCountries()
) :
    RecyclerView.Adapter<SettingsAdapter.SettingsHolder>() {

    /**
     * Callers read this to get the chosen index, and only notifyView changes it.
     */
    var checkedPos: Int = checkedPos
        private set

    override fun onBindViewHolder(holder: SettingsHolder, pos: Int) {
        holder.textView.text = list[pos]
        holder.radio.isChecked = checkedPos == pos
        if (isLogoTobeDisplayed) {
            holder.imageView.visibility = View.VISIBLE
            // The position must also be an index in logos. A null logos list or entry passes a
            // null URL to Picasso.
            Picasso.with(holder.textView.context).load(logos?.get(pos)?.imageUrl)
                .into(holder.imageView)
        }
        // The text, the radio and the whole row share the same handler. The guard skips the
        // refresh when the row is already selected.
        holder.textView.setOnClickListener { if (checkedPos != pos) notifyView(pos) }
        holder.radio.setOnClickListener {
            if (checkedPos != pos) notifyView(
                pos
            )
        }
        holder.view.setOnClickListener { if (checkedPos != pos) notifyView(pos) }
    }

    /**
     * For example, moving from row 2 to row 5 refreshes rows 2 and 5 and no others.
     */
    private fun notifyView(pos: Int) {
        val olPos = checkedPos
        checkedPos = pos
        notifyItemChanged(olPos)
        notifyItemChanged(checkedPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_dialog, parent, false)
        return SettingsHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class SettingsHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val view: View = rootView
        val imageView: ImageView
        val textView: TextView
        val radio: RadioButton

        init {
            imageView = rootView.findViewById(R.id.settingsimg)
            textView = rootView.findViewById(R.id.settingstext)
            radio = rootView.findViewById(R.id.settingsradio)
        }
    }
}
