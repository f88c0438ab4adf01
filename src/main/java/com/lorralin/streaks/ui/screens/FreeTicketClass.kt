/*
 * Plain holder for the free-ticket screen's texts and streak variant, with the footer defaulting
 * to null.
 */
package com.lorralin.streaks.ui.screens

import com.lorralin.streaks.utils.Constants

class FreeTicketClass(
        val title: String,
        val bodyText: String,
        val footerText: String? = null,
        val streakOpIdCollection: Constants.StreakOpIdCollection,
    )
