/*
 * Casts each observed value to a challenge response and, when it is non-null, logs its UI type,
 * mounts the matching challenge fragment and refreshes the shared header views. HTML challenges go
 * into the HTML container with nativeVisible set to false. OTP, single-select, multi-select and
 * OOB challenges go into the native container with it set to true. The fragment is swapped
 * synchronously before the binding is updated. An unrecognised type mounts nothing but still
 * refreshes every view.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import `in`.dortarix.trident.core.ChallengeResponse2
import `in`.dortarix.trident.core.ChallengeType
import org.json.JSONObject

/**
 * Callback function to display a new challenge.
 */
class ChallengeStateRenderer(private val activity: ChallengeActivity) : (Any?) -> Unit {

    override fun invoke(rawResponse: Any?) {
        // A value of any other type throws ClassCastException here, while null skips all the work
        // below.
        val response = rawResponse as ChallengeResponse2?
        response?.also { nnResponse ->
            JSONObject()
                .put("value", nnResponse.uiType)
                .also { activity.viewModel.analyticsTracker.trackLifecycle("trident", "info", "acs_uiType", it) }

            // Any other uiType gives null, so the current fragment stays in place.
            val fragment: Fragment? = when (nnResponse.uiType) { // ChallengeType to Fragment
                ChallengeType.OTP -> {
                    OtpFragment.newInstance(activity.binding.fragmentContainer.id)
                }

                ChallengeType.SINGLESELECT -> {
                    SingleSelectChallengeFragment()
                }

                ChallengeType.MULTISELECT -> {
                    MultiSelectChallengeFragment()
                }

                ChallengeType.OOB -> {
                    OobChallengeFragment()
                }

                ChallengeType.HTML -> {
                    WebChallengeFragment()
                }

                else -> null
            }

            // nativeVisible is set before the swap, and commitNow applies the replacement at once
            // instead of queueing it.
            fragment?.also {
                (if (nnResponse.uiType == ChallengeType.HTML) {
                    activity.viewModel.nativeVisible.value = false
                    activity.binding.htmlChallengeContainer
                } else {
                    activity.viewModel.nativeVisible.value = true
                    activity.binding.nativeChallengeContainer
                })
                    .also { container ->
                        activity.supportFragmentManager
                            .beginTransaction()
                            .replace(container.id, fragment)
                            .commitNow()
                    }
            }

            activity.binding.apply {
                // The branding zone and the divider are shown only when both logos are available
                brandingZone.setVisibleIf(
                    nnResponse.brandImage.let { it != null && !it.isEmpty() } &&
                        nnResponse.secondaryImage.let { it != null && !it.isEmpty() }
                )
                // Each logo is shown for any non-null image, even an empty one, while the zone and
                // the divider need both images to be non-empty.
                brandLogo.setVisibleIf(nnResponse.brandImage != null)
                activity.loadImage(brandLogo, nnResponse.brandImage)
                secondaryLogo.setVisibleIf(nnResponse.secondaryImage != null)
                activity.loadImage(secondaryLogo, nnResponse.secondaryImage)
                divider.setVisibleIf(
                    nnResponse.brandImage.let { it != null && !it.isEmpty() } &&
                        nnResponse.secondaryImage.let { it != null && !it.isEmpty() }
                )

                challengeHeaderText.setHtmlText(nnResponse.headerText)
                // Only the exact string "Y" shows the icon, and null hides it.
                indicatorIcon.setVisibleIf(nnResponse.infoTextIndicator == "Y")

                subtitleText.setVisibleIf(nnResponse.subtitleText != null)
                subtitleText.setHtmlText(nnResponse.subtitleText)
                // This view's text is set here, but its visibility is left unchanged.
                challengeAddInfo.setHtmlText(nnResponse.challengeAddInfo)
                additionalInfoText.setVisibleIf(nnResponse.additionalInfoText != null)
                additionalInfoText.setHtmlText(nnResponse.additionalInfoText)

                whitelistInfoZone.setVisibleIf(nnResponse.whitelistInfoText != null)
                whitelistInfoText.setHtmlText(nnResponse.whitelistInfoText)

                // The zone needs a non-null label and the showExpandableInfoTexts flag, and its
                // label and text are filled even while it stays hidden.
                whyInfoZone.setVisibleIf((nnResponse.whyInfoLabel != null) and activity.uiCustomization.showExpandableInfoTexts)
                whyInfoLabel.setHtmlText(nnResponse.whyInfoLabel)
                whyInfoText.setHtmlText(nnResponse.whyInfoText)

                expandInfoZone.setVisibleIf((nnResponse.expandInfoLabel != null) and activity.uiCustomization.showExpandableInfoTexts)
                expandInfoLabel.setHtmlText(nnResponse.expandInfoLabel)
                expandInfoText.setHtmlText(nnResponse.expandInfoText)
            }
        }
    }
}
