/*
 * Immutable home slice of the app state, rebuilt by copy in homeReducer. It starts loading, with
 * no data, a cart count of zero and no error.
 */
package com.lorralin.kmp_activity.feature.home.redux

import com.lorralin.kmp_activity.Message
import com.lorralin.kmp_activity.feature.home.model.PersonalizedModel
import com.lorralin.kmp_activity.redux.states.AppState
import tw.geothings.rekotlin.StateType

data class HomeState(
    val status: AppState.Status = AppState.Status.LOADING,
    val perzData: PersonalizedModel? = null,
    val cartCount: Int = 0,
    val error: Message = Message.None
) : StateType
