/*
 * Builds a SplashScreenViewModel over a bus-unit network repository.
 */
package `in`.redbus.android.root

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit

object SplashScreenDependencyProvider {

    /**
     * This is a custom getter, so every read builds a new view model, repository and
     * NetworkAssistant.
     */
    val splashScreenViewModel: SplashScreenViewModel
        get() = SplashScreenViewModel(
            SplashScreenRepo(
                NetworkAssistant(
                    BusinessUnit.BUS
                )
            )
        )
}
