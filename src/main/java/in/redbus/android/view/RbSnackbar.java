/*
 * Builds, colours and shows Material snackbars from static helpers, and remembers the last one
 * shown. Every public helper goes through make, which returns null for a null view and otherwise
 * creates the snackbar with a background colour, white text and up to five lines. It then goes
 * through show, which records the snackbar in currentSnackbar and shows it. Helpers taking
 * @ColorRes ids resolve them through the view's context and replace make's white text. The shared
 * field lets dismiss and dismissNonPersistenceSnackbar close the latest snackbar from anywhere,
 * and a dismiss callback clears it when that snackbar goes away on its own.
 */
package in.redbus.android.view;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's snackbars: error, warning, info and positive messages, plain and with an action. The
 * duration arguments are Snackbar durations (LENGTH_LONG is 0, LENGTH_SHORT -1, LENGTH_INDEFINITE
 * -2) or milliseconds. The last one shown is kept so dismiss() can close it.
 */
public final class RbSnackbar {

    private static final int ERROR_COLOR = Color.parseColor("#D84E55");
    private static final int WARNING_COLOR = Color.parseColor("#F5A623");
    private static final int INFO_COLOR = Color.parseColor("#3E3E52");
    private static final int POSITIVE_COLOR = Color.parseColor("#1DA35F");

    /**
     * Only the most recent snackbar is held, so an earlier one still on screen can no longer be
     * reached through dismiss.
     */
    private static Snackbar currentSnackbar;

    /**
     * Called when the snackbar's action is pressed.
     */
    public interface SnackActionListener {
        void onSnackActionPerformed();
    }

    private RbSnackbar() {
    }

