/*
 * Builds the home view model factory, which wraps a provider returning whatever HomeV2ViewModel
 * MainHomeScreenFactory holds instead of constructing a new one.
 */
package `in`.redbus.android.homeV2

import androidx.lifecycle.ViewModelProvider
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.homeV2.screens.MainHomeScreenFactory
import kotlin.jvm.internal.Lambda

internal object ViewModelFactoryProvider : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // A new BaseViewModelFactory is created on each call.
        return BaseViewModelFactory(HomeV2ViewModelProvider)
    }
}

internal object HomeV2ViewModelProvider : Lambda<HomeV2ViewModel>(0), () -> HomeV2ViewModel {

    override fun invoke(): HomeV2ViewModel {
        return MainHomeScreenFactory.homeV2ViewModel
    }
}
