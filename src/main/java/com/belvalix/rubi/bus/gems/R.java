package com.belvalix.rubi.bus.gems;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bus_image_placeholder = 2131231717;
        public static final int rubi_bus_live_location = 2131233773;
        public static final int rubi_layover_icon = 2131233812;

        private drawable() {}
    }

    public static final class string {
        public static final int traveller_experience = 2131958118;

        private string() {}
    }
}
