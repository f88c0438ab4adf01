package `in`.redbus.greenride.models

/**
 * The user's values node as FirebaseDataListenerFactory reads it (DataSnapshot.getValue); no
 * caller reads a field of it yet, so none is declared.
 */
class RPoolFirebaseUserValues
