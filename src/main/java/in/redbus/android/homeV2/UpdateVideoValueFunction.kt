package `in`.redbus.android.homeV2

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 and descriptor (ZZ)V must match updateVideoValue's two Boolean parameters.
 */
internal class UpdateVideoValueFunction(model: HomeV2ViewModel) :
    FunctionReferenceImpl(
        2,
        model,
        HomeV2ViewModel::class.java,
        "updateVideoValue",
        "updateVideoValue(ZZ)V",
        0
    ), Function2<Boolean, Boolean, Unit>

{
    override fun invoke(p1: Boolean, p2: Boolean) {
        (this.receiver as HomeV2ViewModel).updateVideoValue(p1, p2)
    }
}
