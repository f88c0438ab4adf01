/*
 * Reacts to a compound button's checked change by kind: kind 0 restyles the button's own font,
 * kind 1 forwards the change to SavedCardBottomSheet, kind 2 writes Pokus.Key.SRP_AB, and any
 * other value stores the flag in MemCache's feature config.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import android.widget.CompoundButton
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.SavedCardBottomSheet
import `in`.redbus.android.pokus.Pokus

// kind selects which toggle this listener serves
class SettingsToggleListener(
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean,
    ) {
        when (kind) {
            0 -> {
                if (isChecked) {
                    // The button is force-unwrapped, so kind 0 needs a non-null button; checked
                    // gets the bold font and unchecked the regular one.
                    button!!.setSafeTypeface(R.font.montserrat_bold)
                } else {
                    button!!.setSafeTypeface(R.font.montserrat)
                }
            }
            1 -> SavedCardBottomSheet.onVisaEnrollToggled(button, isChecked)
            2 -> Pokus.Key.SRP_AB = isChecked
            else -> MemCache.getFeatureConfig().setRubiconVelreNiaEnabled(isChecked)
        }
    }
}
