/*
 * Enumerates four screen kinds; ordinals follow declaration order, HELP first.
 */
package com.lorralin.profile.myAccount.entities.states

enum class SCREEN_TYPE { HELP, MY_BOOKING, HOME, PROMOS }
