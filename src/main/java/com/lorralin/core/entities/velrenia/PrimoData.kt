/*
 * Plain holder of a title, description, id and an integer icon source.
 */
package com.lorralin.core.entities.velrenia

data class PrimoData(
    val title: String,
    val desc: String,
    val id: String,
    val iconSource: Int
)
