/*
 * Declares the two environments a RedPay setup can target.
 */
package com.lorralin.redpay.foundationv2.base

public enum class Environment { PRE_PRODUCTION, PRODUCTION }
