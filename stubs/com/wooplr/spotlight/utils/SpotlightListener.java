// Stand-in for the Spotlight library (com.wooplr:Spotlight), which no registry here serves: told
// when the user dismisses a spotlight.
package com.wooplr.spotlight.utils;

public interface SpotlightListener {
    void onUserClicked(String spotlightViewId);
}
