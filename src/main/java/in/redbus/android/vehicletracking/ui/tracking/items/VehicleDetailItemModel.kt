/*
 * Shows one vehicle detail row on the tracking screen from a VehicleDetailItemState. Each bind
 * sets the vehicle number, shows or hides the top marker, operator name, vehicle type and call
 * button, and changes margins depending on which rows are visible. The call button dispatches
 * CallOperatorAction with the phone numbers. Tapping the row or its top marker dispatches
 * ToggleBottomSheetStateAction. Instances come only from create, which inflates the row layout.
 */
package `in`.redbus.android.vehicletracking.ui.tracking.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.view.updateLayoutParams
import com.google.android.material.button.MaterialButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import android.widget.TextView

/**
 * The constructor is private, so every instance is built through create with the row layout
 * already inflated.
 */
class VehicleDetailItemModel private constructor(itemView: View) :
    BaseItemModel<VehicleTrackingScreenState.ItemState.VehicleDetailItemState>(itemView) {

    private val constraintLayout: ConstraintLayout by bind(R.id.constrainLayout_tracking_vehicle_detail)
    private val topMarkView: View by bind(R.id.view_top_mark)
    private val vehicleNumberText: TextView by bind(R.id.text_vehicle_number)
    private val operatorNameText: TextView by bind(R.id.text_operator_name)
    private val vehicleTypeText: TextView by bind(R.id.text_vehicle_type)
    private val callButton: MaterialButton by bind(R.id.button_call)

    /**
     * Every optional view gets both its visibility and its content or listener set in each branch,
     * so nothing from an earlier bind on the same view carries over.
     */
    override fun bind() {
        vehicleNumberText.text = state.vehicleNumber

        if (state.showTopMarker) {
            topMarkView.visible()
        } else {
            topMarkView.gone()
        }

        if (state.operatorName != null) {
            operatorNameText.text = state.operatorName
            operatorNameText.visible()
        } else {
            operatorNameText.gone()
        }

        if (state.vehicleType != null) {
            vehicleTypeText.text = state.vehicleType
            vehicleTypeText.visible()
        } else {
            vehicleTypeText.gone()
        }

        if (state.phoneNumbers != null) {
            callButton.setOnClickListener {
                dispatchAction(
                    VehicleTrackingScreenAction.CallOperatorAction(state.phoneNumbers)
                )
            }
            callButton.visible()
        } else {
            // Removes any listener set by an earlier bind that had phone numbers.
            callButton.setOnClickListener(null)
            callButton.gone()
        }

        // Spacing depends on whether the operator and vehicle type rows are shown
        if (state.operatorName == null && state.vehicleType == null) {
            topMarkView.updateLayoutParams<LayoutParams> { topMargin = 0 }
            vehicleNumberText.updateLayoutParams<LayoutParams> { bottomMargin = 16.toPx() }
            callButton.updateLayoutParams<LayoutParams> {
                topMargin = 16.toPx()
                bottomMargin = 16.toPx()
            }
        } else {
            topMarkView.updateLayoutParams<LayoutParams> { topMargin = 12.toPx() }
            vehicleNumberText.updateLayoutParams<LayoutParams> { bottomMargin = 0 }
            callButton.updateLayoutParams<LayoutParams> {
                topMargin = 0
                bottomMargin = 0
            }
        }

        // The whole row and the marker send the same toggle action, so a tap anywhere on the row
        // toggles the bottom sheet.
        constraintLayout.setOnClickListener {
            dispatchAction(VehicleTrackingScreenAction.ToggleBottomSheetStateAction)
        }
        topMarkView.setOnClickListener {
            dispatchAction(VehicleTrackingScreenAction.ToggleBottomSheetStateAction)
        }
    }

    /**
     * Only the two toggle listeners are cleared here. The call button listener stays until the
     * next bind replaces or clears it.
     */
    override fun unbind() {
        constraintLayout.setOnClickListener(null)
        topMarkView.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): VehicleDetailItemModel {
            // The parent is passed so the view gets layout params, but attachToRoot is false, so
            // the caller adds the view.
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_tracking_vehicle_detail,
                    parent,
                    false
                )

            return VehicleDetailItemModel(view)
        }
    }
}
