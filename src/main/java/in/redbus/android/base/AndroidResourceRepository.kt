package `in`.redbus.android.base

/**
 * ResourceRepository over an Android Context, shared with the core module.
 */
typealias AndroidResourceRepository = com.lorralin.core.base.AndroidResourceRepository
