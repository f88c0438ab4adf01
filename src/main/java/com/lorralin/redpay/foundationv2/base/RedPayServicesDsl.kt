/*
 * Marks builder classes so that code inside a nested builder block cannot implicitly call members
 * of an outer builder.
 */
package com.lorralin.redpay.foundationv2.base

@DslMarker
annotation class RedPayServicesDsl
