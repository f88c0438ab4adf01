/*
 * Binds the return boarding point card of a ferry round trip from a
 * VelreNiaFerryReturnBPDetailItemState, using the same layout and view ids as the onward card.
 * bind() fills a fixed title, location, address, optional landmark and arrival time, and attaches
 * the navigate, call and report handlers; unbind() clears the navigate and call handlers. Navigate
 * and report use ReturnBpDetailsClickListener with indexes 0 and 1, and the call button gets a
 * ClickDispatcher with index 9. Unlike the onward card, the address line is always shown, and a
 * blank landmark hides the landmark views.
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

class VelreNiaFerryReturnBpDetailsItemModel(
    view: View
) : BaseItemModel<VelreNiaItemState.VelreNiaFerryReturnBPDetailItemState>(view) {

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
        // Inflates the same layout as the onward card without attaching it, so both cards resolve
        // the same view ids.
        fun create(parent: ViewGroup) = VelreNiaFerryReturnBpDetailsItemModel(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_bus_buddy_ferry_bp_details,
                parent,
                false
            )
        )
    }

    override fun bind() {
        // The title here does not depend on the trip type.
        titleView.text = itemView.resources.getString(R.string.return_boarding_point_txt)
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
        // Coordinates parsed from returnBpDetails.latLang decide whether navigation is offered. A
        // null result hides the button and clears its handler.
        if (VelreNiaUtilsV3.getLatLongDetails(state.returnBpDetails.latLang) != null) {
            navigateButton.visible()
            navigateButton.setOnClickListener(
                ReturnBpDetailsClickListener(
                    this,
                    0
                )
            )
        } else {
            navigateButton.setOnClickListener(null)
            navigateButton.gone()
        }
        // Numbers from returnBpDetails are each paired with an empty first element. When cleaning
        // returns null, a single pair with boContactNumber is used. Index 9 differs from the
        // onward card's 8.
        val list = VelreNiaUtilsV3.cleanUpPhoneNumber(state.returnBpDetails.contactNo)?.map {
            "" to it
        } ?: listOf("" to state.boContactNumber)
        if (list != null) {
            callButton.visible()
            callButton.setOnClickListener(
                ClickDispatcher(
                    9,
                    this,
                    list
                )
            )
        } else {
            callButton.setOnClickListener(null)
            callButton.invisible()
        }
        var landmark: String? = null

        // Name and address come straight from returnBpDetails, with no fallback and no check
        // against each other. The address line is made visible even when the address is empty.
        boardDropNameView.text = state.returnBpDetails.location
        boardDropLocationView.visible()
        boardDropLocationView.text = state.returnBpDetails.address
        // Shown only for non-null, non-empty reportIssueDetails. Otherwise the handler is dropped
        // before the layout is hidden.
        if (!state.reportIssueDetails.isNullOrEmpty()) {
            reportIssueLayout.visible()
            reportIssueText.text = reportIssueText.context.resources.getString(R.string.report_an_issue_msg)
            reportIssueButton.text = reportIssueButton.context.resources.getString(R.string.report_an_issue_btn_msg)
            reportIssueButton.setOnClickListener(ReturnBpDetailsClickListener(this, 1))
        } else {
            reportIssueButton.setOnClickListener(null)
            reportIssueLayout.gone()
        }
        // The landmark shows only when all three checks hold: it is non-empty, not blank, and
        // different from the address. For example, a landmark of "  " hides both the label and the
        // text.
        if (state.returnBpDetails.landmark.isNotEmpty() &&
            state.returnBpDetails.landmark.isNotBlank() &&
            state.returnBpDetails.landmark != state.returnBpDetails.address
        ) {
            landmark = state.returnBpDetails.landmark
        }
        if (landmark != null) {
            landmarkText.text = landmark
            landmarkLabel.visible()
            landmarkText.visible()
        } else {
            landmarkLabel.gone()
            landmarkText.gone()
        }
        // Uses the same formatter and AM/PM flag as the onward card, applied to the return leg's
        // dateTimeValue.
        arrivalTimeText.text = VelreNiaUtilsV3.utcToDateDisplayFormat(
            state.returnBpDetails.dateTimeValue,
            MemCache.getFeatureConfig().isAMPMTimeFormat()
        )
    }

    /**
     * Clears the navigate and call handlers set in bind.
     */
    override fun unbind() {
        navigateButton.setOnClickListener(null)
        callButton.setOnClickListener(null)
    }
}
