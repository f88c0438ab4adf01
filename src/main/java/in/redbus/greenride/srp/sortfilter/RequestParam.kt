/*
 * Mutable holder pairing a key and untyped value with option and filter text.
 */
package `in`.redbus.greenride.srp.sortfilter

class RequestParam (

    var key: String="",
    var filterOptionText: String="",
    var value: Any="",
    var filterText: String="")
