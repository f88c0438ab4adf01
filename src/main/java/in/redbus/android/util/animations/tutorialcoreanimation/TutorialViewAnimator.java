/*
 * Per-page animation hooks the tutorial pager calls with swipe progress.
 */
package in.redbus.android.util.animations.tutorialcoreanimation;

interface TutorialViewAnimator {
    void animate(float seekTo);
    void addToInitialAnimation();
}
