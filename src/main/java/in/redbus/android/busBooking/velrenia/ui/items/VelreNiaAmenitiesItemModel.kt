/*
 * Binds a bus amenities card with up to three inline amenity icons and labels, a "+N" button for
 * the remaining amenities, and an optional feedback section. Each amenity is a triple whose second
 * value is the label and whose third is the image URL loaded into the slot. bind shows or hides
 * each slot and section and sets their click listeners, and unbind clears those listeners.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

class VelreNiaAmenitiesItemModel(
    view: View,
) : BaseItemModel<VelreNiaItemState.VelreNiaBusAmenitiesItemState>(view) {

    /**
     * Three fixed slots hold the first three amenities, in list order.
     */
    private val facilityImage0 by bind<ImageView>(R.id.image_bus_facility_0)

    private val facilityImage1 by bind<ImageView>(R.id.image_bus_facility_1)

    private val facilityImage2 by bind<ImageView>(R.id.image_bus_facility_2)

    private val facilityText0 by bind<TextView>(R.id.text_bus_facility_0)

    private val facilityText1 by bind<TextView>(R.id.text_bus_facility_1)

    private val facilityText2 by bind<TextView>(R.id.text_bus_facility_2)

    private val viewMoreButton by bind<AppCompatButton>(R.id.button_view_more_bus_facilities)

    private val divider by bind<View>(R.id.view_divider)

    private val experienceLabel by bind<TextView>(R.id.label_bus_facilities_experience)

    private val feedbackButton by bind<AppCompatButton>(R.id.button_give_feedback)

    @SuppressLint("SetTextI18n")
    override fun bind() {
        // The feedback icon is set as the button's start drawable on every bind.
        feedbackButton.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(feedbackButton.context, R.drawable.rest_stop_reviews),
            null,
            null,
            null
        )
        // Slot 0 has no else branch. With an empty list, it keeps the visibility and content it
        // already had.
        state.amenities.getOrNull(0)?.let {
            facilityImage0.visibility = View.VISIBLE
            facilityText0.visibility = View.VISIBLE
            facilityText0.text = it.second
            facilityImage0.loadUrl(it.third)
        }
        // Slot 1 is hidden when the list has fewer than two entries.
        state.amenities.getOrNull(1)?.let {
            facilityImage1.visibility = View.VISIBLE
            facilityText1.visibility = View.VISIBLE
            facilityText1.text = it.second
            facilityImage1.loadUrl(it.third)
        } ?: kotlin.run {
            facilityImage1.visibility = View.GONE
            facilityText1.visibility = View.GONE
        }

        // Slot 2 is hidden when the list has fewer than three entries.
        state.amenities.getOrNull(2)?.let {
            facilityImage2.visibility = View.VISIBLE
            facilityText2.visibility = View.VISIBLE
            facilityText2.text = it.second
            facilityImage2.loadUrl(it.third)
        } ?: kotlin.run {
            facilityImage2.visibility = View.GONE
            facilityText2.visibility = View.GONE
        }

        // Only three amenities are shown inline; the button shows how many more there are
        if (state.amenities.size > 3) {
            viewMoreButton.visibility = View.VISIBLE
            // Example: with 5 amenities, the button reads "+2".
            viewMoreButton.text = "+${state.amenities.size - 3}"
            // The argument 0 marks this tap as view-more, and 1 marks the feedback tap below.
            viewMoreButton.setOnClickListener(AmenitiesClickListener(this, 0))
        } else {
            viewMoreButton.visibility = View.GONE
        }

        if (state.showFeedback) {
            divider.visibility = View.VISIBLE
            experienceLabel.visibility = View.VISIBLE
            feedbackButton.visibility = View.VISIBLE
            feedbackButton.setOnClickListener(AmenitiesClickListener(this, 1))
        } else {
            // The divider is made INVISIBLE, so it still takes up space, while the label and
            // button are GONE and take none.
            divider.visibility = View.INVISIBLE
            experienceLabel.visibility = View.GONE
            feedbackButton.visibility = View.GONE
        }
    }

    /**
     * Clears both listeners that bind may have set.
     */
    override fun unbind() {
        viewMoreButton.setOnClickListener(null)
        feedbackButton.setOnClickListener(null)
    }


    companion object {
        /**
         * Inflates with the parent to generate layout params but does not attach the view.
         */
        fun create(parent: ViewGroup) = VelreNiaAmenitiesItemModel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_amenities, parent, false)
        )
    }
}
