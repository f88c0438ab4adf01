/*
 * Enables the save button of a co-passenger row only while the chosen gender differs from the
 * stored one.
 */
package `in`.redbus.android.login

import android.widget.RadioGroup

import `in`.redbus.android.R

class GenderRadioListener(
    private val position: Int,
    private val holder: CoPassengerActivity.CoPassengerListAdapter.ViewHolder,
    private val activity: CoPassengerActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Reads the checked button from the holder's gender group rather than from checkedId; male
        // maps to 0 and anything else to 1. For example, if the stored gender is 1 and male is
        // checked, the result is 0, so save turns blue and enabled; checking the other button
        // again disables it.
        val gender = if (holder.binding.editCoPassenger.genderContainer.checkedRadioButtonId == R.id.radio_male) {
            "0"
        } else {
            "1"
        }

        if (activity.response!![position].gender != gender.toInt()) {
            holder.binding.editCoPassenger.btnSave.isEnabled = true
            holder.binding.editCoPassenger.btnSave.setTextColor(activity.resources.getColor(R.color.profile_screen_blue))
        } else {
            holder.binding.editCoPassenger.btnSave.isEnabled = false
            holder.binding.editCoPassenger.btnSave.setTextColor(activity.resources.getColor(R.color.gray_text))
        }
    }
}
