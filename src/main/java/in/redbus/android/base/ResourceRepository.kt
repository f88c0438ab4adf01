package `in`.redbus.android.base

/**
 * The app's resource access, shared with the core module.
 */
typealias ResourceRepository = com.lorralin.core.base.ResourceRepository
