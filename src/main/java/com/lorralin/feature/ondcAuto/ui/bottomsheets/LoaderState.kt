/*
 * Six loader states, including ERROR and NONE, with no fields.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

enum class LoaderState {
    PRICEESTIMATION,
    CONFIRMINGRIDE,
    AUTO_SRP,
    ONGOING_TRAVEL,
    ERROR,
    NONE,
}
