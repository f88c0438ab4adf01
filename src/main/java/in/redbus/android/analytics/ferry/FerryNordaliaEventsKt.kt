/*
 * Holds the core communicator, fetched once from AppCommunicatorHelper, which the home screen
 * event uses for Branch events.
 */
@file:JvmName("FerryNordaliaEventsKt")

package `in`.redbus.android.analytics.ferry

import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
