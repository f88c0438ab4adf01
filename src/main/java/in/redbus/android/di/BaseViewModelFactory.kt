package `in`.redbus.android.di

/**
 * ViewModelProvider.Factory that builds its view model with a lambda, shared with the core module.
 */
typealias BaseViewModelFactory<T> = com.lorralin.core.base.flywheel.BaseViewModelFactory<T>
