package `in`.redbus.android.homeV2

/**
 * Home state of the Singapore and Malaysia app (see MainHomeScreenFactory.homeV2ViewModel); it keeps the
 * shared home behaviour.
 */
class HomeV2ViewModelSGMY : HomeV2ViewModel()
