/*
 * Tells which leg of a journey an add-on belongs to: the onward leg or the return leg.
 */
package com.lorralin.core.entities.common.custinfo

enum class AddonJourneyType {
    ONWARD, RETURN
}
