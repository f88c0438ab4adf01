/*
 * Provides lazy ViewModel delegates for activities and fragments that pass a caller-supplied
 * creation block to BaseViewModelFactory and type the result as BaseFlywheelViewModel<S>. It also
 * offers a default StateReserveConfig whose coroutine scope sends uncaught exceptions to
 * Crashlytics. A reflection check rejects a state class unless it is a data class whose
 * non-transient fields are final and not mutable collections or functions.
 */
package com.lorralin.core.base.flywheel

import android.util.ArrayMap
import android.util.LongSparseArray
import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserveConfig
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scoped to this activity; the block is kept unevaluated (noinline) and handed to the factory.
 */
@MainThread
inline fun <reified S : State> ComponentActivity.flywheelViewModels(
    noinline block: () -> ViewModel
) = viewModels<BaseFlywheelViewModel<S>> { BaseViewModelFactory(block) }

/**
 * Scoped to the host activity, so fragments of the same activity asking for the same ViewModel
 * class share one instance.
 */
@MainThread
inline fun <reified S : State> Fragment.activityFlywheelViewModels(
    noinline block: () -> ViewModel
) = activityViewModels<BaseFlywheelViewModel<S>> { BaseViewModelFactory(block) }

/**
 * Scoped to this fragment alone, unlike activityFlywheelViewModels.
 */
@MainThread
inline fun <reified S : State> Fragment.flywheelViewModels(
    noinline block: () -> ViewModel
) = viewModels<BaseFlywheelViewModel<S>> { BaseViewModelFactory(block) }

/**
 * Being a getter, every read builds a new handler and a new scope rather than reusing one.
 */
val defaultStateReserveConfig: StateReserveConfig get() {
    val exceptionHandler = CoroutineExceptionHandler { _, ex ->
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
    // SupervisorJob keeps one failed child coroutine from cancelling its siblings, and Default
    // runs work off the main thread.
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    return StateReserveConfig(reserveScope = coroutineScope, false)
}

// Checks whether the field's type (or its raw type) is a subtype of the first given class
internal inline fun Field.isOfType(vararg kcs: KClass<*>) = kcs
    .takeIf { it.isNotEmpty() }
    ?.get(0)?.java
    ?.run {
        // For example, a field declared HashMap<String, Int> has a ParameterizedType whose raw
        // type is HashMap, so the check below still matches.
        val type = this@isOfType.type

        when (type) {
            is ParameterizedType -> {
                isAssignableFrom(type.rawType as Class<*>)
            }
            else -> {
                // Only the declared field type is checked, so a List field holding an ArrayList at
                // runtime passes.
                isAssignableFrom(type as Class<*>)
            }
        }
    } ?: false

private fun assertImmutability(kc: KClass<*>) {
    val javaClass = kc.java
    // A data class has a synthetic copy$default as well as component1, equals and hashCode
    val isDataClass = javaClass.declaredMethods.any { it.name == "copy\$default" && it.isSynthetic } &&
        javaClass.declaredMethods.firstOrNull { it.name.startsWith("component1") } != null &&
        javaClass.declaredMethods.firstOrNull { it.name == "equals" } != null &&
        javaClass.declaredMethods.firstOrNull { it.name == "hashCode" } != null
    // require throws IllegalArgumentException with this message when the test fails.
    require(isDataClass) { "State must be a data class! - ${kc.simpleName}" }

    // declaredFields covers only this class's own fields, not inherited ones; transient fields are
    // skipped entirely.
    kc.java.declaredFields
        .filterNot { Modifier.isTransient(it.modifiers) }
        .forEach { prop ->
            val message = when {
                // A Kotlin val compiles to a final field and a var to a non-final one.
                !Modifier.isFinal(prop.modifiers) ->
                    "State property ${prop.name} must be a val, not a var."
                prop.isOfType(ArrayList::class) ->
                    "You cannot use ArrayList for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                prop.isOfType(SparseArray::class) ->
                    "You cannot use SparseArray for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                prop.isOfType(LongSparseArray::class) ->
                    "You cannot use LongSparseArray for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                prop.isOfType(SparseArrayCompat::class) ->
                    "You cannot use SparseArrayCompat for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                prop.isOfType(ArrayMap::class) ->
                    "You cannot use ArrayMap for ${prop.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
                // Subclasses also match, so a LinkedHashMap field is rejected here too.
                prop.isOfType(HashMap::class) ->
                    "You cannot use HashMap for ${prop.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
                // Lambda-typed properties such as () -> Unit compile to Function0 and similar
                // interfaces, which extend kotlin.Function.
                prop.isOfType(Function::class) || prop.isOfType(KCallable::class) ->
                    "You cannot use functions inside state. Only pure data should be represented: ${prop.name}"
                else -> null
            }
            // Only the first matching rule produces a message, and the first bad field stops the
            // whole check.
            if (message != null) {
                throw IllegalArgumentException("Invalid property in state ${kc.simpleName}: $message")
            }
        }
}
