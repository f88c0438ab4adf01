/*
 * Empty open base class with no state, extended by ClientInfoData.
 */
package com.lorralin.feature.ondcAuto.entities.data

open class AbstractPersonalizedData
