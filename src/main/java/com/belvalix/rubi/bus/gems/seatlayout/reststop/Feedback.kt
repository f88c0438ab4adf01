/*
 * Holds a single name string as an immutable data class.
 */
package com.belvalix.rubi.bus.gems.seatlayout.reststop

data class Feedback(val name: String)
