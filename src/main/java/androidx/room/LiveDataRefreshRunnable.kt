/*
 * Refreshes a Room-tracked LiveData through three atomic flags it shares with the live data:
 * registeredObserver, computing and invalid. Case 0 recomputes on the query executor, and the else
 * case marks the data invalid and queues refreshRunnable.
 */
package androidx.room

// Case 0 recomputes the live data while it is invalid; otherwise schedules a refresh on invalidation.
class LiveDataRefreshRunnable : Runnable {
    public constructor(liveData: RoomTrackingLiveData<Any?>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.liveData = liveData
    }

    override public fun run() {
        when (this.caseIndex) {
            0 -> {
                // compareAndSet lets only the first run add the weak invalidation observer, so
                // repeated refreshes never register it twice.
                if (this.liveData.registeredObserver.compareAndSet(false, true)) {
                    this.liveData.database.invalidationTracker.addWeakObserver(this.liveData.observer)
                }

                do {
                    var computed = false
                    // If another thread already holds the computing flag, this run does no work,
                    // and the outer loop ends because computed stays false.
                    if (this.liveData.computing.compareAndSet(false, true)) {
                        try {
                            var value: Any? = null
                            // Each pass clears invalid before calling computeFunction. An
                            // invalidation that arrives during the query sets the flag again and
                            // forces one more pass, and only the last value is posted.
                            while (this.liveData.invalid.compareAndSet(true, false)) {
                                try {
                                    value = this.liveData.computeFunction.call()
                                    computed = true
                                } catch (e: Exception) {
                                    throw RuntimeException("Exception while computing database live data.", e)
                                }
                            }
                            if (computed) {
                                this.liveData.postValue(value)
                            }
                        } finally {
                            // Releasing in finally means a failed compute cannot leave the flag
                            // set and block every later refresh.
                            this.liveData.computing.set(false)
                        }
                    }
                } while (computed && this.liveData.invalid.get())
            }

            else -> {
                val isActive = this.liveData.hasActiveObservers()
                // Invalid is always raised, but work is queued only when the flag flips from false
                // to true and an observer is active; inactive data stays marked for a later
                // refresh.
                if (this.liveData.invalid.compareAndSet(false, true) && isActive) {
                    this.liveData.queryExecutor.execute(this.liveData.refreshRunnable)
                }
            }
        }
    }

    final val liveData: RoomTrackingLiveData<Any?>

    final val caseIndex: Int
}
