/*
 * Declares an empty, open, serializable base class that subclasses can extend.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.Serializable

@Serializable
open class AbstractPersonalizedData
