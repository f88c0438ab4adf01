/*
 * Assembles a scratch card view model from the app component's bus Retrofit instance, building a
 * fresh repository on every call.
 */
package `in`.redbus.android.scratchcard.factory

import `in`.redbus.android.App
import `in`.redbus.android.scratchcard.viewmodel.ScratchCardViewModel

object ViewModelProvider {
    fun provideScratchCardViewModel(): ScratchCardViewModel {
       return ScratchCardViewModel(RepositoryProvider.provideScratchCardRepository(App.getAppComponent().provideBusRetrofit()))
    }
}
