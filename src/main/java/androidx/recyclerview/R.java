package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int fastScrollEnabled = 2130969212;

        public static final int fastScrollHorizontalThumbDrawable = 2130969213;

        public static final int fastScrollHorizontalTrackDrawable = 2130969214;

        public static final int fastScrollVerticalThumbDrawable = 2130969215;

        public static final int fastScrollVerticalTrackDrawable = 2130969216;

        public static final int layoutManager = 2130969417;

        public static final int recyclerViewStyle = 2130969785;

        public static final int reverseLayout = 2130969793;

        public static final int spanCount = 2130969906;

        public static final int stackFromEnd = 2130969936;
    }

    public static final class dimen {
        private dimen() {}

        public static final int fastscroll_default_thickness = 2131166277;

        public static final int fastscroll_margin = 2131166278;

        public static final int fastscroll_minimum_range = 2131166279;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166328;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131166329;

        public static final int item_touch_helper_swipe_escape_velocity = 2131166330;
    }

    public static final class id {
        private id() {}

        public static final int item_touch_helper_previous_elevation = 2131364555;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] RecyclerView = { 16842948, 16842987, 16842993, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969417, 2130969793, 2130969906, 2130969936 };

        public static final int RecyclerView_android_clipToPadding = 1;

        public static final int RecyclerView_android_descendantFocusability = 2;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 3;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

        public static final int RecyclerView_layoutManager = 8;

        public static final int RecyclerView_reverseLayout = 9;

        public static final int RecyclerView_spanCount = 10;

        public static final int RecyclerView_stackFromEnd = 11;
    }
}
