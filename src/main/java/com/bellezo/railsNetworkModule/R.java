package com.bellezo.railsNetworkModule;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int rails_icon_mini = 2131233572;

        private drawable() {}
    }

    public static final class id {
        public static final int view_tree_lifecycle_owner = 2131368671;

        private id() {}
    }
}
