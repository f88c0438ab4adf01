/*
 * Names three barcode kinds; BarCodeData keeps its type as a plain string.
 */
package com.lorralin.core.entities.velrenia.googlewallet

enum class BarCodeType {
    QR_CODE,
    TEXT_ONLY,
    BARCODE_TYPE_UNSPECIFIED
}
