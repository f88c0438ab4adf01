/*
 * Two possible states of a bus pass: active or expired.
 */
package com.belvalix.rubi.bus.gems.busPassCard

enum class PassStatus {
    ACTIVE, EXPIRED
}
