/*
 * Builds lazy BaseFlywheelViewModel delegates whose factory, BaseViewModelFactory, wraps a
 * caller-supplied ViewModel block, scoped to an activity, a fragment, or a fragment's host
 * activity. It also checks state classes by reflection: assertImmutability requires a data-class
 * shape and rejects var fields and mutable-collection or function-typed fields, using
 * isFieldAssignable for each type test. defaultStateReserveConfig supplies a coroutine scope that
 * reports uncaught failures to Crashlytics.
 */
package com.lorralin.feature.ondcAuto.base

import android.util.ArrayMap
import android.util.LongSparseArray
import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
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

@MainThread
fun <S : State> ComponentActivity.flywheelViewModels(
    block: () -> ViewModel
): Lazy<BaseFlywheelViewModel<S>> {
    // The cast is unchecked because S is erased; the store, factory and extras lambdas run only on
    // first access to the delegate, not when it is declared.
    return ViewModelLazy(
        BaseFlywheelViewModel::class as KClass<BaseFlywheelViewModel<S>>,
        { viewModelStore },
        { BaseViewModelFactory(block) },
        { defaultViewModelCreationExtras }
    )
}

@MainThread
fun <S : State> Fragment.flywheelViewModels(
    block: () -> ViewModel
): Lazy<BaseFlywheelViewModel<S>> {
    // createViewModelLazy takes extras before the factory, the reverse of ViewModelLazy's order
    // above.
    return createViewModelLazy(
        BaseFlywheelViewModel::class  as KClass<BaseFlywheelViewModel<S>>,
        { this.viewModelStore },
        { defaultViewModelCreationExtras },
        { BaseViewModelFactory(block) }
    )
}

/**
 * Only the first class in kcs is tested and any others are ignored, while an empty kcs gives
 * false; for example, a field declared as ArrayList matches ArrayList::class, but a field declared
 * as List does not.
 */
fun isFieldAssignable(field: Field, vararg kcs: KClass<out Any?>): Boolean {
    return if (kcs.isNotEmpty()) {
        val kc = kcs[0]
        when (val genericType = field.type) {
            is ParameterizedType -> {
                kc.java.isAssignableFrom(genericType.rawType as Class<*>)
            }
            else -> {
                kc.java.isAssignableFrom(genericType)
            }
        }
    } else {
        false
    }
}

/**
 * Data-class detection is a heuristic over declared method names, so a hand-written class with the
 * same methods would also pass.
 */
fun KClass<*>.assertImmutability() {
    // A data class has a synthetic copy$default plus componentN, equals and hashCode methods
    val isDataClass = java.declaredMethods.any { it.name == "copy\$default" && it.isSynthetic } &&
        java.declaredMethods.any { it.name.startsWith("component1") } &&
        java.declaredMethods.any { it.name == "equals" } &&
        java.declaredMethods.any { it.name == "hashCode" }
    require(isDataClass) {
        "State must be a data class! - $simpleName"
    }

    // Transient fields are skipped, and the first invalid field in declaredFields order throws, so
    // later fields go unchecked.
    java.declaredFields
        .filterNot { Modifier.isTransient(it.modifiers) }
        .forEach { prop ->
            when {
                // The var check comes first, so a var ArrayList field reports the var message
                // rather than the ArrayList one.
                !Modifier.isFinal(prop.modifiers) -> "State property ${prop.name} must be a val, not a var."
                isFieldAssignable(prop, ArrayList::class) ->
                    "You cannot use ArrayList for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                isFieldAssignable(prop, SparseArray::class) ->
                    "You cannot use SparseArray for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                isFieldAssignable(prop, LongSparseArray::class) ->
                    "You cannot use LongSparseArray for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                isFieldAssignable(prop, SparseArrayCompat::class) ->
                    "You cannot use SparseArrayCompat for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
                isFieldAssignable(prop, ArrayMap::class) ->
                    "You cannot use ArrayMap for ${prop.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
                // Subclasses count too, so a LinkedHashMap field is rejected here as a HashMap.
                isFieldAssignable(prop, HashMap::class) ->
                    "You cannot use HashMap for ${prop.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
                // Lambda-typed fields such as Function1 are subtypes of Function, so they match
                // here.
                isFieldAssignable(prop, Function::class) || isFieldAssignable(prop, KCallable::class) ->
                    "You cannot use functions inside state. Only pure data should be represented: ${prop.name}"
                else -> null
            }?.let {
                throw IllegalArgumentException("Invalid property in state $simpleName: $it")
            }
        }
}

@MainThread
fun <S : State> Fragment.activityFlywheelViewModels(
    block: () -> ViewModel
): Lazy<BaseFlywheelViewModel<S>> {
    // requireActivity throws if the fragment is not attached when the delegate is first read.
    return createViewModelLazy(
        BaseFlywheelViewModel::class  as KClass<BaseFlywheelViewModel<S>>,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { BaseViewModelFactory(block) }
    )
}

/**
 * Each read builds a new scope; the SupervisorJob keeps one child's failure from cancelling its
 * siblings.
 */
val defaultStateReserveConfig: StateReserveConfig
    get() = StateReserveConfig(
        CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler{ _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }),
        false
    )
