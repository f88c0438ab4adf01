package androidx.work.impl.utils

import android.content.Intent
import android.os.Bundle

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.crowdSourcing.CrowdSourcingQuestionRetreiver
import `in`.redbus.android.util.AuthUtils

import java.io.IOException
import java.util.concurrent.Callable

/**
 * Which branch runs depends on type; target must be the class that branch casts to, or the cast
 * throws ClassCastException.
 */
class a_2(val target: Any, val type: Int) :
    Callable<Any?> {
    @Throws(FirebaseInstallationsException::class, IOException::class)
    override fun call(): Any? {
        when (type) {
            // Type 0 returns the next alarm id from the IdGenerator's store, under the
            // "next_alarm_manager_id" key.
            0 -> return nextId((target as IdGenerator).a, "next_alarm_manager_id")
            1 -> {
                val installations = target as FirebaseInstallations
                // Drop the cached id, then remove the registered installation on the server
                synchronized(installations) {
                    installations.j = null
                }
                // The entry is read only after the cached id is cleared, and a server delete is
                // sent only for a registered entry.
                val entry = installations.d()
                if (entry.isRegistered) {
                    installations.b.deleteFirebaseInstallation(
                        installations.c(),
                        entry.firebaseInstallationId,
                        installations.a.options.projectId,
                        entry.refreshToken
                    )
                }
                // The entry is stored without its generated id whether or not it was registered.
                // If the server delete throws, this store is skipped and the exception leaves
                // call().
                installations.e(entry.withNoGeneratedFid())
                return null
            }
            2 -> return (target as RemoteConfigComponent).get("firebase")
            3 -> return (target as ConfigStorageClient).read()

            else -> {
                (target as JourneyRepository).run {
                    // Work is enqueued only when both feature flags are on and a user is signed
                    // in; otherwise call() just returns Unit.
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
                        val intent = Intent(Intent.ACTION_SYNC)
                        intent.putExtras(bundle)
                        CrowdSourcingQuestionRetreiver.enqueueWork(context, intent)
                    }
                    return Unit
                }
            }
        }
    }
}
