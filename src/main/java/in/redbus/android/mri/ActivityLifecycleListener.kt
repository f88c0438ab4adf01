/*
 * Reports screen opens and closes as MRI app events by listening to every activity's lifecycle;
 * only start and stop do anything. Each event carries the activity's local class name under
 * "screenName".
 */
package `in`.redbus.android.mri

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lorralin.core.utils.L
import `in`.redbus.android.util.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ActivityLifecycleListener : Application.ActivityLifecycleCallbacks{

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

        // The start work runs in a fresh coroutine on the default dispatcher, so it is not tied to
        // the activity, and the open event can be sent after a close event that a later stop sends
        // from the calling thread.
        CoroutineScope(Dispatchers.Default).launch{
            Utility.decideMRIGeneration()
            L.d("LifecycleCallbacks", "onActivityStarted at ${activity.localClassName}")
            val pageOpenData = HashMap<String, Any>()
            pageOpenData["screenName"] = activity.localClassName
            MRIEvents.sendPageOpenEvent(pageOpenData)
        }

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        MriHelper.setAppBackgroundTime()
        L.d("LifecycleCallbacks", "onActivityStopped at ${activity.localClassName}")
        val pageCloseData = HashMap<String, Any>()
        pageCloseData["screenName"] = activity.localClassName
        MRIEvents.sendPageCloseEvent(pageCloseData)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
