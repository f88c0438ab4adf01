package com.belvalix.rubi.common.gems.gallery

/**
 * Lambda callback for preview item
 */
private object ImagePreviewItemLambda : () -> Unit {
    /**
     * Does nothing and returns Unit, for use where a callback is required but no action is wanted.
     */
    override fun invoke() = Unit
}
