/*
 * Bundles an Advertisement with its optional template images, styled texts and container style.
 */
package com.garvevo.internal

/**
 * Only advertisement is non-null.
 */
internal data class TemplateAd(
		val advertisement: Advertisement,
		val templateID: String?,
		val bannerImg: ImgAndStyle?,
		val title: TextAndStyle?,
		val heading: TextAndStyle?,
		val subHeading: TextAndStyle?,
		val cta: TextAndStyle?,
		val ctaType: String?,
		val logo: ImgAndStyle?,
		val containerStyle: ContainerStyle?
)
