/*
 * Names the two environments, pre-production and production.
 */
package com.lorralin.redpay.foundation.base

enum class Environment {
    PRE_PRODUCTION, PRODUCTION
}
