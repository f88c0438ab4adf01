/*
 * Delivers a statement's SQL text and its cached bind arguments to the statement's query callback
 * when an executor runs it, with the same call for every caseIndex value.
 */
package androidx.room

// Reports the statement's SQL and cached bind arguments to its query callback.
class QueryCallbackRunnable : Runnable {
    public constructor(statement: QueryInterceptorStatement, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.statement = statement
    }

    override public fun run() {
        when (this.caseIndex) {
            // bindArgsCache is read from the statement only when run executes, not when the
            // runnable is constructed.
            0 -> this.statement.queryCallback.onQuery(this.statement.sqlStatement, this.statement.bindArgsCache)
            1 -> this.statement.queryCallback.onQuery(this.statement.sqlStatement, this.statement.bindArgsCache)
            2 -> this.statement.queryCallback.onQuery(this.statement.sqlStatement, this.statement.bindArgsCache)
            3 -> this.statement.queryCallback.onQuery(this.statement.sqlStatement, this.statement.bindArgsCache)
            else -> this.statement.queryCallback.onQuery(this.statement.sqlStatement, this.statement.bindArgsCache)
        }
    }

    final val statement: QueryInterceptorStatement

    final val caseIndex: Int
}
