/*
 * Binds one personalised boarding or dropping point row in the vehicle tracking list: time,
 * status, name, address, an optional coloured time-status label and a dot with connector lines. It
 * also wires call, navigate and row-tap actions. Every view reference is a Lazy from bind, and
 * bind() reads the current state on each call. Taps go out through dispatchAction as
 * VehicleTrackingScreenAction values. unbind() clears the three listeners that bind() set.
 * Instances come only from create, because the constructor is private.
 */
package `in`.redbus.android.vehicletracking.ui.tracking.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.ItemState.Line

class PersonalisedPointItemModel private constructor(itemView: View) :
    BaseItemModel<VehicleTrackingScreenState.ItemState.PersonalisedPointInfoItemState>(itemView) {

    init {
        bind<View>(R.id.cardView_item_tracking_personalised_point)
    }

    private val constraintLayout: Lazy<ConstraintLayout> =
        bind(R.id.constrainLayout_item_tracking_personalised_point)
    private val lineTop: Lazy<View> = bind(R.id.view_line_top)
    private val lineBottom: Lazy<View> = bind(R.id.view_line_bottom)
    private val timeText: Lazy<TextView> = bind(R.id.text_point_time)
    private val statusText: Lazy<TextView> = bind(R.id.text_point_status)
    private val nameText: Lazy<TextView> = bind(R.id.text_point_name)
    private val addressText: Lazy<TextView> = bind(R.id.text_point_address)
    private val titleText: Lazy<TextView> = bind(R.id.text_title)
    private val timeStatusText: Lazy<TextView> = bind(R.id.text_time_status)
    private val dotImage: Lazy<ImageView> = bind(R.id.image_dot)
    private val callButton: Lazy<MaterialButton> = bind(R.id.button_call)
    private val navigateButton: Lazy<MaterialButton> = bind(R.id.button_navigate_bp_dp)

    override fun bind() {
        // Each bind() sets every view it touches, so a recycled row carries nothing over from its
        // previous state.
        titleText.value.text = state.title
        timeText.value.text = state.time
        statusText.value.text = state.status.name
        // A null address hides the address view. The text is still assigned further down, which is
        // harmless while the view is gone.
        if (state.address != null) {
            addressText.value.visible()
        } else {
            addressText.value.gone()
        }

        if (state.timeStatus != null) {
            // The triple's parts are used in order: first goes to setText, second is resolved as a
            // colour resource and third as a drawable resource, all through the label's own
            // context.
            with(state.timeStatus!!) {
                timeStatusText.value.setText(first)
                timeStatusText.value.context.apply {
                    timeStatusText.value.setTextColor(ContextCompat.getColor(this, second))
                    timeStatusText.value.background = ContextCompat.getDrawable(this, third)
                }
                timeStatusText.value.visible()
            }
        } else {
            timeStatusText.value.gone()
        }

        nameText.value.text = state.name
        addressText.value.text = state.address

        // Line picks which connector segments show. TOP shows only the top line, BOTTOM only the
        // bottom line, FULL both, and each of these shows the dot. NONE hides both lines and the
        // dot with invisible rather than gone.
        when (state.line) {
            Line.TOP -> {
                lineTop.value.visible()
                lineBottom.value.gone()
                dotImage.value.visible()
            }

            Line.BOTTOM -> {
                lineTop.value.gone()
                lineBottom.value.visible()
                dotImage.value.visible()
            }

            Line.FULL -> {
                lineTop.value.visible()
                lineBottom.value.visible()
                dotImage.value.visible()
            }

            Line.NONE -> {
                lineTop.value.invisible()
                lineBottom.value.invisible()
                dotImage.value.invisible()
            }
        }

        // The margins mirror the line choice. A side with no connector gets 24.toPx() of margin
        // and a connected side gets 0. For example, TOP gives topMargin 0 and bottomMargin
        // 24.toPx(), and NONE gives 24.toPx() on both sides. The core-ktx updateLayoutParams casts
        // to RecyclerView.LayoutParams, so this needs the root to sit in a RecyclerView.
        when (state.line) {
            Line.TOP -> {
                getRootViewGroup().updateLayoutParams<RecyclerView.LayoutParams> {
                    topMargin = 0
                    bottomMargin = 24.toPx()
                }
            }

            Line.BOTTOM -> {
                getRootViewGroup().updateLayoutParams<RecyclerView.LayoutParams> {
                    topMargin = 24.toPx()
                    bottomMargin = 0
                }
            }

            Line.FULL -> {
                getRootViewGroup().updateLayoutParams<RecyclerView.LayoutParams> {
                    topMargin = 0
                    bottomMargin = 0
                }
            }

            Line.NONE -> {
                getRootViewGroup().updateLayoutParams<RecyclerView.LayoutParams> {
                    topMargin = 24.toPx()
                    bottomMargin = 24.toPx()
                }
            }
        }

        // The dot image is set even for Line.NONE, where the dot is invisible.
        dotImage.value.setImageResource(state.pointDrawableId)

        // The button shows only when phoneNumbers is non-null. The listener reads state when
        // tapped, so the dialog title comes from the positionType bound at that moment.
        if (state.phoneNumbers != null) {
            callButton.value.visible()
            callButton.value.setOnClickListener {
                val title = when (state.positionType) {
                    // Boarding and dropping points each get their own contact title. Any other
                    // position type falls back to the generic contact string.
                    VehicleTrackingScreenState.PositionType.PERSONALISED_BP -> callButton.value.context.getString(R.string.contact_boarding_point)
                    VehicleTrackingScreenState.PositionType.PERSONALISED_DP -> callButton.value.context.getString(R.string.contact_dropping_point)
                    else -> callButton.value.context.getString(R.string.contact)
                }

                dispatchAction(
                    VehicleTrackingScreenAction.CallBpOrDpAction(
                        title,
                        state.phoneNumbers!!
                    )
                )
            }
        } else {
            // The listener is cleared as well as hiding the button, so a recycled row cannot
            // dispatch a call with another point's numbers.
            callButton.value.gone()
            callButton.value.setOnClickListener(null)
        }

        // A tap anywhere on the row asks the screen to centre the map on this point's latLng.
        constraintLayout.value.setOnClickListener {
            dispatchAction(
                VehicleTrackingScreenAction.CenterMapToSelectedPositionAction(
                    state.latLng
                )
            )
        }

        // The navigate button is never hidden here, so it is wired on every bind.
        navigateButton.value.setOnClickListener {
            dispatchAction(
                VehicleTrackingScreenAction.NavigateToBpDpWithGoogleMapsAppAction(
                    state.latLng
                )
            )
        }
    }

    /**
     * Clears the listeners bind() set on the row, the navigate button and the call button.
     */
    override fun unbind() {
        constraintLayout.value.setOnClickListener(null)
        navigateButton.value.setOnClickListener(null)
        callButton.value.setOnClickListener(null)
    }

    companion object {

        /**
         * Inflates with parent but attachToRoot false, so the root gets layout params of the
         * parent's type. The RecyclerView attaches the view itself. That is why bind() can update
         * RecyclerView.LayoutParams.
         */
        fun create(parent: ViewGroup): PersonalisedPointItemModel {
            return PersonalisedPointItemModel(
                itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_tracking_personalised_point,
                    parent,
                    false
                )
            )
        }
    }
}
