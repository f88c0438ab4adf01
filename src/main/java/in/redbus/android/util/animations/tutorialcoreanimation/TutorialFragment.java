package in.redbus.android.util.animations.tutorialcoreanimation;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page of the onboarding tutorial. While the pager is swiped, animate gets the page's share of
 * the screen (1 fully shown, 0 gone) and subclasses fade their views with it; the first page is
 * shown fully when it resumes.
 */
public abstract class TutorialFragment extends Fragment implements TutorialViewAnimator {

    private View contentView;

    private boolean isFirstFragment;

    private float progress;

    public void setIsFirstFragment(boolean isFirstFragment) {
        this.isFirstFragment = isFirstFragment;
    }

    /**
     * Keeps the page's root view; called by subclasses from onCreateView.
     */
    public void initOnBoardFragment(View rootView) {
        contentView = rootView;
    }

    public void initContentView(View rootView) {
        initOnBoardFragment(rootView);
    }

    public void a(View rootView) {
        initOnBoardFragment(rootView);
    }

    public View getContentView() {
        return contentView;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void animate(float ratio) {
        progress = ratio;
    }

    public void a(float alpha) {
        animate(alpha);
    }

    @Override
    public void addToInitialAnimation() {
        animate(1f);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstFragment) {
            addToInitialAnimation();
        }
    }
}
