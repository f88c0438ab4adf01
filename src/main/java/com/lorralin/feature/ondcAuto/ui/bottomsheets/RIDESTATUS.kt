/*
 * Two ride statuses, ONGOING and NOTSTARTED, with no fields or behavior.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

enum class RIDESTATUS {
    ONGOING,
    NOTSTARTED,
}
