package `in`.redbus.android.homeV2

/**
 * Home state of the Indonesia app (see MainHomeScreenFactory.homeV2ViewModel); it keeps the
 * shared home behaviour.
 */
class HomeV2ViewModelIDN : HomeV2ViewModel()
