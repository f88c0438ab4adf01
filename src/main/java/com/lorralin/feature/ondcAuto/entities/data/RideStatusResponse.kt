/*
 * Sealed root type for ride status payloads such as RideLocationUpdateResponse.
 */
package com.lorralin.feature.ondcAuto.entities.data

sealed class RideStatusResponse
