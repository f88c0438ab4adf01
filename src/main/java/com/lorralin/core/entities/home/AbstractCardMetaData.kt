package com.lorralin.core.entities.home

/**
 * Base class to represent the card meta data of home component.
 */
open class AbstractCardMetaData
