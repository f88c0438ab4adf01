/*
 * Holds one category's id, title, description and small and large image URLs as mutable
 * properties.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

data class CategoryModel(
    var categoryId: String,
    var title: String,
    var description: String,
    var smallImageUrl: String,
    var largeImageUrl: String
)
