// Stand-in for ReKotlin (tw.geothings.rekotlin), which no registry here serves: a store that runs
// each dispatched action through its middleware chain and then its reducer, and tells subscribers
// the new state.
package tw.geothings.rekotlin

typealias DispatchFunction = (Action) -> Unit

typealias Reducer<State> = (action: Action, state: State?) -> State

typealias Middleware<State> = (DispatchFunction, () -> State) -> (DispatchFunction) -> DispatchFunction

interface StoreSubscriber<State> {
    fun newState(state: State)
}

open class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State,
    middleware: List<Middleware<State>> = emptyList()
) {
    var state: State = state
        private set

    private val subscribers = mutableListOf<StoreSubscriber<State>>()

    private var isDispatching = false

    // The first middleware in the list sees an action first; the last one hands it to the reducer.
    private val dispatchFunction: DispatchFunction = middleware.reversed()
        .fold({ action: Action -> reduce(action) }) { next: DispatchFunction, item ->
            item({ action -> dispatch(action) }, { this.state })(next)
        }

    fun dispatch(action: Action) {
        dispatchFunction(action)
    }

    fun subscribe(subscriber: StoreSubscriber<State>) {
        synchronized(subscribers) { subscribers.add(subscriber) }
        subscriber.newState(state)
    }

    fun unsubscribe(subscriber: StoreSubscriber<State>) {
        synchronized(subscribers) { subscribers.remove(subscriber) }
    }

    private fun reduce(action: Action) {
        val newState = synchronized(this) {
            check(!isDispatching) { "ReKotlin: reducers may not dispatch actions" }
            isDispatching = true
            try {
                reducer(action, state)
            } finally {
                isDispatching = false
            }
        }
        state = newState
        synchronized(subscribers) { subscribers.toList() }.forEach { it.newState(newState) }
    }
}
