/*
 * Defines the one user action of the app rating sheet, a submit click.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class AppRatingActions(): Action{
	class SubmitButtonClicked(): AppRatingActions()
}
