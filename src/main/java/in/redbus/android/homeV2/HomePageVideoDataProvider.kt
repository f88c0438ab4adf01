/*
 * Exposes the ViewModel's video data lookup as a function returning a flag plus nullable data.
 */
package `in`.redbus.android.homeV2

import com.lorralin.core.entities.common.HomePageVideoData

internal class HomePageVideoDataProvider(
    private val model: HomeV2ViewModel
) : Function0<Pair<Boolean, HomePageVideoData?>> {
    override fun invoke(): Pair<Boolean, HomePageVideoData?> {
        return model.getHomePageVideoData()
    }
}
