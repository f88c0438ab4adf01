// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves: the Kotlin accessor of one app's Firestore.
package com.google.firebase.firestore.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

fun Firebase.firestore(app: FirebaseApp): FirebaseFirestore = FirebaseFirestore.getInstance(app)
