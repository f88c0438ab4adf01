/*
 * Declares a custom dependency-injection scope annotation, kept at runtime by default.
 */
package `in`.redbus.android.hotel.custinfo.di

import javax.inject.Scope

@Scope
@Retention
annotation class HotelCustomerInfoScope
