/*
 * A zero-argument function object that does nothing, for use wherever a () -> Unit callback is
 * required.
 */
package com.lorralin.feature.home.components

private object PromoCodeDisplayComponentNoOp : Function0<Unit> {
  public override operator fun invoke() {
      // no-op
  }
}
