/*
 * Holds a database and a SQL string until an executor runs it. It then sends that string to the
 * database's query callback with an empty argument list, whatever caseIndex holds.
 */
package androidx.room

// Reports a query without bind arguments to the database's query callback.
class EmptyQueryCallbackRunnable : Runnable {
    public constructor(database: QueryInterceptorDatabase, query: String, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.database = database

        this.query = query
    }

    override public fun run() {
        when (this.caseIndex) {
            0 -> this.database.queryCallback.onQuery(this.query, emptyList())
            else -> this.database.queryCallback.onQuery(this.query, emptyList())
        }
    }

    final val database: QueryInterceptorDatabase

    final val query: String

    final val caseIndex: Int
}
