/*
 * Wraps a Realtime Database error's code and message as a FirebaseDataError.
 */
package `in`.redbus.greenride.firebaseDatabase

import com.google.firebase.database.DatabaseError

object FirebaseDataExceptionParser {
    fun parseDatabaseError(databaseError: DatabaseError): FirebaseDataError =
        FirebaseDataError.DatabaseFailure(databaseError.code, databaseError.message)
}
