package `in`.redbus.android.data.objects.wheels

/** A page of the rider's saved routes (UserPreferences screen). No member is read or set in the tree (its screen is missing), so none is declared. */
class MinifiedRoutesResponse
