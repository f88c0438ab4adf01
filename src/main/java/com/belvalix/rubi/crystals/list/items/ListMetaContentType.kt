/*
 * Two meta content variants; META_TYPE_1 is the default in ListMetaContentProperties.
 */
package com.belvalix.rubi.crystals.list.items

enum class ListMetaContentType {
    META_TYPE_1,
    META_TYPE_2
}
