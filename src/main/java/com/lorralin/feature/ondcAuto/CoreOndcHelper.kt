/*
 * Holds a global mutable ondcConfig and builds OndcServicesInput values by running a DSL block on
 * a fresh builder.
 */
package com.lorralin.feature.ondcAuto

var ondcConfig: OndcServicesInput = OndcServicesInput()
fun ondcServicesInput(block: OndcServicesInputBuilder.() -> Unit): OndcServicesInput {
    val builder = OndcServicesInputBuilder()
    builder.block()
    return builder.build()
}
