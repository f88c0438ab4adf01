/*
 * Wraps Firebase Realtime Database listeners in RxJava Observables and turns snapshots into
 * RPoolFirebaseUserData objects, with the snapshot key stored in roIdCommaSeprated. Callers choose
 * a one-shot read that emits once and completes, or a persistent listener that emits on every
 * change and never completes by itself. Because Observable.create runs its block for each
 * subscriber, no listener is attached until subscription, and every subscriber gets its own
 * listener. The persistent listeners, and checkIfTripExist, register a disposable that removes the
 * listener when the subscription is disposed. A cancelled listener is turned into onError through
 * FirebaseDataExceptionParser.
 */
package `in`.redbus.greenride.firebaseDatabase

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import `in`.redbus.android.util.L
import `in`.redbus.greenride.models.RPoolFirebaseUserData
import `in`.redbus.greenride.models.RPoolFirebaseUserValues

import io.reactivex.Observable
import io.reactivex.disposables.Disposables

class FirebaseDataListenerFactory {

    companion object {
        /**
         * NODE and SINGLE_NODE are the only listenerType values the list and node methods act on;
         * any other string makes them return null instead of an Observable.
         */
        const val TAG = "FirebaseDataListenerFactory"
        const val NODE = "NODE"
        const val SINGLE_NODE = "SINGLE_NODE"
    }


    /**
     * Maps the referenced node itself, not its children, to a single RPoolFirebaseUserData. The
     * when has no else branch, so an unknown listenerType falls through to the final return null.
     */
    fun dataInsideFbNode(listenerType: String, queryDatabase: DatabaseReference): Observable<RPoolFirebaseUserData>? {

        when (listenerType) {

            // One-shot read: emits one value and completes. No disposable is set here, so
            // disposing only suppresses emission through the isDisposed checks and does not detach
            // the listener.
            SINGLE_NODE -> return Observable.create<RPoolFirebaseUserData> { emitter ->
                queryDatabase.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        L.d(" --> onDataChanged Single:${dataSnapshot?.key} --- ${dataSnapshot?.childrenCount}")
                        val rPoolFirebaseUserData = RPoolFirebaseUserData()
                        // For a missing node getValue returns null, so firebaseUserValues can be
                        // null while the object is still emitted.
                        rPoolFirebaseUserData.firebaseUserValues = dataSnapshot.getValue(RPoolFirebaseUserValues::class.java)
                        // DataSnapshot.key is null only at the database root; the fallback keeps
                        // roIdCommaSeprated non-null.
                        rPoolFirebaseUserData.roIdCommaSeprated = dataSnapshot.key ?: ""
                        if (!emitter.isDisposed) {
                            emitter.onNext(rPoolFirebaseUserData)
                            emitter.onComplete()
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        L.e(" --> onCancelled Single", databaseError.toException())
                        if (!emitter.isDisposed) {
                            emitter.onError(FirebaseDataExceptionParser.parseDatabaseError(databaseError))
                        }
                    }
                })
            }

            // Persistent listener: Firebase calls onDataChange once with the current value and
            // again on each change, and each call produces one onNext. The stream ends only on
            // disposal or onCancelled.
            NODE -> return Observable.create<RPoolFirebaseUserData> { emitter ->
                L.d(TAG, " --> attached node listener")

                val nodeEventListener = object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        L.d(TAG," --> onDataChanged:${dataSnapshot?.key} --- ${dataSnapshot?.childrenCount}")
                        val rPoolFirebaseUserData = RPoolFirebaseUserData()
                        rPoolFirebaseUserData.firebaseUserValues = dataSnapshot.getValue(RPoolFirebaseUserValues::class.java)
                        rPoolFirebaseUserData.roIdCommaSeprated = dataSnapshot.key ?: ""
                        if (!emitter.isDisposed) {
                            emitter.onNext(rPoolFirebaseUserData)
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        if (!emitter.isDisposed) {
                            emitter.onError(FirebaseDataExceptionParser.parseDatabaseError(databaseError))
                        }
                    }
                }

