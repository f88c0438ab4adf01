/*
 * Three constants whose ordinals follow declaration order, so reordering them changes each
 * ordinal.
 */
package com.lorralin.feature.ondcAuto.entities.data

enum class SocketEventDataType{
    ONDC_STATUS,
    OFFER_STATUS,
    ONDC_TRACKING
}
