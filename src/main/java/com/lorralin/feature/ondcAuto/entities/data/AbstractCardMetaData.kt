/*
 * Empty open base class that card metadata types can extend; it holds no state.
 */
package com.lorralin.feature.ondcAuto.entities.data

open class AbstractCardMetaData
