/*
 * Marks classes or properties with a caution message; kept only in source.
 */
package com.lorralin.streaks.entities.states

import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.PROPERTY

@Retention(AnnotationRetention.SOURCE)
@Target(PROPERTY, CLASS)
annotation class UseWithCaution(val message: String)
