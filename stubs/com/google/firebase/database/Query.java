// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: a read of one location, optionally ordered by a child and cut to its last entries.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final int limitToLast;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.limitToLast = limitToLast;
    }

    /**
     * A second orderByChild call replaces the first here, where Firebase throws for combined
     * orderBy calls.
     */
    public Query orderByChild(String path) {
        return new Query(database, this.path, path, limitToLast);
    }

    /**
     * A limit of zero or below means no limit here; Firebase throws for a non-positive limit or
     * for setting one twice.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, orderByChild, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new Registration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new Registration(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new Registration(this, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    DataSnapshot snapshot(Object value) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        // The ordering and limit only shape getChildren: getValue still gives every child, whereas
        // a Firebase query snapshot holds only the children the query selects.
        return new DataSnapshot(getRef(), key, value, orderedKeys(value));
    }

    private List<String> orderedKeys(Object value) {
        if (!(value instanceof Map) || (orderByChild == null && limitToLast <= 0)) {
            return null;
        }
        final Map<?, ?> children = (Map<?, ?>) value;
        List<String> keys = new ArrayList<>();
        for (Object key : children.keySet()) {
            keys.add((String) key);
        }
        if (orderByChild != null) {
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    return compareValues(childValue(children.get(first)), childValue(children.get(second)));
                }
            });
        }
        if (limitToLast > 0 && keys.size() > limitToLast) {
            keys = new ArrayList<>(keys.subList(keys.size() - limitToLast, keys.size()));
        }
        return keys;
    }

    private Object childValue(Object child) {
        Object value = child;
        for (String key : Values.split(orderByChild)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /** Missing values first, then booleans, numbers and strings, each in natural order. */
    private static int compareValues(Object first, Object second) {
        // Ties, including any two map values, compare equal and keep write order, whereas Firebase
        // breaks ties by key.
        int rank = Integer.compare(rank(first), rank(second));
        if (rank != 0) {
            return rank;
        }
        if (first instanceof Boolean) {
            return ((Boolean) first).compareTo((Boolean) second);
        }
        if (first instanceof Number) {
            return Double.compare(((Number) first).doubleValue(), ((Number) second).doubleValue());
        }
        if (first instanceof String) {
            return ((String) first).compareTo((String) second);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }

    static final class Registration {
        final Query query;
        final Object listener;
        private final boolean once;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        /** The first event: the current value, or every current child as added. */
        Runnable first(final Object value) {
            return new Runnable() {
                @Override
                public void run() {
                    if (listener instanceof ValueEventListener) {
                        if (once) {
                            query.database.unregister(Registration.this);
                        }
                        ((ValueEventListener) listener).onDataChange(query.snapshot(value));
                    } else {
                        childEvents(null, value).run();
                    }
                }
            };
        }

        Runnable changed(Object before, final Object after) {
            if (before == null ? after == null : before.equals(after)) {
                return null;
            }
            if (listener instanceof ValueEventListener) {
                if (once) {
                    return null;
                }
                return new Runnable() {
                    @Override
                    public void run() {
                        ((ValueEventListener) listener).onDataChange(query.snapshot(after));
                    }
                };
            }
            return childEvents(before, after);
        }

        /**
         * Child events ignore the query's order and limit, report previous keys in write order and
         * never call onChildMoved, unlike Firebase.
         */
        private Runnable childEvents(final Object before, final Object after) {
            return new Runnable() {
                @Override
                public void run() {
                    ChildEventListener childListener = (ChildEventListener) listener;
                    Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
                    Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
                    DatabaseReference ref = query.getRef();
                    String previous = null;
                    for (Map.Entry<?, ?> entry : now.entrySet()) {
                        String key = (String) entry.getKey();
                        DataSnapshot child = new DataSnapshot(ref.child(key), key, entry.getValue(), null);
                        if (!old.containsKey(key)) {
                            childListener.onChildAdded(child, previous);
                        } else if (!old.get(key).equals(entry.getValue())) {
                            childListener.onChildChanged(child, previous);
                        }
                        previous = key;
                    }
                    for (Map.Entry<?, ?> entry : old.entrySet()) {
                        String key = (String) entry.getKey();
                        if (!now.containsKey(key)) {
                            childListener.onChildRemoved(new DataSnapshot(ref.child(key), key, entry.getValue(), null));
                        }
                    }
                }
            };
        }
    }
}
