/*
 * Holds string key names. Editing a value changes the key at every place it is used, while
 * renaming a constant leaves the string itself the same.
 */
package com.garvevo.internal

internal object HeaderKey {
    const val ADVERTISING_ID = "advertisingId"
    const val AUTHORITY = "authority"
    const val AUTHORIZATION = "authorization"
    const val ORG = "org"
    const val CONTEXT_ENG_JS = "ctxEngJs"
    const val DEBUG = "debug"
    const val LANGUAGE = "language"
    const val REGION = "region"
    const val SDK_VERSION = "sdkVersion"
    const val USER_AD_ID = "usradid"
    const val USER_IDENTIFIER = "user-identifier"
    const val ORIGIN = "origin"
}
