package `in`.redbus.android.data.objects.wheels

/** The ride settings sent by saveUserPreferences. No member is read or set in the tree (its screen is missing), so none is declared. */
class ProfileSettings
