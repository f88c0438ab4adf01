/*
 * Declares a callback for a tap on a preview image at a given position.
 */
package `in`.redbus.busHire.srp.adapter

interface GalleryListener {
    fun onPreviewImageClick(position: Int)
}
