package com.lorralin.core.entities.home

/**
 * Base class for personalized data.
 */
open class AbstractPersonalizedData
