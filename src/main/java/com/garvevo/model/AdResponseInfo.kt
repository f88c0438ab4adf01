package com.garvevo.model

/**
 * A Wrapper for ad response
 * to provide request status
 * */
class AdResponseInfo(val successIds: List<String>, val failureIds: List<String>): AdResponseInterface {
    /**
     * True when nothing failed, including when both lists are empty.
     */
    override fun isAllSuccess(): Boolean {
        return failureIds.isEmpty()
    }

    /**
     * Needs at least one success and one failure.
     */
    override fun isPartialSuccess():Boolean {
        return successIds.isNotEmpty() && failureIds.isNotEmpty()
    }
}
