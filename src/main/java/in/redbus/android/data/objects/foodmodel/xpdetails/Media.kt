/*
 * Describes one media entry by type, URL, title, tag and priority, with an active flag.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class Media(
    var description: String,
    var isActive: Boolean,
    var mediaID: Int,
    var priority: Int,
    var tag: String,
    var title: String,
    var type: String,
    var url: String
)
