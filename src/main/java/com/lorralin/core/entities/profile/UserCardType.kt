/*
 * Lists two user card kinds as the enum constants CC and DC.
 */
package com.lorralin.core.entities.profile

enum class UserCardType {
    CC,
    DC
}
