package `in`.redbus.android.base.flywheel

import com.alrovex.flywheel.State

/**
 * A lightweight abstract base class for simple side effects.
 *
 * @param S The specific subtype of [State] the effect is designed to observe.
 */
public abstract class GenericSimpleSideEffect<S : State>() {
    /**
     * Computed on first access; anonymous subclasses get the fallback tag.
     */
    val TAG by lazy { this::class.simpleName ?: "GenericSimpleSideEffect" }

}
