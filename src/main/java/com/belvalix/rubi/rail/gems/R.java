package com.belvalix.rubi.rail.gems;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int notch = 2131233393;
        public static final int rubi_notch = 2131233814;
        public static final int rubi_rail_track_icon = 2131233816;

        private drawable() {
        }
    }
}
