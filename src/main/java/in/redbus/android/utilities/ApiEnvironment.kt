/*
 * Lists three API environments: production, pre-production and custom.
 */
package `in`.redbus.android.utilities

 enum class ApiEnvironment {
    PRODUCTION,
    PRE_PRODUCTION,
    CUSTOM
}
