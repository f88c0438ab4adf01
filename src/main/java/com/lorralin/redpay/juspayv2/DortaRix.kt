/*
 * Connects a DortaRixProcessor to the RedPay services and to an activity's lifecycle. The
 * processor is created once and shared by four side-effect handlers built at construction. When no
 * web view group reference is given, the processor is initiated during construction and cleared
 * whenever an OnDestroyAction arrives on the services' action flow. The onCreate and onDestroy
 * callbacks also initiate and clear it. The activity is held weakly, so each of these steps is
 * skipped once the activity is gone.
 */
package com.lorralin.redpay.juspayv2

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.repository.AndroidResourceRepository
import com.lorralin.redpay.juspayv2.domain.sideeffects.HandleProcessPaymentNoOtpResponseSideEffect
import com.lorralin.redpay.juspayv2.domain.sideeffects.DortaRixSideEffect
import com.lorralin.redpay.juspayv2.domain.sideeffects.NoOtpEligibilityCheckSideEffect
import com.lorralin.redpay.juspayv2.domain.sideeffects.ProcessNoOtpSideEffect
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterIsInstance

class DortaRix(
    private val activity: WeakReference<FragmentActivity>,
    private val viewGroupForWeb: WeakReference<ViewGroup?>?,
    applicationContext: Context,
    gson: Gson,
    customerId: String,
    safetynetApiKey: String,
    redPayServices: RedPayServices,
) : DefaultLifecycleObserver {

    /**
     * Lazy, but the first read in init creates it during construction, so every side effect gets
     * the same instance.
     */
    private val processor: Lazy<DortaRixProcessor> = lazy {
        DortaRixProcessor(
            applicationContext = applicationContext,
            dispatch = redPayServices::dispatch,
            gson = gson,
            customerId = customerId,
            safetynetApiKey = safetynetApiKey,
            endUrls = redPayServices.redPayServicesInput.endUrls,
            // Payment gateway response pages whose redirections are ignored
            cardTxnEndUrls = listOf(
                ".*origin-payment.shop.example\\/PGResponse\\.*",
                ".*paaspreprod.shop.example\\/PGResponse\\.*"
            ),
            environment = redPayServices.redPayServicesInput.environment
        )
    }

    init {
        val androidResourceRepository = AndroidResourceRepository(applicationContext)
        // The handlers are built and not kept here, and each is handed the same processor and
        // services.
        DortaRixSideEffect(
            dortaRixProcessor = processor.value,
            activity = activity,
            viewGroupRef = viewGroupForWeb,
            redPayServices = redPayServices
        )
        NoOtpEligibilityCheckSideEffect(
            dortaRixProcessor = processor.value,
            activityRef = activity,
            redPayServices = redPayServices
        )
        HandleProcessPaymentNoOtpResponseSideEffect(
            redPayServices.redPayServicesInput.yearPrefix,
            redPayServices
        )
        ProcessNoOtpSideEffect(
            dortaRixProcessor = processor.value,
            activity = activity,
            resourceRepository = androidResourceRepository,
            redPayServices
        )
        // Without a web view group, initiate right away and clear on the destroy action
        if (viewGroupForWeb == null) {
            // viewGroupForWeb is null in this branch, so the processor is initiated with a null
            // view group.
            activity.get()?.let { fragmentActivity ->
                processor.value.initiate(fragmentActivity, viewGroupForWeb?.get())
            }
            // This collection runs as long as the services' scope does, so every OnDestroyAction,
            // not just the first, triggers a clear.
            redPayServices.scope.launch {
                redPayServices.actions.filterIsInstance<RedPayUiAction.LifecycleAction.OnDestroyAction>()
                    .collect {
                        // Moves to the main dispatcher before clearing, because clear works with
                        // the activity.
                        withContext(redPayServices.dispatchers.main) {
                            activity.get()?.let { fragmentActivity ->
                                processor.value.clear(fragmentActivity)
                            }
                        }
                    }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Does nothing if the activity has already been garbage-collected.
        activity.get()?.let { fragmentActivity ->
            processor.value.initiate(fragmentActivity, viewGroupForWeb?.get())
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activity.get()?.let { fragmentActivity ->
            processor.value.clear(fragmentActivity)
        }
    }
}
