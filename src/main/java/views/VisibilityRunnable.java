/*
 * Hides a screen's overlay view when run; any kind other than 0 also shows the content view.
 */
package views;

import screens.Screen;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final Screen screen;

    public VisibilityRunnable(Screen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    // 8 is View.GONE, 0 is View.VISIBLE.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.screen.overlayView.setVisibility(8);
                break;
            default:
                // The overlay is hidden first, then the content is made visible.
                this.screen.overlayView.setVisibility(8);
                this.screen.contentView.setVisibility(0);
                break;
        }
    }
}
