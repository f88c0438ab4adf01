/*
 * Lists the four GST detail form fields, each with a fixed numeric id.
 */
package com.lorralin.profile.gstDetails.entities.states

enum class GstDetailFieldType(val id: Int) {
    GSTIN(1),
    NAME(2),
    EMAIL(3),
    ADDRESS(4)
}
