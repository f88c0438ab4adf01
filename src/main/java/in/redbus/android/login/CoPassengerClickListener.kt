/*
 * Handles the save and collapse buttons of one co-passenger row. The mode is fixed when the
 * listener is built: the two public constructors take the same arguments in a different order, and
 * that order picks the mode code passed to the private constructor. Both modes hide the soft
 * keyboard first. Collapse then swaps the row back to its display layout, while save passes a new
 * CoTraveller to the adapter's validate and then to callUpdate.
 */
package `in`.redbus.android.login

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.entities.personalization.CoTraveller

/**
 * button is the mode code, where 1 means save and 0 means collapse; position indexes both
 * activity.response and the adapter's rows.
 */
class CoPassengerClickListener private constructor(
    private val button: Int,
    private val activity: CoPassengerActivity,
    private val holder: CoPassengerActivity.CoPassengerListAdapter.ViewHolder,
    private val position: Int,
    private val adapter: CoPassengerActivity.CoPassengerListAdapter
) : View.OnClickListener {
    /**
     * Passing the adapter before the holder builds a save listener (code 1).
     */
    constructor(
        activity: CoPassengerActivity,
        adapter: CoPassengerActivity.CoPassengerListAdapter,
        holder: CoPassengerActivity.CoPassengerListAdapter.ViewHolder,
        position: Int
    ) : this(1, activity, holder, position, adapter)

    /**
     * Passing holder, position, then adapter builds a collapse listener (code 0).
     */
    constructor(
        activity: CoPassengerActivity,
        holder: CoPassengerActivity.CoPassengerListAdapter.ViewHolder,
        position: Int,
        adapter: CoPassengerActivity.CoPassengerListAdapter
    ) : this(0, activity, holder, position, adapter)

    override fun onClick(v: View) {
        when (button) {
            0 -> {
                val view = activity.currentFocus
                if (view != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                holder.binding.editCoPassenger.root.visibility = View.GONE
                holder.binding.displayCoPassenger.root.visibility = View.VISIBLE
                RBAnalyticsEventDispatcher.getInstance().coPassengerEvents.sendCollapseCoPassengerEvent()

                // On collapse, an entry whose id is 0 is removed from response and from the
                // adapter; an entry with any other id stays and only switches back to the display
                // layout.
                if (activity.response!![position].id == 0) {
                    if (activity.response!!.size > 0) {
                        activity.response!!.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                CoPassengerActivity.defaultInt
                RBAnalyticsEventDispatcher.getInstance().coPassengerEvents.sendSaveCoPassengerEvent()
                val view = activity.currentFocus
                if (view != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                val coTraveller = CoTraveller()
                // callUpdate runs for this position only when validate returns true; otherwise
                // nothing is sent and the edit layout stays visible, since this branch never
                // changes visibility.
                if (adapter.validate(holder, coTraveller)) {
                    adapter.callUpdate(coTraveller, position)
                }
            }
        }
    }
}
