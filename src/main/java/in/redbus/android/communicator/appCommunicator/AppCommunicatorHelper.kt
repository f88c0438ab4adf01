package `in`.redbus.android.communicator.appCommunicator

import com.lorralin.core.utils.communicator.CommunicatorValueProvider

/** Core finds the app's communicator by this name (AppCommunicatorHelper.getCoreCommunicatorInstance). */
class AppCommunicatorHelper {

    fun getAppCommunicator(): CommunicatorValueProvider = AppCommunicatorHelperImpl.INSTANCE
}
