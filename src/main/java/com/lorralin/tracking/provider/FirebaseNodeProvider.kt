package com.lorralin.tracking.provider

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.firebase.firestore.DocumentReference
import com.lorralin.tracking.data.FirebaseConsumerNodeInfo
import com.lorralin.tracking.listener.ListenerNodeCreated
import com.lorralin.tracking.listener.PushNodeCreated

// this class provide the information about the FirebaseConsumerNode which has to be syncCollection
// but this publisher node is little different from consumerNode
// this will return the publisherRef object
object FirebaseNodeProvider {

    var consumerDBInstance: DocumentReference? = null
    var publisherDBInstance: DocumentReference? = null
    var fieldPath: String? = null

    /**
     * create info of consumer firestore node as provided
     */
    fun createConsumerNode(
        activity: Activity?,
        consumerNodeInfo: FirebaseConsumerNodeInfo?,
        nodeCreatedListener: ListenerNodeCreated?,
    ) {
        // A null name becomes an empty string, so it does not pass the check below.
        val collectionName = consumerNodeInfo?.syncNode?.colName?.toString() ?: ""
        val docName = consumerNodeInfo?.syncNode?.docName?.toString() ?: ""
        // Overwritten even when no new reference gets created.
        fieldPath = consumerNodeInfo?.syncNode?.fieldPath

        val storeObject = FirestoreInstance.storeObject
        //creating refreence for the node info as provided
        if (!TextUtils.isEmpty(collectionName) && !TextUtils.isEmpty(docName)) {
            // If either name is empty, the earlier consumerDBInstance is kept, and the listener
            // can still be told a node was created.
            consumerDBInstance =
                storeObject?.collection(collectionName)?.document(docName)
        }
        // A null store leaves the reference null, and then no callback is made.
        if (consumerDBInstance == null) {
            return
        } else {
            if (activity != null && nodeCreatedListener != null) {
                nodeCreatedListener.nodeCreated(activity, true)
            }
        }
    }

    fun getFirebaseNodeInfo(context: Context, collection: String, document: String, nodeCreatedListener: PushNodeCreated?) {
        val storeObject = FirestoreInstance.storeObject
        //creating refreence for the node info as provided
        if (!TextUtils.isEmpty(collection) && !TextUtils.isEmpty(document)) {
            publisherDBInstance = storeObject?.collection(collection)?.document(document)
        }
        // As with the consumer node, a missing store or empty names skip the callback unless an
        // earlier reference exists.
        if (publisherDBInstance == null) {
            return
        } else {
            nodeCreatedListener?.nodeCreated(context, true)
        }
    }
}
