/*
 * Binds a plain boarding or dropping point row in the vehicle tracking list. It shows time, status
 * name, point name, optional address and a dot with connector lines, and a tap on the row centres
 * the map on that point. View references are Lazy values from bind, and bind() rewrites all of
 * them from the current state each time. unbind() removes the single row listener, and create is
 * the only way to build an instance.
 */
package `in`.redbus.android.vehicletracking.ui.tracking.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.ItemState.Line

class PointItemModel private constructor(itemView: View) :
    BaseItemModel<VehicleTrackingScreenState.ItemState.PointInfoItemState>(itemView) {

    private val constraintLayout: Lazy<ConstraintLayout> =
        bind(R.id.constrainLayout_item_tracking_point)
    private val lineTop: Lazy<View> = bind(R.id.view_line_top)
    private val lineBottom: Lazy<View> = bind(R.id.view_line_bottom)
    private val timeText: Lazy<TextView> = bind(R.id.text_point_time)
    private val statusText: Lazy<TextView> = bind(R.id.text_point_status)
    private val nameText: Lazy<TextView> = bind(R.id.text_point_name)
    private val addressText: Lazy<TextView> = bind(R.id.text_point_address)
    private val dotImage: Lazy<ImageView> = bind(R.id.image_dot)

    /**
     * Shown only when there is no address, taking the address view's place at the bottom of the
     * row.
     */
    private val bottomSpacer: Lazy<View> = bind(R.id.view_bottom_spacer)

    override fun bind() {
        timeText.value.text = state.time
        statusText.value.text = state.status.name
        nameText.value.text = state.name
        addressText.value.text = state.address

        // The address view and the spacer always swap: a non-null address shows the address and
        // hides the spacer, and a null address does the reverse.
        if (state.address != null) {
            addressText.value.visible()
            bottomSpacer.value.gone()
        } else {
            addressText.value.gone()
            bottomSpacer.value.visible()
        }

        // TOP shows only the top connector, BOTTOM only the bottom one and FULL both, each with
        // the dot. NONE makes the lines and dot invisible instead of gone. Unlike the personalised
        // row, margins are left untouched here.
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

        // The drawable is applied even when Line.NONE has made the dot invisible.
        dotImage.value.setImageResource(state.pointDrawableId)

        // The listener reads state.latLng when tapped, so it uses whatever state is bound at that
        // moment.
        constraintLayout.value.setOnClickListener {
            dispatchAction(
                VehicleTrackingScreenAction.CenterMapToSelectedPositionAction(
                    state.latLng
                )
            )
        }
    }

    /**
     * Removes the row listener so a detached row cannot dispatch a centre-map action.
     */
    override fun unbind() {
        constraintLayout.value.setOnClickListener(null)
    }

    companion object {

        /**
         * Inflates item_tracking_point without attaching it, leaving attachment to the
         * RecyclerView.
         */
        fun create(parent: ViewGroup): PointItemModel {
            return PointItemModel(
                itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_tracking_point,
                    parent,
                    false
                )
            )
        }
    }
}