                // The removal is registered before the listener is attached, so disposing at any
                // point after subscription detaches this exact listener instance.
                emitter.setDisposable(Disposables.fromAction {
                    queryDatabase.removeEventListener(nodeEventListener)
                })
                queryDatabase.addValueEventListener(nodeEventListener)
            }
        }
        return null


    }


    /**
     * Like dataInsideFbNode but emits a list with one entry per direct child. For example, a node
     * with children "a" and "b" gives a two-entry list keyed "a" and "b". A missing or childless
     * node gives an empty list, which is still emitted.
     */
    fun dataList(listenerType: String, queryDatabase: DatabaseReference): Observable<ArrayList<RPoolFirebaseUserData>>? {

        when (listenerType) {

            SINGLE_NODE -> return Observable.create<ArrayList<RPoolFirebaseUserData>> { emitter ->
                queryDatabase.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        L.d(" --> onDataChanged Single:${dataSnapshot?.key} --- ${dataSnapshot?.childrenCount}")
                        val roList = ArrayList<RPoolFirebaseUserData>()
                        // Children are visited in the snapshot's iteration order, so list order
                        // follows the query's ordering.
                        for (snapshot in dataSnapshot.children) {
                            val rPoolFirebaseUserData = RPoolFirebaseUserData()
                            rPoolFirebaseUserData.firebaseUserValues = snapshot.getValue(RPoolFirebaseUserValues::class.java)
                            rPoolFirebaseUserData.roIdCommaSeprated = snapshot.key ?: ""
                            roList.add(rPoolFirebaseUserData)
                        }
                        if (!emitter.isDisposed) {
                            emitter.onNext(roList)
                            emitter.onComplete()
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        L.e(" --> onCancelled Single", databaseError.toException())
                        if (!emitter.isDisposed) {
                            emitter.onError(FirebaseDataExceptionParser.parseDatabaseError(databaseError))
                        }
                    }
                })
            }

            // Each change rebuilds the whole list from scratch, so every emission is a full
            // snapshot of the children, not a diff.
            NODE -> return Observable.create<ArrayList<RPoolFirebaseUserData>> { emitter ->
                L.d(TAG, " --> attached node listener")

                val nodeEventListener = object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        L.d(TAG," --> onDataChanged:${dataSnapshot?.key} --- ${dataSnapshot?.childrenCount}")
                        val roList = ArrayList<RPoolFirebaseUserData>()
                        for (snapshot in dataSnapshot.children) {
                            val rPoolFirebaseUserData = RPoolFirebaseUserData()
                            rPoolFirebaseUserData.firebaseUserValues = snapshot.getValue(RPoolFirebaseUserValues::class.java)
                            rPoolFirebaseUserData.roIdCommaSeprated = snapshot.key ?: ""
                            roList.add(rPoolFirebaseUserData)
                        }
                        if (!emitter.isDisposed) {
                            emitter.onNext(roList)
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        if (!emitter.isDisposed) {
                            emitter.onError(FirebaseDataExceptionParser.parseDatabaseError(databaseError))
                        }
                    }
                }

                emitter.setDisposable(Disposables.fromAction {
                    queryDatabase.removeEventListener(nodeEventListener)
                })
                queryDatabase.addValueEventListener(nodeEventListener)
            }
        }
        return null


    }



    /**
     * Emits only for added children. Firebase fires onChildAdded for every existing child when the
     * listener attaches and then for each new one. Changed, moved and removed children are only
     * logged. The stream never completes by itself and ends on disposal or error.
     */
    fun childData(queryDatabase: DatabaseReference): Observable<RPoolFirebaseUserData> {

        return Observable.create { emitter ->
            L.d(TAG, "->attached child")

            val childEventListener = object : ChildEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    if (!emitter.isDisposed) {
                        emitter.onError(FirebaseDataExceptionParser.parseDatabaseError(databaseError))
                    }
                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    L.d(TAG, " --> onChildMoved:${dataSnapshot.key}")
                }

                override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    L.d(TAG, " --> onChildChanged:${dataSnapshot.key}")
                }

                override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    L.d(TAG, " --> onChildAdded:${dataSnapshot.key}")
                    val rPoolFirebaseUserData = RPoolFirebaseUserData()
                    rPoolFirebaseUserData.firebaseUserValues = dataSnapshot.getValue(RPoolFirebaseUserValues::class.java)
                    rPoolFirebaseUserData.roIdCommaSeprated = dataSnapshot.key ?: ""
                    // A child whose value is null is skipped even though its object was already
                    // built. The isDisposed check stops emission after the subscriber has gone.
                    if (!emitter.isDisposed && dataSnapshot.value != null) {
                        emitter.onNext(rPoolFirebaseUserData)
                    }
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    L.d(TAG, " --> onChildRemoved:${dataSnapshot.key}")

                }
            }

            // The removal is set before the listener is added, matching the value-listener
            // branches.
            emitter.setDisposable(Disposables.fromAction { queryDatabase.removeEventListener(childEventListener) })
            queryDatabase.addChildEventListener(childEventListener)
        }


    }


    /**
     * Reads the node once as a String and emits true only when it equals "<dRideOptionId>:2",
     * ignoring case, then completes. With dRideOptionId "123", a stored "123:2" or "123:2" in
     * other letter case gives true. "123:1" or a missing node gives false. Unlike the other
     * one-shot reads, this one sets a disposable, so disposing before the read returns detaches
     * the listener.
     */
    fun checkIfTripExist(queryDatabase: DatabaseReference, dRideOptionId: String): Observable<Boolean> {

        return Observable.create { emitter ->
            L.d(TAG, " --> attached node listener")

            val nodeEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    L.d(TAG," --> checkIfTripExist:${dataSnapshot?.key} --- ${dataSnapshot?.childrenCount}")
                    if (!emitter.isDisposed) {
                        // getValue returns null for a missing node, and equals with a null
                        // argument returns false rather than throwing.
                        val roIdCommaSeprated = dataSnapshot?.getValue(String::class.java)
                        emitter.onNext("$dRideOptionId:2".equals(roIdCommaSeprated, true))
                        emitter.onComplete()
                    }
                }

                // A cancelled read emits an error instead of false, so callers must handle onError
                // separately from "trip not found".
                override fun onCancelled(databaseError: DatabaseError) {
                    if (!emitter.isDisposed) {
                        emitter.onError(FirebaseDataExceptionParser.parseDatabaseError(databaseError))
                    }
                }
            }

            emitter.setDisposable(Disposables.fromAction {
                queryDatabase.removeEventListener(nodeEventListener)
            })
            queryDatabase.addListenerForSingleValueEvent(nodeEventListener)
        }

    }
}
