// Stand-in for the FishBun image picker (io.github.sangcomz:fishbun), which no registry here serves:
// the result extra holding the picked image paths.
package com.sangcomz.fishbun.define;

public class Define {
    public static final String INTENT_PATH = "intent_path";
}
