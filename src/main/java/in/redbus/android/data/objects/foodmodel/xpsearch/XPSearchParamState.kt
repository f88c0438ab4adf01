package `in`.redbus.android.data.objects.foodmodel.xpsearch

/**
 * All search related params
 * */
data class XPSearchParamState(
    var params: XPSearchParams,
    var filterState: FilterState,
    var selectedCategs: MutableSet<Int>,
    var metadataRequired: Boolean = true
)
