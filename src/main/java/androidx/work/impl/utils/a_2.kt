/*
 * Callable that, whatever value type holds, treats target as a JourneyRepository and enqueues
 * CrowdSourcingQuestionRetreiver work carrying the configured crowd-sourcing questions URL. It
 * does so only when crowd sourcing and MMR are both enabled in the cached feature config and the
 * user is signed in. It returns Unit whether or not work was enqueued.
 */
package androidx.work.impl.utils

import android.content.Intent
import android.os.Bundle

import com.google.firebase.installations.FirebaseInstallationsException
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.crowdSourcing.CrowdSourcingQuestionRetreiver
import `in`.redbus.android.util.AuthUtils

import java.io.IOException
import java.util.concurrent.Callable

/**
 * Any target that is not a JourneyRepository fails the cast in call() with a ClassCastException.
 */
class a_2(val target: Any, val type: Int) :
    Callable<Any?> {
    @Throws(FirebaseInstallationsException::class, IOException::class)
    override fun call(): Any? {
        // Types 0-3 left out: no source builds them; they were R8-merged work-runtime/Firebase installations/remote-config callables over those libraries' private, obfuscated or internal members.
        when (type) {
            else -> {
                (target as JourneyRepository).run {
                    // All three checks must pass. Because && short-circuits, sign-in is only
                    // queried once both feature flags are on.
                    if (MemCache.getFeatureConfig()
                            .isCrowdSourcingEnabled && MemCache.getFeatureConfig()
                            .isMMREnabled && AuthUtils.isUserSignedIn()
                    ) {
                        val bundle = Bundle()
                        bundle.putString(
                            "crowd sourcing question url",
                            MemCache.getCountryServerConfiguration()
                                .urlConfig.crowdSourcingQuestionsUrl
                        )
                        // The URL reaches the worker as an extra on an ACTION_SYNC intent. The
                        // context passed on comes from the JourneyRepository receiver of run.
                        val intent = Intent(Intent.ACTION_SYNC)
                        intent.putExtras(bundle)
                        CrowdSourcingQuestionRetreiver.enqueueWork(context, intent)
                    }
                    // Unit is also returned when a check fails, so the result does not tell
                    // callers whether work was enqueued.
                    return Unit
                }
            }
        }
    }
}
