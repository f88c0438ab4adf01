// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: hears the whole value at a location.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
