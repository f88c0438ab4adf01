package `in`.redbus.android.di

/**
 * Application-level container handed to the About Us screen's navigation graph.
 */
interface AppContainer
