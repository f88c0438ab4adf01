/*
 * Bundles one parsed ad response: the advertisements, optional template id and template ads,
 * response info, font map, success count and optional snackbar data.
 */
package com.garvevo.internal

import com.garvevo.model.AdResponseInfo

internal class CacheWrapper(
    val advertisement: List<Advertisement>,
    val templateId: String?,
    val templateAd: List<TemplateAd>?,
    val adResponseInfo: AdResponseInfo,
    val fontMap: Map<String, String>,
    val successAdCount: Int = 0,
    val snackbarData: SnackbarData? = null
)
