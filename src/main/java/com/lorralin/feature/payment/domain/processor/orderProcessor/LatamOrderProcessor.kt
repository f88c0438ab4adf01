/*
 * Phrases counts with the text_passenger plural resource, so both count texts name passengers.
 * getNumberOfSeats ignores the layover flag. getSeatCount treats a null count as one, e.g. null is
 * formatted as quantity 1.
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.R

class LatamOrderProcessor(resourceRepository: ResourceRepository) : OrderProcessor(
    resourceRepository
) {
    override fun getNumberOfSeats(passengers: Int, hasLayoverItems: Boolean): String {
        return resourceRepository.getQuantityString(
            R.plurals.text_passenger,
            passengers,
            passengers
        )
    }

    override fun getSeatCount(seatCount: Int?): String {
        return resourceRepository.getQuantityString(
            R.plurals.text_passenger,
            seatCount ?: 1,
            seatCount ?: 1
        )
    }
}
