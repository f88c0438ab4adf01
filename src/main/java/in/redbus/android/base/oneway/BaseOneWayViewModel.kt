package `in`.redbus.android.base.oneway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import `in`.redbus.android.common.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * View model over a [Store]: the screen dispatches actions through it and observes [state], which
 * gets every new state of the store on mainThread. Clearing the view model clears the store, its
 * side effects, their coroutines and their Rx subscriptions.
 */
abstract class BaseOneWayViewModel<S>(
    private val store: Store<S>,
    private val mainThread: ThreadExecutor,
    private val viewModelCoroutineContext: CoroutineContext,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    private val stateLiveData = MutableLiveData<S>(store.state)

    val state: LiveData<S> = stateLiveData

    private val stateSubscriber: (S) -> Unit = { newState -> mainThread.execute { stateLiveData.value = newState } }

    private val eventLiveEvent = SingleLiveEvent<EventAction>()
    private val navigateLiveEvent = SingleLiveEvent<NavigateAction>()

    /** One-off events and navigations dispatched to the store, delivered to the screen on mainThread. */
    val eventLiveData: LiveData<EventAction> get() = eventLiveEvent
    val navigateLiveData: LiveData<NavigateAction> get() = navigateLiveEvent

    init {
        store.subscribe(stateSubscriber)
        object : BaseSideEffect(store, mainThread) {
            override fun handle(action: Action) {
                when (action) {
                    is NavigateAction -> navigateLiveEvent.value = action
                    is EventAction -> eventLiveEvent.value = action
                }
            }
        }
    }

    fun dispatch(action: Action) {
        store.dispatch(action)
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(stateSubscriber)
        store.clear()
        compositeDisposable.clear()
        viewModelCoroutineContext.cancel()
    }
}
