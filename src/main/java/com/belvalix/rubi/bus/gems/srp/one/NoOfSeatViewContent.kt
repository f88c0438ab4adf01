/*
 * Renders one line of seat details: an optional seat-count text, then a divider, then either an
 * alert or the available-seat count followed by a single-seat count. Each colour comes from a
 * helper that is given the count. All texts share the footnote style and a one-line ellipsis, so
 * long values are cut off rather than wrapped.
 */
package com.belvalix.rubi.bus.gems.srp.one

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

class NoOfSeatViewContent(private val seatCountText: String?, private val singleSeatCount: Int?,
                          private val alertText: String?, private val availableSeats: Int?,
                          private val seatLabel: String?,
                          private val context: Context) {
    @Composable
    operator fun invoke() {
        seatCountText?.apply {
            RText(
                text = this, color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
        }

        // The divider depends only on the alert or single-seat count, so it is drawn even when
        // seatCountText is null.
        if (singleSeatCount != null || alertText != null) {
            VerticalDivider()
        }

        // An alert replaces the seat counts entirely
        alertText?.apply {
            RText(
                text = this, color = RColor.ALERT.getColor(),
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
        } ?: run {
            // Runs only when alertText is null, because apply returns the non-null alert
            // otherwise.
            availableSeats?.apply {
                // Inside let, this is the seat count, so 5 with seatLabel "Seats" gives "5 Seats";
                // a null label falls back to getSeatString(5).
                val text = (seatLabel ?: getSeatString(this))
                    .let { "$this $it" }
                val color = getAvailableSeatColor(this).value.getColor()
                RText(
                    text = text, color = color,
                    style = MaterialTheme.localTypography.footnote_r,
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }

            // A single-seat count of zero or null draws nothing; 2 draws " (2 …)", whose leading
            // space separates it from the available count.
            singleSeatCount?.takeIf { it != 0 }?.apply {
                val text =
                    " (${this} ${context.getString(com.lorralin.core.resource.R.string.rubi_single)})"
                val color = getSingleSeatColor(this).value.getColor()
                RText(
                    text = text, color = color,
                    style = MaterialTheme.localTypography.footnote_r,
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
