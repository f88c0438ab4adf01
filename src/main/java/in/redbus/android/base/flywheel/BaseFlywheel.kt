/*
 * Supplies lazy delegates that fetch a BaseFlywheelViewModel from an activity's, a fragment's or a
 * host activity's ViewModel store, each built by BaseViewModelFactory around the caller's block.
 * It also offers a reflection check that a state class is a data class holding only immutable,
 * pure-data fields, and a default StateReserveConfig. The delegates do nothing until their value
 * is first read.
 */
package `in`.redbus.android.base.flywheel

import android.util.ArrayMap
import android.util.LongSparseArray
import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserveConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.redbus.android.di.BaseViewModelFactory
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import kotlin.Function
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@MainThread
inline fun <reified S : State> ComponentActivity.flywheelViewModels(noinline block: () -> ViewModel): Lazy<BaseFlywheelViewModel<S>> {
    // The factory lambda is used only when the store has no instance yet, so block runs at most
    // once per store.
    return ViewModelLazy(
        BaseFlywheelViewModel::class as KClass<BaseFlywheelViewModel<S>>,
        { this.viewModelStore },
        { BaseViewModelFactory(block) },
        { this.defaultViewModelCreationExtras })
}

@MainThread
inline fun <reified S : State> Fragment.flywheelViewModels(noinline block: () -> ViewModel): Lazy<BaseFlywheelViewModel<S>> {
    val factoryPromise = { BaseViewModelFactory(block) }
    // The owner is the fragment itself, held without synchronization because these lambdas run on
    // the main thread.
    val ownerProducer = lazy(LazyThreadSafetyMode.NONE) { this }
    // Falls back to CreationExtras.Empty when the owner does not supply default extras.
    val extrasProducer = { (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }

    return createViewModelLazy(BaseFlywheelViewModel::class as KClass<BaseFlywheelViewModel<S>>,
        { ownerProducer.value.viewModelStore },
        extrasProducer,
        factoryPromise)
}

// Only the first of the given classes is checked.
fun Field.fieldTypeMatches(vararg kclass: KClass<*>): Boolean {
    if (kclass.isEmpty()) return false
    // Generic types such as List<String> arrive as ParameterizedType, so their raw class is
    // compared. A field matches if its declared type is the given class or a subtype. A field
    // declared List is not matched by ArrayList even if it holds one, while a field declared
    // ArrayList<String> is.
    return if (type is ParameterizedType) {
        kclass[0].java.isAssignableFrom((this.type as ParameterizedType).rawType as Class<*>)
    } else {
        kclass[0].java.isAssignableFrom(this.type)
    }
}

fun assertImmutability(kclass: KClass<*>) {
    // State must be a data class.
    val dataClass = kclass.java.run {
        // A data class is recognised by its generated members: the synthetic copy$default helper,
        // component1, equals and hashCode.
        declaredMethods.any { it.name == "copy\$default" && it.isSynthetic }
                && declaredMethods.any { it.name.startsWith("component1") }
                && declaredMethods.any { it.name == "equals" }
                && declaredMethods.any { it.name == "hashCode" }
    }
    if (!dataClass) {
        throw IllegalArgumentException("State must be a data class! - ${kclass.simpleName}")
    }

    // Assert that variables are immutable.
    val problem = kclass.java.declaredFields
        .filter { !Modifier.isTransient(it.modifiers) } // Ignore transient
        .firstNotNullOfOrNull { field ->
            if (!Modifier.isFinal(field.modifiers)) {
                // Checks run in this order and stop at the first failing field, so a var ArrayList
                // reports only the var message.
                return@firstNotNullOfOrNull "State property ${field.name} must be a val, not a var."
            }

            if (field.fieldTypeMatches(ArrayList::class)) {
                return@firstNotNullOfOrNull "You cannot use ArrayList for ${field.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
            }
            if (field.fieldTypeMatches(SparseArray::class)) {
                return@firstNotNullOfOrNull "You cannot use SparseArray for ${field.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
            }
            if (field.fieldTypeMatches(LongSparseArray::class)) {
                return@firstNotNullOfOrNull "You cannot use LongSparseArray for ${field.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
            }
            if (field.fieldTypeMatches(SparseArrayCompat::class)) {
                return@firstNotNullOfOrNull "You cannot use SparseArrayCompat for ${field.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
            }
            if (field.fieldTypeMatches(ArrayMap::class)) {
                return@firstNotNullOfOrNull "You cannot use ArrayMap for ${field.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
            }
            if (field.fieldTypeMatches(HashMap::class)) {
                return@firstNotNullOfOrNull "You cannot use HashMap for ${field.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
            }
            // Kotlin function types compile to FunctionN interfaces that extend kotlin.Function,
            // so lambda-typed fields are caught here.
            if (field.fieldTypeMatches(Function::class) || field.fieldTypeMatches(KCallable::class)) {
                return@firstNotNullOfOrNull "You cannot use functions inside state. Only pure data should be represented: ${field.name}"
            }

            return@firstNotNullOfOrNull null
        }

    // Only the first problem found is reported, prefixed with the class's simple name.
    if (problem != null) {
        val className = kclass.simpleName
        throw IllegalArgumentException("Invalid property in state $className: $problem")
    }
}

@MainThread
inline fun <reified S : State> Fragment.activityFlywheelViewModels(noinline block: () -> ViewModel): Lazy<BaseFlywheelViewModel<S>> {
    // This uses the host activity's store, so fragments of one activity share the instance.
    // requireActivity throws if the fragment is detached when the value is first read.
    return createViewModelLazy(BaseFlywheelViewModel::class as KClass<BaseFlywheelViewModel<S>>,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { BaseViewModelFactory(block) })

}

/**
 * As a getter, each read builds a new config with its own scope.
 */
val defaultStateReserveConfig: StateReserveConfig
    get() {
        // SupervisorJob keeps one failed child from cancelling its siblings, and the handler
        // records uncaught exceptions in Crashlytics.
        val coroutineScope = CoroutineScope(
            SupervisorJob() +
                    Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                FirebaseCrashlytics.getInstance().recordException(throwable)
            })
        return StateReserveConfig(coroutineScope, false)
    }
