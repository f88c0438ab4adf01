/*
 * Adapts two no-argument Kotlin callbacks to Android's animation listener: the start callback runs
 * when the animation starts, the end callback when it ends, and repeats do nothing.
 */
package in.dortarix.trident.ui;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbackListener implements Animation.AnimationListener {

    public final Function0 onEndAction;

    public final Function0 onStartAction;

    /**
     * Both callbacks are invoked without a null check, so a null one fails only when its event
     * fires.
     */
    public AnimationCallbackListener(Function0 onStartAction, Function0 onEndAction) {
        this.onStartAction = onStartAction;
        this.onEndAction = onEndAction;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.onEndAction.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.onStartAction.invoke();
    }
}
