/*
 * Unchecked exception that the config builder throws when a required setting was never set.
 */
package com.garvevo

class GarveVoRuntimeException(override val message: String?) : RuntimeException(message)
