/*
 * Requests ads for a set of placement contexts and turns the server's JSON reply into ad models
 * that can be cached. serveAd runs on an executor. It builds a Request and answers from
 * Injector.cache when that request is already stored. Otherwise it posts to the serve-ad endpoint,
 * walks each requested context id inside the data object, and sorts image or GIF ads into a plain
 * list or a template list. The private parse extensions fill the text, image and style parts, and
 * write each text field's font into one fieldStyles map shared by the whole response. Results go
 * to callback as a CacheWrapper and, on most paths, to adInfoCallback as the lists of succeeded
 * and failed context ids.
 */
package com.garvevo.internal

import com.garvevo.GarveVoRuntimeException
import com.garvevo.AuthParam
import com.garvevo.PlacementContext
import com.garvevo.internal.network.NetworkManager
import com.garvevo.model.AdResponseInfo
import org.json.JSONObject

/**
 * Holds no mutable state of its own. Every working list and the fieldStyles map are locals of a
 * single run, so concurrent serveAd calls do not share parse state.
 */
internal object FetchAd {
    const val TAG = "ADTECHLOG"

    /**
     * Reads an image block. A null receiver, or a missing or blank t_width or t_height, gives 0,
     * and a missing t_url gives "". A non-numeric size such as "12px" makes toInt throw
     * NumberFormatException, which the generic catch in serveAd reports as a failure result.
     */
    private fun JSONObject?.parseImgAndStyle(): ImgAndStyle {
        val imgUrl = this?.optString("t_url") ?: ""
        val imgWidth = this?.optString("t_width")?.takeIf { it.isNotBlank() }?.toInt() ?: 0
        val imgHeight = this?.optString("t_height")?.takeIf { it.isNotBlank() }?.toInt() ?: 0

        return ImgAndStyle(imgUrl, imgWidth, imgHeight)
    }

    /**
     * Reads a text block together with its nested t_style. Every missing key or block yields "",
     * so a null receiver returns a TextAndStyle with only fieldName set. The font family is also
     * written into fieldStyles under fieldName. serveAd passes one map for the whole response, so
     * a later context's "title" overwrites an earlier one.
     */
    private fun JSONObject?.parseTextAndStyle(fieldName: String, fieldStyles: MutableMap<String, String>): TextAndStyle {
        val text = this?.optString("t_text") ?: ""
        val url = this?.optString("t_url") ?: ""
        val textStyle = this?.optJSONObject("t_style")
        val fontName = textStyle?.optString("t_font_family") ?: ""
        val fontSize = textStyle?.optString("t_font_size") ?: ""
        val fontWeight = textStyle?.optString("t_font_weight") ?: ""
        val color = textStyle?.optString("t_color") ?: ""
        val bgColor = textStyle?.optString("t_background_color") ?: ""
        //LOCAL CACHE
        fieldStyles[fieldName] = fontName
        //LOCAL CACHE
        return TextAndStyle(fieldName, text, url, fontName, fontWeight, color, fontSize, bgColor)
    }

    /**
     * Maps a ctxEngJs object into engagement rules. Absent keys fall back to the org.json
     * defaults: "" for strings, 0 for the int counters and false for closed. A missing
     * dailyViewCount therefore reads as 0 views.
     */
    fun getCtxEngagement(jsonObj: JSONObject): SnackbarEngRules{
        return SnackbarEngRules(jsonObj.optString("contextId"), jsonObj.optInt("lastSeenOn"), jsonObj.optInt("lastClickedOn"), jsonObj.optInt("dailyViewCount"), jsonObj.optInt("dailyClickCount"), jsonObj.optString("lastUpdatedOn"), jsonObj.optBoolean("closed",))
    }