    private static Snackbar make(View view, CharSequence message, int duration, int backgroundColor) {
        // A null view yields null instead of a snackbar. show skips that null, and the helpers
        // that style the snackbar check the view before calling make.
        if (view == null) {
            return null;
        }
        // A null message is shown as empty text instead of being passed to Snackbar.make.
        Snackbar snackbar = Snackbar.make(view, message != null ? message : "", duration);
        snackbar.getView().setBackgroundColor(backgroundColor);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
            // Long messages wrap to at most five lines before being cut off.
            textView.setMaxLines(5);
        }
        return snackbar;
    }

    private static void show(Snackbar snackbar) {
        if (snackbar != null) {
            // Recorded before show() so that a dismiss() issued right after this call already
            // reaches the new snackbar.
            currentSnackbar = snackbar;
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    // When a newer snackbar replaces this one, the older one's dismissal arrives
                    // after currentSnackbar already points at the newer one. The identity check
                    // keeps that newer reference.
                    if (currentSnackbar == transientBottomBar) {
                        currentSnackbar = null;
                    }
                }
            });
            snackbar.show();
        }
    }

    private static int color(View view, @ColorRes int colorRes) {
        // Needs a non-null view for its context, which is why the @ColorRes helpers return on a
        // null view before calling it.
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    private static void setTextColor(Snackbar snackbar, int color) {
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void displaySnackbarError(View view, String message, int duration) {
        show(make(view, message, duration, ERROR_COLOR));
    }

    public static void displaySnackbarWarning(View view, String message, int duration) {
        show(make(view, message, duration, WARNING_COLOR));
    }

    public static void displaySnackbarInfo(View view, String message, int duration) {
        show(make(view, message, duration, INFO_COLOR));
    }

    public static void displaySnackbarPositive(View view, String message, int duration) {
        show(make(view, message, duration, POSITIVE_COLOR));
    }

    public static void displayShortSnackBar(View view, String message) {
        show(make(view, message, Snackbar.LENGTH_SHORT, INFO_COLOR));
    }

    public static void displaySnackBarLong(View view, String message) {
        show(make(view, message, Snackbar.LENGTH_LONG, INFO_COLOR));
    }

    /**
     * Shown until dismissed.
     */
    public static void displayInfiniteSnackBar(View view, String message) {
        show(make(view, message, Snackbar.LENGTH_INDEFINITE, INFO_COLOR));
    }

    /**
     * The message may carry simple HTML tags such as bold.
     */
    public static void displayShortSnackBarHtmlFormatting(View view, String message) {
        // Parsed to styled text before make. A null message becomes an empty string here, so
        // Html.fromHtml never sees null.
        show(make(view, message != null ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : "", Snackbar.LENGTH_SHORT, INFO_COLOR));
    }

    public static void displaySnackBar(View view, String message, int duration, @ColorRes int backgroundColor, @ColorRes int textColor) {
        if (view == null) {
            return;
        }
        Snackbar snackbar = make(view, message, duration, color(view, backgroundColor));
        // Runs after make and replaces the white text colour that make applied.
        setTextColor(snackbar, color(view, textColor));
        show(snackbar);
    }

    public static Snackbar displaySnackbarWithAction(View view, String message, String actionText, View.OnClickListener listener) {
        // Indefinite, so it stays until its action is pressed or dismiss() is called.
        Snackbar snackbar = make(view, message, Snackbar.LENGTH_INDEFINITE, INFO_COLOR);
        if (snackbar != null) {
            snackbar.setAction(actionText, listener);
        }
        show(snackbar);
        // Returned so the caller can dismiss or restyle it; it is null when view is null.
        return snackbar;
    }

    public static void displaySnackBarWithAction(View view, String message, String actionText, View.OnClickListener listener,
                                                 @ColorRes int actionColor, @ColorRes int backgroundColor, @ColorRes int textColor) {
        if (view == null) {
            return;
        }
        // The view was checked above, so make returns a snackbar here and the calls below need no
        // null check.
        Snackbar snackbar = make(view, message, Snackbar.LENGTH_INDEFINITE, color(view, backgroundColor));
        setTextColor(snackbar, color(view, textColor));
        snackbar.setAction(actionText, listener);
        snackbar.setActionTextColor(color(view, actionColor));
        show(snackbar);
    }

    /**
     * Shown just above view instead of at the bottom of the screen.
     */
    public static void displaySnackBarWithActionAtTopOfView(View view, String message, String actionText,
                                                            @ColorRes int actionColor, @ColorRes int backgroundColor, @ColorRes int textColor,
                                                            SnackActionListener listener) {
        if (view == null) {
            return;
        }
        Snackbar snackbar = make(view, message, Snackbar.LENGTH_INDEFINITE, color(view, backgroundColor));
        setTextColor(snackbar, color(view, textColor));
        // Wrapped so that a null listener still gives a working action button that only closes the
        // snackbar.
        snackbar.setAction(actionText, v -> {
            if (listener != null) {
                listener.onSnackActionPerformed();
            }
        });
        snackbar.setActionTextColor(color(view, actionColor));
        // Anchoring to the same view that hosts the snackbar places it just above that view.
        snackbar.setAnchorView(view);
        show(snackbar);
    }

    public static void showSnackbarWithAction(View view, String message, String actionText, SnackActionListener listener) {
        Snackbar snackbar = make(view, message, Snackbar.LENGTH_INDEFINITE, INFO_COLOR);
        if (snackbar != null) {
            snackbar.setAction(actionText, v -> {
                if (listener != null) {
                    listener.onSnackActionPerformed();
                }
            });
        }
        show(snackbar);
    }

    public static void showWithAction(View view, String message, String actionText, SnackActionListener listener) {
        // Alias of showSnackbarWithAction with the same arguments.
        showSnackbarWithAction(view, message, actionText, listener);
    }

    /**
     * Shown above anchorView (when given and showAboveAnchor is true), in the given colours.
     */
    public static void showSnackbarWithActionAndCustomColor(View view, String message, @ColorRes int backgroundColor,
                                                            @ColorRes int textColor, boolean showAboveAnchor, View anchorView) {
        if (view == null) {
            return;
        }
        // Long duration. Without an anchor, or with showAboveAnchor false, it sits at the default
        // bottom position.
        Snackbar snackbar = make(view, message, Snackbar.LENGTH_LONG, color(view, backgroundColor));
        setTextColor(snackbar, color(view, textColor));
        if (showAboveAnchor && anchorView != null) {
            snackbar.setAnchorView(anchorView);
        }
        show(snackbar);
    }

    /**
     * Shown for durationMillis with an action that runs listener and closes it.
     */
    public static void snackWithCustomTiming(View view, String message, @ColorRes int backgroundColor, @ColorRes int textColor,
                                             @ColorRes int actionColor, String actionText, int durationMillis,
                                             SnackActionListener listener) {
        if (view == null) {
            return;
        }
        // durationMillis goes straight to Snackbar.make as a custom duration, so 5000 keeps the
        // snackbar up for five seconds.
        Snackbar snackbar = make(view, message, durationMillis, color(view, backgroundColor));
        setTextColor(snackbar, color(view, textColor));
        snackbar.setAction(actionText, v -> {
            if (listener != null) {
                listener.onSnackActionPerformed();
            }
        });
        snackbar.setActionTextColor(color(view, actionColor));
        show(snackbar);
    }

    public static void show(View view, String message) {
        displaySnackBarLong(view, message);
    }

    public static void show(View view, String message, int duration) {
        // Same as the info helpers but with a caller-chosen duration; the show, showMessage and
        // showSnackbar variants below route here or to displaySnackBarLong.
        show(make(view, message, duration, INFO_COLOR));
    }

    public static void showMessage(View view, String message) {
        displaySnackBarLong(view, message);
    }

    public static void showMessage(View view, String message, int duration) {
        show(view, message, duration);
    }

    public static void showSnackbar(View view, String message) {
        displaySnackBarLong(view, message);
    }

    public static void showSnackbarWithDuration(View view, String message, int duration) {
        show(view, message, duration);
    }

    public static void showInfo(View view, String message) {
        displaySnackbarInfo(view, message, Snackbar.LENGTH_LONG);
    }

    public static void showInfo(View view, String message, int duration) {
        displaySnackbarInfo(view, message, duration);
    }

    public static void showSuccess(View view, String message, int duration) {
        displaySnackbarPositive(view, message, duration);
    }

    public static void showError(View view, String message) {
        displaySnackbarError(view, message, Snackbar.LENGTH_LONG);
    }

    public static void showError(View view, String message, int duration) {
        displaySnackbarError(view, message, duration);
    }

    public static void showErrorMessage(View view, String message, int duration) {
        displaySnackbarError(view, message, duration);
    }

    public static void showErrorSnackbar(View view, String message, int duration) {
        displaySnackbarError(view, message, duration);
    }

    public static void c(View view, String message) {
        displaySnackbarError(view, message, Snackbar.LENGTH_LONG);
    }

    /**
     * Closes the snackbar shown last, if it is still up.
     */
    public static void dismiss() {
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
            // Cleared at once, so the dismiss callback then finds a different value and leaves the
            // field alone.
            currentSnackbar = null;
        }
    }

    /**
     * Closes the snackbar shown last unless it stays until dismissed.
     */
    public static void dismissNonPersistenceSnackbar() {
        // Only indefinite snackbars survive. A LONG, SHORT or millisecond duration counts as
        // non-persistent, and that snackbar is closed.
        if (currentSnackbar != null && currentSnackbar.getDuration() != Snackbar.LENGTH_INDEFINITE) {
            dismiss();
        }
    }
}
