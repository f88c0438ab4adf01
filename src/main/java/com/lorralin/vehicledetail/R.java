package com.lorralin.vehicledetail;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int amenities_photos_divider_safety = 0x90020000;

    public static final int appBarLayout_vehicle_detail = 0x90020001;

    public static final int bottomSpaceView = 0x90020002;

    public static final int bus_features_card = 0x90020003;

    public static final int bus_images_title = 0x90020004;

    public static final int button_collapse = 0x90020005;

    public static final int button_nitro_deal_unlock = 0x90020006;

    public static final int constrainLayout_header_vehicle_detail = 0x90020007;

    public static final int constrainLayout_nitro_deal_offer = 0x90020008;

    public static final int constrainLayout_nitro_deal_unlock = 0x90020009;

    public static final int constrainLayout_vehicle_detail_nudge = 0x9002000a;

    public static final int ctaImage = 0x9002000b;

    public static final int fade_view = 0x9002000c;

    public static final int featureOneImage = 0x9002000d;

    public static final int featureOneText = 0x9002000e;

    public static final int featureTwoImage = 0x9002000f;

    public static final int featureTwoText = 0x90020010;

    public static final int first_row_amenities = 0x90020011;

    public static final int first_row_photos_safety = 0x90020012;

    public static final int frameLayout_container = 0x90020013;

    public static final int frameLayout_safety_plus = 0x90020014;

    public static final int frameLayout_social_distance = 0x90020015;

    public static final int image_logo_start = 0x90020016;

    public static final int image_nitro_deal_offer = 0x90020017;

    public static final int image_nitro_deal_unlock = 0x90020018;

    public static final int image_vehicle_detail_nudge = 0x90020019;

    public static final int imgPayAtVoucherIcon = 0x9002001a;

    public static final int img_drop_down = 0x9002001b;

    public static final int img_more_details_dropdown = 0x9002001c;

    public static final int img_primo = 0x9002001d;

    public static final int include_pay_at_bus = 0x9002001e;

    public static final int include_vehicle_detail_nitro_deal = 0x9002001f;

    public static final int include_vehicle_detail_nudge = 0x90020020;

    public static final int layoutFeatures = 0x90020021;

    public static final int layoutPatAtBusTitle = 0x90020022;

    public static final int layoutTestimonials = 0x90020023;

    public static final int layout_more_details_dropdown = 0x90020024;

    public static final int layout_perz_recommendation = 0x90020025;

    public static final int layout_primo_buses = 0x90020026;

    public static final int ll_amenities_photo_container = 0x90020027;

    public static final int new_tag = 0x90020028;

    public static final int no_bus_details_view = 0x90020029;

    public static final int pagerTestimonial = 0x9002002a;

    public static final int perz_divider = 0x9002002b;

    public static final int perz_image = 0x9002002c;

    public static final int rating_perz_1 = 0x9002002d;

    public static final int rating_perz_1_detail = 0x9002002e;

    public static final int rating_perz_1_info = 0x9002002f;

    public static final int rating_perz_2 = 0x90020030;

    public static final int rating_perz_2_detail = 0x90020031;

    public static final int rating_perz_2_info = 0x90020032;

    public static final int rv_persuation_list = 0x90020033;

    public static final int rv_primo_detail_list = 0x90020034;

    public static final int rv_primo_list = 0x90020035;

    public static final int rv_program_list = 0x90020036;

    public static final int star_rating = 0x90020037;

    public static final int tabIndicator = 0x90020038;

    public static final int tabLayout_vehicle_detail = 0x90020039;

    public static final int tab_bp_dp_stops = 0x9002003a;

    public static final int textTitle = 0x9002003b;

    public static final int text_nitro_deal_unlock = 0x9002003c;

    public static final int text_no_bp_dp_error = 0x9002003d;

    public static final int text_subtitle = 0x9002003e;

    public static final int text_subtitle_nitro_deal_unlock = 0x9002003f;

    public static final int text_title = 0x90020040;

    public static final int text_title_nitro_deal_offer = 0x90020041;

    public static final int text_title_vehicle_detail = 0x90020042;

    public static final int text_vehicle_detail_nudge = 0x90020043;

    public static final int title_safety_first = 0x90020044;

    public static final int title_safety_second = 0x90020045;

    public static final int total_ratings = 0x90020046;

    public static final int tv_bp_dp = 0x90020047;

    public static final int tv_next_bp = 0x90020048;

    public static final int tv_why_book_this_bus = 0x90020049;

    public static final int tv_why_book_this_bus_container = 0x9002004a;

    public static final int txt_primo_title = 0x9002004b;

    public static final int view_border = 0x9002004c;

    public static final int view_top_mark = 0x9002004d;

    public static final int vw_pager_bp_dp_stops = 0x9002004e;

    public static final int zero_amenitites_view = 0x9002004f;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_beige = 0x90010000;

    public static final int bg_beige_stroke_navy = 0x90010001;

    public static final int bg_top_shadow = 0x90010002;

    public static final int ic_bottomsheet_marker = 0x90010003;
  }

  public static final class layout {
    private layout() {}

    public static final int fragment_vehicle_detail = 0x90030000;

    public static final int include_vehicle_detail_nitro_deal = 0x90030001;

    public static final int include_vehicle_detail_nudge = 0x90030002;

    public static final int item_vehicle_detail_bp_dp = 0x90030003;

    public static final int item_vehicle_detail_safety = 0x90030004;

    public static final int item_vehicle_detail_why_book = 0x90030005;
  }
}
