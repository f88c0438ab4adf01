/*
 * Binds the onward boarding point card of a ferry booking from a
 * VelreNiaFerryOnwardBPDetailItemState. bind() sets the title, name, address, landmark and arrival
 * time, shows or hides each optional section, and attaches click handlers; unbind() clears those
 * handlers. Views come from the bind<T>() delegates against the layout that create() inflates. The
 * navigate and report buttons share OnwardBpDetailsClickListener with indexes 0 and 1, and the
 * call button gets a ClickDispatcher with index 8 and a list of number pairs. Each optional
 * section is set in both its shown and hidden form, so rebinding the same views with another state
 * leaves nothing from the earlier one.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.garvevo.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaFerryOnwardBpDetailsItemModel(
    view: View
) : BaseItemModel<VelreNiaItemState.VelreNiaFerryOnwardBPDetailItemState>(view) {

    private val titleView by bind<TextView>(R.id.text_title)
    private val boardDropNameView by bind<TextView>(R.id.text_board_drop_name)
    private val boardDropLocationView by bind<TextView>(R.id.text_board_drop_location)
    val callButton by bind<MaterialButton>(R.id.button_call_board_drop_point)
    private val landmarkText by bind<TextView>(R.id.text_landmark)
    private val landmarkLabel by bind<TextView>(R.id.label_landmark)
    val navigateButton by bind<MaterialButton>(R.id.button_navigate_board_drop_location)
    private val reportIssueText by bind<TextView>(R.id.report_issue_txt)
    private val reportIssueButton by bind<TextView>(R.id.report_an_issue_btn)
    private val reportIssueLayout by bind<ConstraintLayout>(R.id.constraint_report_an_issue)
    private val arrivalTimeText by bind<TextView>(R.id.text_ferry_arrivalDrop_time)

    companion object {
        // Inflates the ferry boarding point layout without attaching it to the parent. With
        // attachToRoot false, LayoutInflater uses the parent only for layout parameters. The
        // return card inflates this same layout, so both cards share view ids.
        fun create(parent: ViewGroup) = VelreNiaFerryOnwardBpDetailsItemModel(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_bus_buddy_ferry_bp_details,
                parent,
                false
            )
        )
    }

    override fun bind() {
        // Round trips and one-way trips get different title strings, and the return card uses a
        // third title of its own.
        titleView.text = if (state.isFerryRoundTrip) {
            itemView.resources.getString(R.string.on_boarding_point_txt)
        } else {
            itemView.resources.getString(R.string.boarding_point_details_txt)
        }
        // The icons are set in code on each bind and only on the left side; the three nulls clear
        // the top, right and bottom drawables.
        navigateButton.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                navigateButton.context,
                R.drawable.ic_vector_nav
            ),
            null, null, null
        )
        callButton.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                callButton.context,
                R.drawable.ic_live_call
            ),
            null, null, null
        )
        // Navigation is offered only when latLang yields coordinates. Otherwise the button is
        // removed from layout and its old handler is dropped.
        if (VelreNiaUtilsV3.getLatLongDetails(state.onwardBpDetails.latLang) != null) {
            navigateButton.visible()
            navigateButton.setOnClickListener(
                OnwardBpDetailsClickListener(
                    this,
                    0
                )
            )
        } else {
            navigateButton.setOnClickListener(null)
            navigateButton.gone()
        }
        // Each cleaned number is paired with an empty first element. If cleanUpPhoneNumber returns
        // null, a single pair holding boContactNumber is used instead. For example, two cleaned
        // numbers give two pairs, and a null result gives one pair.
        val list = VelreNiaUtilsV3.cleanUpPhoneNumber(state.onwardBpDetails.contactNo)?.map {
            "" to it
        } ?: listOf("" to state.boContactNumber)
        if (list != null) {
            callButton.visible()
            callButton.setOnClickListener(
                ClickDispatcher(
                    8,
                    this,
                    list
                )
            )
        } else {
            callButton.setOnClickListener(null)
            callButton.invisible()
        }
        var landmark: String? = null
        var address: String? = null

        // The address is kept only when it differs from the boarding point name, so the same text
        // is not printed twice. When the two strings are equal, address stays null and the
        // location line is hidden.
        if (state.onwardBpDetails.address != state.boardingPoint) {
            address = state.onwardBpDetails.address
        }
        // Falls back to onwardBpDetails.location when boardingPoint is empty or only whitespace.
        boardDropNameView.text = if (state.boardingPoint.isNotEmpty() && state.boardingPoint.isNotBlank()) {
            state.boardingPoint
        } else {
            state.onwardBpDetails.location
        }
        if (address != null) {
            boardDropLocationView.text = address
            boardDropLocationView.visible()
        } else {
            boardDropLocationView.gone()
        }
        // The report section appears only when reportIssueDetails is non-null and non-empty. Its
        // button uses index 1 of the same listener class as navigate.
        if (!state.reportIssueDetails.isNullOrEmpty()) {
            reportIssueLayout.visible()
            reportIssueText.text = reportIssueText.context.resources.getString(R.string.report_an_issue_msg)
            reportIssueButton.text = reportIssueButton.context.resources.getString(R.string.report_an_issue_btn_msg)
            reportIssueButton.setOnClickListener(OnwardBpDetailsClickListener(this, 1))
        } else {
            reportIssueButton.setOnClickListener(null)
            reportIssueLayout.gone()
        }
        // A non-blank landmark equal to the address leaves landmark null, which hides both
        // landmark views. For example, landmark "Pier 3" with address "Pier 3" hides them, while
        // any other address shows the landmark.
        if (state.onwardBpDetails.landmark.isNotEmpty() &&
            state.onwardBpDetails.landmark.isNotBlank()
        ) {
            if (state.onwardBpDetails.landmark != state.onwardBpDetails.address) {
                landmark = state.onwardBpDetails.landmark
            }
        } else {
            // A blank landmark still shows the landmark views, with empty text
            landmark = ""
        }
        if (landmark != null) {
            landmarkText.text = landmark
            landmarkLabel.visible()
            landmarkText.visible()
        } else {
            landmarkLabel.gone()
            landmarkText.gone()
        }
        // Formats dateTimeValue using the AM/PM flag from MemCache's feature config, read again on
        // each bind.
        arrivalTimeText.text = VelreNiaUtilsV3.utcToDateDisplayFormat(
            state.onwardBpDetails.dateTimeValue,
            MemCache.getFeatureConfig().isAMPMTimeFormat()
        )
    }

    /**
     * Drops the navigate, call and report handlers so an unbound view holds no listener that
     * references this model.
     */
    override fun unbind() {
        navigateButton.setOnClickListener(null)
        callButton.setOnClickListener(null)
        reportIssueButton.setOnClickListener(null)
    }
}
