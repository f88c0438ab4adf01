package `in`.redbus.greenride.registerprofile.RideRegistration

/**
 * Buttons of UserExistsDialog: the positive one (with whether both phone and email belong to the
 * existing user) and the negative one, for the dialog's type.
 */
interface IMergeAccDialogCallback {
    fun onPositiverClick(type: Int, isUserExistsWithPhoneAndEmail: Boolean)
    fun onNegativeClick(type: Int)
}
