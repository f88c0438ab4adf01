package `in`.redbus.android.deferreddeeplink

/**
 * Retrofit service of deferred deep link data submission. The code calls no endpoint of it.
 */
interface DeferredDeeplinkDataSubmissionService
