package com.lorralin.locationpicker;

public final class R {
  private R() {}

  public static final class ViewIds {
    public static final int button_clear = -1962803200;

    public static final int button_close = -1962803199;

    public static final int composeView = -1962803198;

    public static final int constrainLayout_error_location_picker = -1962803197;

    public static final int constrainLayout_message = -1962803196;

    public static final int coordinatorLayout_fragment_container = -1962803195;

    public static final int edit_search_query = -1962803194;

    public static final int image_error = -1962803193;

    public static final int image_header = -1962803192;

    public static final int image_message = -1962803191;

    public static final int linearProgressIndicator_location_picker = -1962803190;

    public static final int recyclerView_location_picker = -1962803189;

    public static final int textExclusive = -1962803188;

    public static final int text_caption = -1962803187;

    public static final int text_error = -1962803186;

    public static final int text_message = -1962803185;

    public static final int text_subTitle = -1962803184;

    public static final int text_title = -1962803183;

    public static final int view_border = -1962803182;

    private ViewIds() {}
  }

  public static final class drawable {
    public static final int bg_item_location = -1962868736;

    public static final int ic_city = -1962868735;

    public static final int ic_recent_location_search = -1962868734;

    public static final int ic_warning_triangle_outline_yellow = -1962868733;

    private drawable() {}
  }

  public static final class layout {
    public static final int activity_location_picker = -1962737664;

    public static final int fragment_location_picker = -1962737663;

    public static final int item_location = -1962737662;

    public static final int item_location_compose = -1962737661;

    public static final int item_location_header = -1962737660;

    public static final int item_location_no_result = -1962737659;

    private layout() {}
  }
}
