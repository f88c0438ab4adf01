/*
 * Opens a co-passenger row for editing by hiding its display layout and showing its edit layout,
 * and logs an expand analytics event. The save button starts disabled and gray until another
 * listener, such as GenderRadioListener on a gender change, enables it again.
 */
package `in`.redbus.android.login

import android.view.View

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

/**
 * Button code 0 also relabels the edit layout's delete button; every other code does only the
 * shared expand steps.
 */
class ExpandCoPassengerListener(private val button: Int, private val holder: CoPassengerActivity.CoPassengerListAdapter.ViewHolder, private val activity: CoPassengerActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        when (button) {
            0 -> {
                val coPassengerBinding = holder.binding
                holder.binding.displayCoPassenger.root.visibility = View.GONE
                coPassengerBinding.editCoPassenger.btnSave.isEnabled = false
                coPassengerBinding.editCoPassenger.btnSave.setTextColor(activity.resources.getColor(R.color.gray_text))
                coPassengerBinding.editCoPassenger.root.visibility = View.VISIBLE
                RBAnalyticsEventDispatcher.getInstance().coPassengerEvents.sendExpandCoPassengerEvent()
                coPassengerBinding.editCoPassenger.btnDelete.text = activity.getString(R.string.delete)
            }
            else -> {
                holder.binding.displayCoPassenger.root.visibility = View.GONE
                val coPassengerBinding = holder.binding
                coPassengerBinding.editCoPassenger.btnSave.isEnabled = false
                coPassengerBinding.editCoPassenger.btnSave.setTextColor(activity.resources.getColor(R.color.gray_text))
                coPassengerBinding.editCoPassenger.root.visibility = View.VISIBLE
                RBAnalyticsEventDispatcher.getInstance().coPassengerEvents.sendExpandCoPassengerEvent()
            }
        }
    }
}
