/*
 * Downloads up to three Lottie files for one search widget animation at the same time, inside the
 * caller's scope, and raises the view model's lottieAnimationCountLoaded after each one. All files
 * go into a folder named from the animation id as topLottie.json, centerLottie.json and
 * bottomLottie.json. The call returns once every job has ended or one has failed, and a failure is
 * printed, not rethrown.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class HomeViewModelSaveHomeAnimationDataInCache1(
    val animation: PersonalizedModel.SearchWidgetAnimation,
    val viewModel: HomeViewModel
) {

    // Downloads the top, center and bottom Lottie files in parallel and counts each finished download.
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            awaitAll(
                scope.async {
                    // Top is fetched only when both the top and center values are set, so the pair
                    // loads together or not at all; for example, an empty center skips both.
                    if (!animation.topLottie.isNullOrEmpty() && !animation.centerLottie.isNullOrEmpty()) {
                        viewModel.downloadLottieAnimation(
                            AppUtils.getAppContext(),
                            animation.topLottie,
                            "lottie_animations/" + animation.id,
                            "topLottie.json"
                        )
                        // The count rises only after the download returns, so a skipped or failed
                        // file adds nothing; with all three set, it rises by three.
                        viewModel.lottieAnimationCountLoaded.value = viewModel.lottieAnimationCountLoaded.value + 1
                    }
                },
                scope.async {
                    if (!animation.topLottie.isNullOrEmpty() && !animation.centerLottie.isNullOrEmpty()) {
                        viewModel.downloadLottieAnimation(
                            AppUtils.getAppContext(),
                            animation.centerLottie,
                            "lottie_animations/" + animation.id,
                            "centerLottie.json"
                        )
                        viewModel.lottieAnimationCountLoaded.value = viewModel.lottieAnimationCountLoaded.value + 1
                    }
                },
                scope.async {
                    if (!animation.bottomLottie.isNullOrEmpty()) {
                        viewModel.downloadLottieAnimation(
                            AppUtils.getAppContext(),
                            animation.bottomLottie!!,
                            "lottie_animations/" + animation.id,
                            "bottomLottie.json"
                        )
                        viewModel.lottieAnimationCountLoaded.value = viewModel.lottieAnimationCountLoaded.value + 1
                    }
                }
            )
        } catch (e: Exception) {
            // awaitAll rethrows the first failure from a job; it is caught here and the method
            // returns normally.
            e.printStackTrace()
        }
    }
}
