/*
 * Global holder for the auth component; it stays null until some code assigns one.
 */
package `in`.redbus.auth.login.di

object DiHelper {
    var authAppComponent: AuthAppComponent? =null
}
