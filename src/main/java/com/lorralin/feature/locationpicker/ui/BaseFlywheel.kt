/*
 * Provides lazy ViewModel delegates for activities and fragments, a default StateReserveConfig,
 * and a reflection check that a state class is an immutable data class. Each flywheelViewModels
 * call passes its block, wrapped in BaseViewModelFactory, to a viewModels delegate, typed as
 * BaseFlywheelViewModel<S>. For fragments, that delegate resolves the store owner, extras and
 * factory lazily and hands them to ViewModelLazy through createViewModelLazy. Nothing is created
 * until the returned Lazy is first read, which must happen on the main thread.
 */
package com.lorralin.feature.locationpicker.ui

import android.util.ArrayMap
import android.util.LongSparseArray
import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserveConfig
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.reflect.KCallable
import kotlin.reflect.KClass

/**
 * The block is not called here; it is captured in the factory producer and only runs if the store
 * has to create the ViewModel.
 */
@MainThread
fun <S : State> ComponentActivity.flywheelViewModels(block: () -> ViewModel): Lazy<BaseFlywheelViewModel<S>> =
	viewModels<BaseFlywheelViewModel<S>> { BaseViewModelFactory { block() } }

@MainThread
fun <S : State> Fragment.flywheelViewModels(block: () -> ViewModel): Lazy<BaseFlywheelViewModel<S>> =
	viewModels<BaseFlywheelViewModel<S>> { BaseViewModelFactory { block() } }

@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModels(
	noinline ownerProducer: () -> ViewModelStoreOwner = { this },
	noinline extrasProducer: (() -> CreationExtras)? = null,
	noinline factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
	// LazyThreadSafetyMode.NONE is enough because access is main-thread only, and the single
	// cached owner makes the store, extras and factory all come from the same owner.
	val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
	// Falls back to the owner's default extras when no producer is given or it yields nothing
	val extrasPromise: () -> CreationExtras = {
		extrasProducer?.invoke() ?: run {
			// An owner that does not implement HasDefaultViewModelProviderFactory yields null
			// here, so the extras become CreationExtras.Empty.
			val storeOwner = owner.value as? HasDefaultViewModelProviderFactory
			storeOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
		}
	}
	val factoryPromise = factoryProducer ?: {
		val storeOwner = owner.value as? HasDefaultViewModelProviderFactory
		// If the owner offers no default factory, the fragment's own default factory is used
		// instead.
		storeOwner?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory
	}

	// The store producer is a lambda so the owner's viewModelStore is only read when the Lazy is
	// first resolved.
	return createViewModelLazy(VM::class, { owner.value.viewModelStore }, extrasPromise, factoryPromise)
}

@MainThread
fun <VM : ViewModel> Fragment.createViewModelLazy(
	viewModelClass: KClass<VM>,
	storeProducer: () -> ViewModelStore,
	extrasProducer: () -> CreationExtras = { this.defaultViewModelCreationExtras },
	factoryProducer: (() -> Factory)? = null
): Lazy<VM> {
	val factoryPromise = factoryProducer ?: {
		this.defaultViewModelProviderFactory
	}

	// ViewModelLazy takes the factory before the extras, the reverse of this function's parameter
	// order.
	return ViewModelLazy(viewModelClass, storeProducer, factoryPromise, extrasProducer)
}


/**
 * Every call builds a new scope, so configs from separate calls do not share a job.
 */
internal fun getDefaultStateReserveConfig(): StateReserveConfig {
	// Exceptions thrown in the default scope are ignored
	val flywheelDefaultScope =
		CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })

	return StateReserveConfig(
		flywheelDefaultScope,
		false
	)
}

/**
 * Checks that the state class is a data class whose non-transient properties are
 * vals of immutable, non-function types; throws [IllegalArgumentException] otherwise.
 */
internal fun KClass<*>.assertImmutability() {
	val javaClass = this.java
	// Detection relies on members the compiler generates for data classes, so any class declaring
	// a synthetic copy$default, a component1 method, equals and hashCode also passes.
	require(
		javaClass.declaredMethods.any { it.name == "copy\$default" && it.isSynthetic } &&
			javaClass.declaredMethods.firstOrNull { it.name.startsWith("component1") } != null &&
			javaClass.declaredMethods.firstOrNull { it.name == "equals" } != null &&
			javaClass.declaredMethods.firstOrNull { it.name == "hashCode" } != null
	) { "State must be a data class! - $simpleName" }

	// Only fields declared directly on this class are checked, not inherited ones, and the first
	// failing field stops the check. A var ArrayList reports the var problem, because mutability
	// is tested first.
	this.java.declaredFields
		.filterNot { Modifier.isTransient(it.modifiers) }
		.forEach { prop ->
			val problem = if (!Modifier.isFinal(prop.modifiers)) {
				"State property ${prop.name} must be a val, not a var."
			} else if (isFieldOfType(prop, ArrayList::class)) {
				"You cannot use ArrayList for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
			} else if (isFieldOfType(prop, SparseArray::class)) {
				"You cannot use SparseArray for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
			} else if (isFieldOfType(prop, LongSparseArray::class)) {
				"You cannot use LongSparseArray for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
			} else if (isFieldOfType(prop, SparseArrayCompat::class)) {
				"You cannot use SparseArrayCompat for ${prop.name}.\nUse the immutable listOf(...) method instead. You can append it with `val newList = listA + listB`"
			} else if (isFieldOfType(prop, ArrayMap::class)) {
				"You cannot use ArrayMap for ${prop.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
			} else if (isFieldOfType(prop, HashMap::class)) {
				"You cannot use HashMap for ${prop.name}.\nUse the immutable mapOf(...) method instead. You can append it with `val newMap = mapA + mapB`"
			} else if (isFieldOfType(prop, Function::class, KCallable::class)) {
				"You cannot use functions inside state. Only pure data should be represented: ${prop.name}"
			} else {
				null
			}
			if (problem != null) {
				throw IllegalArgumentException("Invalid property in state $simpleName: $problem")
			}
		}
}

// True if the field's type is assignable to any of the given classes
public fun isFieldOfType(
	field: Field,
	vararg kcs: KClass<*>
) = if (kcs.isNotEmpty()) {
	// The check uses the field's declared type with isAssignableFrom, so subclasses match: a
	// LinkedHashMap field matches HashMap, but a field declared as Map holding a HashMap does not.
	kcs.any { kc ->
	(when (val type = field.type) {
		is ParameterizedType -> kc.java.isAssignableFrom(type.rawType as Class<*>)
		else -> kc.java.isAssignableFrom(type)
	})
	}
} else {
	// With no classes given, no field can match.
	false
}
