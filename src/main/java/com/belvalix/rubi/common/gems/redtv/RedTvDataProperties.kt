/*
 * Bundles one video feed section: the raw feed response JSON string, a section title, a HORIZONTAL
 * or VERTICAL content type, and an id, title, image URL and video URL for each video.
 */
package com.belvalix.rubi.common.gems.redtv

data class RedTvDataProperties(
	val redTvFeedResponseJsonString: String,
	val sectionTitle: String,
	val contentType: ContentType,
	val videoItemStates: List<VideoItemState>
) {
	enum class ContentType {
		HORIZONTAL,
		VERTICAL
	}

	data class VideoItemState(val id: String, val title: String, val imageUrl: String, val videoUrl: String)
}
