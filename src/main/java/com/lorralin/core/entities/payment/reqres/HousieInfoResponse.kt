package com.lorralin.core.entities.payment.reqres

/**
 * The housie (game) details of a passenger in an order; the app reads none of its fields.
 */
class HousieInfoResponse
