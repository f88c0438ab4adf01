/*
 * Lists the promo card kinds; PromoData defaults to BUS_ROUTES.
 */
package com.lorralin.core.entities.home

enum class PromoCardType {
    BUS_ROUTES,
    SHUTTLE_ROUTES
}
