/*
 * Builds a single DortaRixProcessor on first access, hands it to the side-effect objects and
 * drives its initiate and clear calls. With a host view group, the lifecycle callbacks do the
 * work, so the instance must be registered as an observer on the owner's lifecycle. Without one,
 * init initiates at once and clears whenever an OnDestroyAction arrives on redPayServices.actions.
 * The activity is held weakly, and every call is skipped if it has already been collected.
 */
package com.lorralin.redpay.dortarix

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.data.repository.AndroidResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.dortarix.domain.sideeffects.HandleProcessPaymentNoOtpResponseSideEffect
import com.lorralin.redpay.dortarix.domain.sideeffects.DortaRixSideEffect
import com.lorralin.redpay.dortarix.domain.sideeffects.NoOtpEligibilityCheckSideEffect
import com.lorralin.redpay.dortarix.domain.sideeffects.ProcessNoOtpSideEffect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterIsInstance
import java.lang.ref.WeakReference

class DortaRix(
    activity: WeakReference<FragmentActivity>,
    viewGroupForWeb: WeakReference<ViewGroup>?,
    applicationContext: Context,
    gson: Gson,
    customerId: String,
    safetynetApiKey: String,
    redPayServices: RedPayServices
) : DefaultLifecycleObserver {

    /**
     * Held weakly so this object does not keep the activity alive; each use calls get() and does
     * nothing if it returns null.
     */
    private val activityRef = activity
    private val viewGroupRef = viewGroupForWeb
    /**
     * The processor is created on the first read of value, which happens in init, so the
     * environment and endUrls are read from redPayServicesInput at construction time;
     * cardTxnEndUrls are given as regex-style patterns.
     */
    private val processorLazy = lazy {
        val environment = redPayServices.redPayServicesInput.environment
        DortaRixProcessor(
            applicationContext = applicationContext,
            dispatch = redPayServices::dispatch,
            gson = gson,
            customerId = customerId,
            safetynetApiKey = safetynetApiKey,
            endUrls = redPayServices.redPayServicesInput.endUrls,
            cardTxnEndUrls = listOf(
                ".*pg.example\\/PGResponse\\.*",
                ".*pg-preprod.example\\/PGResponse\\.*"
            ),
            environment = environment
        )
    }


    init {
        val androidResourceRepository = AndroidResourceRepository(applicationContext)
        // The side-effect objects are not stored in fields; the three that take a processor all
        // receive the same processorLazy instance.
        DortaRixSideEffect(processorLazy.value, activityRef, viewGroupForWeb, redPayServices)
        NoOtpEligibilityCheckSideEffect(processorLazy.value, activityRef, redPayServices)
        HandleProcessPaymentNoOtpResponseSideEffect(
            redPayServices.redPayServicesInput.yearPrefix, redPayServices
        )
        ProcessNoOtpSideEffect(
            processorLazy.value, activityRef, androidResourceRepository, redPayServices
        )

        // Without a host view group, initiate right away and clear on the OnDestroy action
        if (viewGroupForWeb == null) {
            // On this branch viewGroupRef is null, so initiate always receives a null view group.
            activity.get()?.let {
                processorLazy.value.initiate(it, viewGroupRef?.get())
            }

            // The collector lives as long as redPayServices.scope, and each OnDestroyAction
            // triggers a clear on redPayServices.dispatchers.main.
            redPayServices.scope.launch {
                redPayServices.actions.filterIsInstance<RedPayUiAction.LifecycleAction.OnDestroyAction>()
                    .collect {
                        withContext(redPayServices.dispatchers.main) {
                            activityRef.get()?.let { processorLazy.value.clear(activity = it) }
                        }
                    }
            }

        }
    }


    /**
     * Initiates with the current activity and view group; a collected activity skips the call, and
     * a collected view group is passed as null.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activityRef.get()?.let {
            processorLazy.value.initiate(it, viewGroupRef?.get())
        }
    }

    /**
     * Mirrors onCreate by clearing the processor, unless the activity has already been collected.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activityRef.get()?.let { processorLazy.value.clear(activity = it) }
    }

}
