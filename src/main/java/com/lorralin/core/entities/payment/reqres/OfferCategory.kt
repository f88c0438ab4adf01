/*
 * Lists offer categories, with FREEBIE as its only constant.
 */
package com.lorralin.core.entities.payment.reqres

enum class OfferCategory{
    FREEBIE
}
