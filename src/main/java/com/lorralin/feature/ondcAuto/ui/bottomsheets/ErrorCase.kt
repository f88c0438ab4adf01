/*
 * Four error cases, including NONE, with no fields or behavior.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

enum class ErrorCase {
    PICKUPERROR,
    DROPERROR,
    NONE,
    NO_DRIVER_ERROR,
}
