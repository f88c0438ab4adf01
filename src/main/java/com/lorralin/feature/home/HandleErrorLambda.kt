/*
 * Collects the view model's source-data flow, sends each non-null model to the view with the flag
 * true, and shows an error for a null emission or any upstream exception.
 */
package com.lorralin.feature.home

import kotlinx.coroutines.flow.catch

internal class HandleErrorLambda(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.availSourceDataUseCase.invoke()
            .catch {
                viewModel.showError("message")
            }
            .collect { personalizedModel ->
                if (personalizedModel != null) {
                    viewModel.updateView(personalizedModel, true)
                } else {
                    viewModel.showError("message")
                }
            }
    }
}
