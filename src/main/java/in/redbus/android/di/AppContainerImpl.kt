/*
 * Implements AppContainer with no members, so any instance carries no state.
 */
package `in`.redbus.android.di

class AppContainerImpl : AppContainer
