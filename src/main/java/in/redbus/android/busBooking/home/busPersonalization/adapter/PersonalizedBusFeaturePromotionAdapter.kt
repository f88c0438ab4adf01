/*
 * Turns each PersonalizedBusPreference.Data into a card built in code. onCreateViewHolder creates
 * a vertical LinearLayout holding an image and two texts, and keeps direct references to them in
 * FeatureHolder. onBindViewHolder fills those views from the entry at the position and sets the
 * click that passes the entry to onClick.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.data.objects.personalisation.PersonalizedBusPreference

/**
 * "What's new" feature cards of the bus home; a tap hands the card to [onClick]. The tree has no
 * item layout for them, so each card is its image over its name and description.
 */
class PersonalizedBusFeaturePromotionAdapter(
    private val items: List<PersonalizedBusPreference.Data>,
    private val onClick: (PersonalizedBusPreference.Data) -> Unit
) : RecyclerView.Adapter<PersonalizedBusFeaturePromotionAdapter.FeatureHolder>() {

    /**
     * Keeping the three children as fields means binding needs no view lookups; the LinearLayout
     * itself is passed up as itemView.
     */
    class FeatureHolder(itemView: LinearLayout, val image: ImageView, val name: TextView, val desc: TextView) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        val context = parent.context
        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        /**
         * WRAP_CONTENT in both directions, so a card's size comes from its image and texts.
         */
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(context)
        val name = TextView(context)
        val desc = TextView(context)
        card.addView(image)
        card.addView(name)
        card.addView(desc)
        return FeatureHolder(card, image, name, desc)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.desc.text = item.desc
        // A Picasso load starts only for a non-empty img; otherwise the image view is left
        // untouched.
        if (item.img.isNotEmpty()) {
            Picasso.with(holder.image.context).load(item.img).into(holder.image)
        }
        // The click is set on the whole card, not only on the image.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
