package `in`.redbus.android.feedback

import `in`.redbus.android.App
import javax.inject.Inject

/**
 * Holds the bus operator rating service; it is injected in the constructor.
 */
class BusOperatorNetworkManager {

    @Inject
    lateinit var busOperatorApiService: BusOperatorApiService

    init {
        App.getAppComponent().inject(this)
    }
}
