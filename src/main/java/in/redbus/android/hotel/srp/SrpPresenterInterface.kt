package `in`.redbus.android.hotel.srp

import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

/**
 * Declares no members of its own; every action comes from CommonPresenterActions.
 */
interface SrpPresenterInterface : CommonPresenterActions
