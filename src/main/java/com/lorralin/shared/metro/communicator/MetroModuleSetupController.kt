/*
 * DSL entry point that runs the block on a fresh builder, then builds.
 */
package com.lorralin.shared.metro.communicator

fun metroServicesInput(block: MetroServicesInputBuilder.() -> Unit): MetroServicesInput =
    MetroServicesInputBuilder()
        .apply(block)
        .build()
