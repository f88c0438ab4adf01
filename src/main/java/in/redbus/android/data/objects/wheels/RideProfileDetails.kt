package `in`.redbus.android.data.objects.wheels

/** The rider's ride profile (UserPreferences screen). No member is read or set in the tree (its screen is missing), so none is declared. */
class RideProfileDetails
