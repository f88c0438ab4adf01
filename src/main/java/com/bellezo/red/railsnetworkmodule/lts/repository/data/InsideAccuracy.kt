/*
 * Grades of confidence about being inside, from HIGH_CHANCE to NOT_INSIDE, each given a text
 * label.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

enum class InsideAccuracy(name : String) {
    HIGH_CHANCE("Inside"),LOW_CHANCE("may be"),NOT_SURE("not able to identify"),MODERATE("Most probably") , NOT_INSIDE("not inside")
}