    /**
     * Takes all placement context ids in one request. Both callbacks run on the executor thread,
     * not the caller's. callback receives the CacheWrapper or a failure. adInfoCallback receives
     * only successes, and is skipped on an empty body or a caught exception.
     */
    fun serveAd(
        placementContextInfo: PlacementContext,
        authParam: AuthParam,
        callback: AdCallback<CacheWrapper>,
        adInfoCallback: AdCallback<AdResponseInfo>,
        searchContext: JSONObject?=null
    ) {
        // Everything below runs off the calling thread, including the network I/O and the JSON
        // parsing.
        executor.execute(object : Runnable {
            override fun run() {
                val request = Request.createFrom(placementContextInfo, authParam, searchContext)

                // The cache is keyed by the Request built from the same placement, auth and search
                // context, so identical calls share one entry.
                val cache = Injector.cache.get(request)

                // Return from cache if exists
                if (cache != null) {
                    // A hit skips the network entirely and reports the stored AdResponseInfo again
                    // through adInfoCallback.
                    callback.onResponse(Result.success(cache))
                    adInfoCallback.onResponse(Result.success(cache.adResponseInfo))
                    return
                }

                try {
                    // Posts the request body as a string. Failures here surface as exceptions,
                    // which the catch blocks at the end handle.
                    val response = NetworkManager.post(
                        EndPoint.SERVE_AD, request.body.toString(),
                        request.headers
                    )


                    val localStorage = Injector.localStorage

                    val ads = ArrayList<Advertisement>()
                    val templateAds = ArrayList<TemplateAd>()
                    // A copy of the requested ids. Its size is the total used in the all-failed
                    // check after the loop.
                    val contexts = ArrayList<String>(placementContextInfo.contextId)
                    val successList = ArrayList<String>()
                    val failureList = ArrayList<String>()
                    // Overwritten by every context that has a jsonAd, so the template_id of the
                    // last such context goes into the CacheWrapper.
                    var templateId: String? = null
                    val totalContextRequested = contexts.size

                    // A null or blank body is reported below as a failure through callback.
                    val responseStr = response.responseString

                    //LOCAL CACHE
                    val fieldStyles = mutableMapOf<String, String>()
                    //LOCAL CACHE

                    if (responseStr.isNullOrBlank()) {
                        // Only callback is told here; adInfoCallback gets nothing on this path.
                        callback.onResponse(Result.failure(Throwable("Failed to get Ad. Error:  empty response")))
                        return
                    }

                    val jsonObject = JSONObject(responseStr)

                    // get throws JSONException when "data" is missing, and the generic catch
                    // reports that as a failure. A present but non-object value fails the cast and
                    // is reported the same way.
                    val responseObj = jsonObject.get("data") as JSONObject?
                    if (responseObj != null) {
                        // The user ad id is persisted under "user_ad_id" before any context is
                        // parsed, so it is kept even if later parsing throws.
                        if (responseObj.has("usradid")) {
                            val usrAdId = responseObj.getString("usradid") ?: "".trim()
                            localStorage.save("user_ad_id", usrAdId)

                        }
                    }

                    // These four values are shared across all contexts. A snackbar flag set by any
                    // context stays set. The styles, CTA list and engagement rule keep whichever
                    // context set them last.
                    var isSnackbar = false
                    var snackbarStyles: SnackbarStyle? = null
                    var ctaList: ArrayList<SnackbarCta>? = null
                    var contextEngagementRule: SnackbarEngRules? = null
                    // A context missing from data lands in neither successList nor failureList. A
                    // context with "error" is still parsed further, so one that also carries an
                    // IMG or GIF jsonAd lands in both lists.
                    contexts.forEach { contextId ->


                        val contextObj = responseObj?.optJSONObject(contextId)

                        if (contextObj != null) {
                            if (contextObj.has("error")) {
                                failureList.add(contextId)
                            }

                            if (contextObj.has("ctxEngJs")) {
                                val ctxEngObj = contextObj.getJSONObject("ctxEngJs")
                                val engRules = getCtxEngagement(ctxEngObj)
                                contextEngagementRule = engRules
                                // The storage key always uses the first requested context id, not
                                // the current one. If two contexts carry ctxEngJs, the later one
                                // overwrites the same key.
                                localStorage.save("snackbar_eng_${placementContextInfo.contextId[0]}", Injector.snackbarSerializer.fromEngagementRules(engRules))

                            }
                            if (contextObj.has("jsonAd")) {
                                val viewabilityObj = contextObj.optJSONObject("viewabilityConfig")
                                // The "50" default applies only when viewabilityConfig is absent.
                                // A config without itemVisiblePercentThreshold yields "" from
                                // optString.
                                val viewPerThreshold = viewabilityObj?.optString("itemVisiblePercentThreshold") ?: "50"
                                // The cast fails for a non-object jsonAd. Below, getString throws
                                // when width or height is missing, and toInt throws on non-numeric
                                // text. Each of these aborts the whole response into the failure
                                // callback, not just this context.
                                val jsonAd = contextObj.get("jsonAd") as JSONObject?
                                val width = jsonAd?.getString("width")?.toInt() ?: 0
                                val height = jsonAd?.getString("height")?.toInt() ?: 0
                                val content_url = jsonAd?.optString("content_url")
                                var ad_track_id = jsonAd?.optString("ad_track_id")

                                // The cookie segment replaces the body's ad_track_id and keeps its
                                // name. For example, "a=1; _adck_id=xyz; Path=/" gives "
                                // _adck_id=xyz". If no segment contains "_adck_id", it becomes "".
                                if (response.responseHeaders.containsKey("set-cookie")) {
                                    // The cookie is looked up only under the lowercase key
                                    // "set-cookie", and only a value held as a String is split.
                                    val cookieHeaders = response.responseHeaders["set-cookie"] as String?
                                    ad_track_id = cookieHeaders?.split(";")?.firstOrNull { it.contains("_adck_id") } ?: ""
                                }


                                val view_btn_name = jsonAd?.optString("wvHeaderText")

                                // The cast fails for a non-object tracking_node. When the node is
                                // absent, view_url and click_url below default to "".
                                val tracking_node = jsonAd?.opt("tracking_node") as JSONObject?


                                val adTemplateId = jsonAd?.optString("template_id") ?: ""
                                var isUrlWL = true
                                templateId = adTemplateId
                                val tracking = jsonAd?.optJSONObject("tracking")
                                // The advertiser, campaign and advertisement ids stay null when
                                // tracking or advertiser is absent, and become "" when advertiser
                                // lacks the key.
                                val advertiser = tracking?.optJSONObject("advertiser")

                                val advertiserId = advertiser?.optString("advertiser_id")
                                val campaign_Id = advertiser?.optString("campaign_id")
                                val advertisement_Id = advertiser?.optString("advertisement_id")


                                val view_url = tracking_node?.optString("view_url") ?: ""
                                val click_url = tracking_node?.optString("click_url") ?: ""
                                // Both certification strings read the same clientSideCertification
                                // object, keyed VIEW and CLICK. A missing object or key gives "".
                                val view_certification = jsonAd?.optJSONObject("clientSideCertification")?.optString("VIEW") ?: ""
                                val click_certification = jsonAd?.optJSONObject("clientSideCertification")?.optString("CLICK") ?: ""
                                val redirect_url = jsonAd?.optString("redirect_url")

                                var sponsoredTag: String? = null
                                var openInBrowser: Boolean = false

                                // Default expiry 30days
                                var snackbarExpiry = System.currentTimeMillis().addDaysToTimeStamp(30)

                                // isUrlWL is changed only inside the adMeta branch, so without
                                // adMeta it stays true whatever this value holds.
                                var architectureType = "DL"

                                // Template parts, set only when the ad carries a known template
                                lateinit var titleObj: TextAndStyle
                                // These are fresh per context, so nothing carries over from a
                                // previous context. A non-empty template_id needs a matching block
                                // under adMeta; otherwise the ad is added as a plain ad.
                                lateinit var bannerImgObj: ImgAndStyle
                                lateinit var headingObj: TextAndStyle
                                lateinit var subHeadingObj: TextAndStyle
                                lateinit var ctaObj: TextAndStyle
                                lateinit var ctaType: String
                                lateinit var logoObj: ImgAndStyle
                                lateinit var containerStyleObj: ContainerStyle
                                // Guards the lateinit parts. They are read only when this is true,
                                // and it is set only after all eight of them are assigned.
                                var hasTemplateParts = false
                                //END


                                if (jsonAd != null && jsonAd.has("adMeta")) {
                                    val adMetaObj = jsonAd.get("adMeta") as JSONObject?

                                    architectureType = adMetaObj?.optString("urlType") ?: "WL"
                                    // Example: urlType "DL" sets isUrlWL to false. "WL", a missing
                                    // key (optString gives "") or any other value leaves it true.
                                    if(architectureType == "WL" || architectureType.isNullOrEmpty()) isUrlWL = true
                                    if(architectureType == "DL") isUrlWL = false

                                    if(adTemplateId.isNotEmpty()) {
                                        if (adMetaObj != null) {
                                            if (adMetaObj.has(adTemplateId)) {
                                                // If the template entry is not an object,
                                                // templateObj is null and every part below parses to
                                                // its empty defaults. hasTemplateParts still becomes
                                                // true.
                                                val templateObj = adMetaObj.optJSONObject(adTemplateId)

                                                val title_obj = templateObj?.optJSONObject("t_title")
                                                val t_banner_img_obj = templateObj?.optJSONObject("t_banner_img")
                                                val t_banner_heading_obj = templateObj?.optJSONObject("t_banner_heading")
                                                val t_banner_sub_heading_obj = templateObj?.optJSONObject("t_banner_sub_heading")
                                                val t_cta_obj = templateObj?.optJSONObject("t_cta")
                                                val t_logo_obj = templateObj?.optJSONObject("t_logo")

                                                val t_container_style = templateObj?.optJSONObject("t_container_styles")
                                                val t_container_style_body = t_container_style?.optJSONObject("t_body_styles")
                                                val t_container_style_footer = t_container_style?.optJSONObject("t_footer_styles")


                                                val bodyBgColor = t_container_style_body?.optString("t_bg_color") ?: ""
                                                val footerBgColor = t_container_style_footer?.optString("t_bg_color") ?: ""

                                                // Each text parse also records that field's font
                                                // under its name in fieldStyles.
                                                titleObj = title_obj.parseTextAndStyle("title", fieldStyles)
                                                bannerImgObj = t_banner_img_obj.parseImgAndStyle()
                                                headingObj = t_banner_heading_obj.parseTextAndStyle("heading", fieldStyles)
                                                subHeadingObj = t_banner_sub_heading_obj.parseTextAndStyle("subHeading", fieldStyles)
                                                ctaObj = t_cta_obj.parseTextAndStyle("cta", fieldStyles)
                                                // "BUTTON" is used only when t_cta is absent; a
                                                // t_cta without t_type gives "".
                                                ctaType = t_cta_obj?.optString("t_type") ?: "BUTTON"
                                                logoObj = t_logo_obj.parseImgAndStyle()
                                                containerStyleObj = ContainerStyle(bodyBgColor, footerBgColor)
                                                hasTemplateParts = true
                                            }
                                        }

                                    }
                                    // Defaults to false when the key is missing or cannot be read
                                    // as a boolean.
                                    openInBrowser = adMetaObj?.optBoolean("openInBrowser") ?: false
                                    // An empty sponsoredTag becomes null, so the ad carries no
                                    // tag.
                                    sponsoredTag = adMetaObj?.optString("sponsoredTag")?.takeIf { it.isNotEmpty() }
                                    if (adMetaObj != null) {
                                        if(adMetaObj.has("expiryInMS")) {
                                            // The fallback passed to optLong keeps the 30-day
                                            // timestamp when expiryInMS cannot be read as a
                                            // number. Otherwise the server value replaces it
                                            // as-is.
                                            snackbarExpiry = adMetaObj.optLong("expiryInMS", snackbarExpiry)
                                        }
                                    }
                                    if (adMetaObj != null) {
                                        if (adMetaObj.has("ctaList")) {
                                            val ctaArrayList = ArrayList<SnackbarCta>()
                                            // optJSONArray gives null for a non-array value;
                                            // ctaList then keeps whatever an earlier context set.
                                            val ctaArray = adMetaObj.optJSONArray("ctaList")
                                            if (ctaArray != null) {
                                                for (i in 0 until ctaArray.length()) {
                                                    val obj = ctaArray.optJSONObject(i)
                                                    // Missing CTA fields become "".
                                                    ctaArrayList.add(SnackbarCta(obj.optString("deepLink"), obj.optString("position"), obj.optString("text"), obj.optString("type")))
                                                }
                                                ctaList = ctaArrayList
                                            }
                                        }
                                    }
                                    if (adMetaObj != null) {
                                        if (adMetaObj.has("adSubType")) {
                                            val adSubType = adMetaObj.optString("adSubType")
                                            if (adSubType.isNotEmpty()) {
                                                // Matching ignores case, so "SnackBar" counts. Once
                                                // set, isSnackbar stays true for the rest of the
                                                // response.
                                                if (adSubType.lowercase() == "snackbar") {
                                                    isSnackbar = true
                                                }
                                            }
                                        }
                                    }
                                    // Snackbar styles are read only inside the adMeta branch, so
                                    // contextConfig is ignored for an ad without adMeta.
                                    if (jsonAd.has("contextConfig")) {
                                        val contextConfig = jsonAd.getJSONObject("contextConfig")

                                        if (contextConfig.has("snackBarStyles")) {
                                            val snackbarStylesObj = contextConfig.getJSONObject("snackBarStyles")
                                            val snackbarSlidable = snackbarStylesObj.optBoolean("slidable")
                                            val snackbarCrossBtnCdnUrl = snackbarStylesObj.optString("crossBtnCdnUrl")
                                            val snackbarCrossBtnLeftAlign = snackbarStylesObj.optBoolean("crossBtnLeftAlign")
                                            val snackbarSnackbarHeight = snackbarStylesObj.optInt("snackbarHeight")
                                            val snackbarSnackbarBottom = snackbarStylesObj.optInt("snackbarBottom")
                                            val snackbarRightArrowCdnUrl = snackbarStylesObj.optString("rightArrowCdnUrl")
                                            // The radius values go through dpToPx before they are
                                            // stored, while the height and bottom offset are
                                            // stored as read.
                                            val snackbarAdImageRadius = snackbarStylesObj.optInt("adImageRadius").dpToPx()
                                            val snackbarBgRadiusTopLeft = snackbarStylesObj.optInt("bgRadiusTopLeft").dpToPx()
                                            val snackbarBgRadiusTopRight = snackbarStylesObj.optInt("bgRadiusTopRight").dpToPx()
                                            val snackbarBgRadiusBottomLeft = snackbarStylesObj.optInt("bgRadiusBottomLeft").dpToPx()
                                            val snackbarBgRadiusBottomRight = snackbarStylesObj.optInt("bgRadiusBottomRight").dpToPx()
                                            val snackbarFontFamily = snackbarStylesObj.optString("fontFamily")
                                            val snackbarFontSize = snackbarStylesObj.optString("fontSize")
                                            // The text and colours come from adMeta, not from
                                            // snackBarStyles.
                                            val snackbarText = adMetaObj?.optString("text")
                                            val snackbarBgColor = adMetaObj?.optString("bgColor")
                                            val snackbarTxtColor = adMetaObj?.optString("snackbarTextColor")

                                            snackbarStyles = SnackbarStyle(
                                                snackbarSlidable,
                                                snackbarCrossBtnCdnUrl,
                                                snackbarCrossBtnLeftAlign,
                                                snackbarSnackbarHeight,
                                                snackbarSnackbarBottom,
                                                snackbarRightArrowCdnUrl,
                                                snackbarAdImageRadius,
                                                snackbarBgRadiusTopLeft,
                                                snackbarBgRadiusTopRight,
                                                snackbarBgRadiusBottomLeft,
                                                snackbarBgRadiusBottomRight,
                                                snackbarFontFamily,
                                                snackbarText,
                                                snackbarFontSize,
                                                snackbarBgColor,
                                                snackbarTxtColor
                                            )
                                        }
                                    }
                                }
                                // Only the IMG and GIF ad types yield an Advertisement. Any other
                                // ad_type leaves the context out of successList, even though its
                                // engagement, CTA and snackbar data above were already taken.
                                if (jsonAd?.optString("ad_type") == "IMG" || jsonAd?.optString("ad_type") == "GIF") {
                                    //template ad if the returns ad has a template
                                    val click_track_reqd = tracking_node?.optBoolean("click_tracking_reqd") ?: false
                                    // optBoolean gives false when tracking_node is present but
                                    // lacks the key, as does the fallback when the node is absent.
                                    val view_track_reqd = tracking_node?.optBoolean("view_tracking_reqd") ?: false

                                    // Built the same way for plain and template ads; which list it
                                    // joins is decided afterwards.
                                    val Ad = Advertisement(
                                        width,
                                        height,
                                        content_url,
                                        ad_track_id,
                                        view_btn_name,
                                        view_url,
                                        click_url,
                                        view_certification,
                                        click_certification,
                                        // urlType 1 is a web link (the only type the app opens);
                                        // a deep link gets 2.
                                        if (isUrlWL) 1 else 2,
                                        view_track_reqd,
                                        click_track_reqd,
                                        redirect_url,
                                        sponsoredTag,
                                        snackbarExpiry,
                                        advertiserId,
                                        campaign_Id,
                                        advertisement_Id,
                                        contextId,
                                        openInBrowser,
                                        viewPerThreshold
                                    )
                                    // A non-empty template id with parsed template parts puts the
                                    // ad into templateAds, together with those parts.
                                    if (adTemplateId.isNotEmpty() && hasTemplateParts) templateAds.add(TemplateAd(Ad, adTemplateId, bannerImgObj, titleObj, headingObj, subHeadingObj, ctaObj, ctaType, logoObj, containerStyleObj))
                                    else ads.add(Ad)
                                    // A context counts as a success only here, once an IMG or GIF
                                    // ad has been added.
                                    successList.add(contextId)
                                }
                            }
                        }
                    }

                    val adResponseInfo = AdResponseInfo(successList, failureList)
                    val successCtx = successList.size

                    // A snackbar response stores 0 in the count slot that other responses fill
                    // with successCtx. It also adds the snackbar data gathered across contexts.
                    val cache = if(isSnackbar) {
                        val snackbarData = SnackbarData(snackbarStyles, ctaList, contextEngagementRule)
                        CacheWrapper(ads, templateId, templateAds, adResponseInfo, fieldStyles, 0, snackbarData)
                    }
                    else CacheWrapper(ads, templateId, templateAds, adResponseInfo, fieldStyles, successCtx)
                    val failureCtx = failureList.size

                    // Example: requesting ["a","b"], where a has an error and b has an IMG ad,
                    // gives failureCtx 1 against 2, so success is reported. With no ids requested
                    // both counts are 0 and the failure branch runs.
                    if (failureCtx == totalContextRequested) {
                        callback.onResponse(Result.failure(Throwable("Each PlacementContextId return error")))
                    } else {
                        // The success value still carries failureList, so callers can see partial
                        // failures.
                        callback.onResponse(Result.success(cache))
                    }

                    // No error is seen and cache not a snackbar, then only store to cache
                    if (failureCtx == 0 && !isSnackbar) {
                        // A separate CacheWrapper is stored, always without snackbar data. With
                        // one failed context, as in the example above, nothing is cached and the
                        // next identical call hits the network again. With no ids requested,
                        // failureCtx is 0, so an empty wrapper is cached.
                        Injector.cache.set(request, CacheWrapper(ads,templateId,templateAds, adResponseInfo, fieldStyles, successCtx))
                    }

                    // Just return ad response info
                    adInfoCallback.onResponse(Result.success(adResponseInfo))

                } catch (err: GarveVoRuntimeException) {
                    // Rethrown out of run on the executor thread, so neither callback is invoked
                    // for this exception type.
                    throw err
                } catch (err: Exception) {
                    // Any other exception, including JSON and number parsing errors, reaches only
                    // callback; adInfoCallback is not called.
                    callback.onResponse(Result.failure(Throwable("Failed to get Ad. Error:  ${err.localizedMessage}")))
                }
            }
        })
    }


}
