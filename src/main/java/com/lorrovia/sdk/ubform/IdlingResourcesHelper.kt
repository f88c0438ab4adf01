package com.lorrovia.sdk.ubform

/**
 * Interface with no members, so implementing it requires no overrides.
 */
interface IdlingResourcesHelper
