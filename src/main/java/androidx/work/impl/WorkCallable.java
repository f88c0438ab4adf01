/*
 * Packs three unrelated callables into one class: kind picks which one runs, and owner, first and
 * second are cast to that branch's types. Kind 0 loads a work spec and its tags from the
 * processor's database. Kind 1 runs a caller's transaction function against a wrapped core
 * transaction. Any other kind starts a transaction through the client's field j. The fields are
 * set once in the constructor, so an instance can only run the branch it was built for.
 */
package androidx.work.impl;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.TransactionOptions;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Function;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public WorkCallable(Object owner, Object first, int kind, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    // Runs one of several merged callables, selected by kind.
    @Override // java.util.concurrent.Callable
    public final Object call() throws FirebaseFirestoreException {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (i) {
            case 0:
                Processor processor = (Processor) owner;
                // The caller's list is filled as a side effect, so the tags reach the caller
                // alongside the returned spec.
                ArrayList arrayList = (ArrayList) first;
                String workSpecId = (String) second;
                WorkDatabase workDatabase = processor.f;
                // The tags are added to the list before the spec itself is read.
                arrayList.addAll(workDatabase.workTagDao().getTagsForWorkSpecId(workSpecId));
                return workDatabase.workSpecDao().getWorkSpec(workSpecId);
            case 1:
                FirebaseFirestore firebaseFirestore = (FirebaseFirestore) owner;
                Transaction.Function function = (Transaction.Function) first;
                com.google.firebase.firestore.core.Transaction transaction = (com.google.firebase.firestore.core.Transaction) second;
                // getClass() here only forces a null check, so a null owner fails before the
                // transaction wrapper is built.
                firebaseFirestore.getClass();
                return function.apply(new Transaction(transaction, firebaseFirestore));
            default:
                FirestoreClient firestoreClient = (FirestoreClient) owner;
                TransactionOptions transactionOptions = (TransactionOptions) first;
                Function updateFunction = (Function) second;
                // The client's own d field is passed with the caller's options and update
                // function, and the result is returned unchanged.
                return firestoreClient.j.transaction(firestoreClient.d, transactionOptions, updateFunction);
        }
    }
}
