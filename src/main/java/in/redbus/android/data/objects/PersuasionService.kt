package `in`.redbus.android.data.objects

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The persuasion tags of the search results, keyed by tag id.
 */
interface PersuasionService {

    @GET
    fun getAllPersuasionTag(@Url url: String): Single<HashMap<String, PersuasionTag>?>
}
