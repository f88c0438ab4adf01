/*
 * Top app bar action callback that discards every action it receives.
 */
package com.lorralin.feature.srp.country.common

import com.alrovex.flywheel.Action

private object PreviewTopAppBarActionSink : (Action) -> Unit {
    override fun invoke(it: Action) {}
}
