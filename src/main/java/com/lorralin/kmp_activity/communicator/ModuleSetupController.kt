/*
 * Builds an ActivityServicesInput by running the caller's block on a new builder, then calling
 * build.
 */
package com.lorralin.kmp_activity.communicator

fun activityServicesInput(block: ActivityServicesInputBuilder.() -> Unit) : ActivityServicesInput {
    val builder = ActivityServicesInputBuilder()
    block(builder)
    return builder.build()
}
