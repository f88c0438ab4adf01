/*
 * Names five cancellation cases, from soft cancel to driver cancellation.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

enum class CancellationType{
    SOFT,
    NOSEARCHRESULTS,
    NORIDES,
    DRIVERONWAY,
    DRIVERCANCELLED
}
