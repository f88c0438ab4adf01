// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: a DatabaseError as an exception.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
