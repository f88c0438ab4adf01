/*
 * Lists profile navigation destinations, of which PROFILE_SCREEN is the only entry.
 */
package com.lorralin.profile.myAccount.entities.states

enum class ProfileDestinations { PROFILE_SCREEN }
