/*
 * Decides whether a view is at its top and ready to pull.
 */
package in.redbus.android.view.customscroll;

import android.view.View;

interface ViewDelegate {

    boolean isReadyForPull(View view, float x, float y);

}
