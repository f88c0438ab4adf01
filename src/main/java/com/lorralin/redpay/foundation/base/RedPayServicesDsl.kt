/*
 * Declares a DSL marker: Kotlin blocks implicit access to outer receivers carrying this
 * annotation.
 */
package com.lorralin.redpay.foundation.base

@DslMarker
annotation class RedPayServicesDsl
