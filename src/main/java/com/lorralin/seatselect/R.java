package com.lorralin.seatselect;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int aspectRatio = 0x8f010000;

    public static final int layout_position = 0x8f010001;

    public static final int spanCount = 0x8f010002;

    private attr() {
    }
  }

  public static final class color {
    public static final int co_chip_fill_price_ploy = 0x8f020000;

    public static final int co_chip_stroke_price_ploy = 0x8f020001;

    public static final int co_chip_text_price_ploy = 0x8f020002;

    public static final int price_ploy_chip_background = 0x8f020003;

    public static final int price_ploy_chip_stroke = 0x8f020004;

    public static final int seat_available_outline = 0x8f020005;

    public static final int seat_layout_background = 0x8f020006;

    public static final int seat_layout_stroke = 0x8f020007;

    public static final int seat_reserved_female_outline = 0x8f020008;

    public static final int seat_reserved_fill = 0x8f020009;

    public static final int seat_reserved_male_outline = 0x8f02000a;

    public static final int seat_reserved_outline = 0x8f02000b;

    public static final int seat_reserved_social_distancing_fill = 0x8f02000c;

    public static final int seat_reserved_social_distancing_outline = 0x8f02000d;

    public static final int seat_select_container_background = 0x8f02000e;

    public static final int seat_selected_fill = 0x8f02000f;

    private color() {
    }
  }

  public static final class Id {
    public static final int appBarLayout_seat_select = 0x8f040000;

    public static final int barrier_seat_select_0 = 0x8f040001;

    public static final int bottomAppBar_seat_select = 0x8f040002;

    public static final int button_complete_selection = 0x8f040003;

    public static final int button_expand_collapse_seat_select = 0x8f040004;

    public static final int button_okay = 0x8f040005;

    public static final int button_show_popUp = 0x8f040006;

    public static final int chip_price_ploy = 0x8f040007;

    public static final int circularProgressIndicator_seat_select = 0x8f040008;

    public static final int collapsingToolbarLayout_seat_select = 0x8f040009;

    public static final int constrainLayout_header_deal = 0x8f04000a;

    public static final int constrainLayout_seat_select = 0x8f04000b;

    public static final int constrainLayout_seat_select_date_time = 0x8f04000c;

    public static final int constrainLayout_seat_select_footer_bottom = 0x8f04000d;

    public static final int constrainLayout_seat_select_footer_nitro_deal = 0x8f04000e;

    public static final int constrainLayout_seat_select_footer_top = 0x8f04000f;

    public static final int constrainLayout_seat_select_header = 0x8f040010;

    public static final int constrainLayout_seat_select_layout = 0x8f040011;

    public static final int constrainLayout_seat_select_legend = 0x8f040012;

    public static final int constraintLayoutInlineMessage = 0x8f040013;

    public static final int constraintLayout_seat = 0x8f040014;

    public static final int coordinatorLayout_bottom_seat_select = 0x8f040015;

    public static final int coordinatorLayout_seat_select = 0x8f040016;

    public static final int coordinatorLayout_seat_select_legend = 0x8f040017;

    public static final int coordinatorLayout_seat_select_root = 0x8f040018;

    public static final int copy = 0x8f040019;

    public static final int divider_0 = 0x8f04001a;

    public static final int fab = 0x8f04001b;

    public static final int fab_legend_info = 0x8f04001c;

    public static final int icon_arrow_right = 0x8f04001d;

    public static final int image_amenity = 0x8f04001e;

    public static final int image_driver_seat = 0x8f04001f;

    public static final int image_header_deal = 0x8f040020;

    public static final int image_offer = 0x8f040021;

    public static final int image_price_ploy_indicator = 0x8f040022;

    public static final int image_seat_legend = 0x8f040023;

    public static final int image_seat_price_ploy = 0x8f040024;

    public static final int image_seat_select = 0x8f040025;

    public static final int image_seat_select_nitro_deal = 0x8f040026;

    public static final int include_new_offer = 0x8f040027;

    public static final int include_seat_select_footer = 0x8f040028;

    public static final int include_seat_select_footer_nitro_deal = 0x8f040029;

    public static final int include_seat_select_header_nitro_deal = 0x8f04002a;

    public static final int left = 0x8f04002b;

    public static final int linearLayout_seat_legend = 0x8f04002c;

    public static final int linearProgressIndicator_seat_select = 0x8f04002d;

    public static final int middle = 0x8f04002e;

    public static final int nestedScrollView_seat_select = 0x8f04002f;

    public static final int offerCode = 0x8f040030;

    public static final int offerCodeContainer = 0x8f040031;

    public static final int offerImage = 0x8f040032;

    public static final int offerLayout = 0x8f040033;

    public static final int offerSubTitle = 0x8f040034;

    public static final int offerTitle = 0x8f040035;

    public static final int recyclerView_price_ploy_seat_select = 0x8f040036;

    public static final int recyclerView_seat_selected = 0x8f040037;

    public static final int right = 0x8f040038;

    public static final int seatLayout = 0x8f040039;

    public static final int seatSelectLayout = 0x8f04003a;

    public static final int space_seat_select = 0x8f04003b;

    public static final int textInlineMessageBody = 0x8f04003c;

    public static final int textInlineMessageTitle = 0x8f04003d;

    public static final int text_average_rating = 0x8f04003e;

    public static final int text_deck_name = 0x8f04003f;

    public static final int text_description = 0x8f040040;

    public static final int text_discount_price_ploy = 0x8f040041;

    public static final int text_end_time = 0x8f040042;

    public static final int text_header_banner = 0x8f040043;

    public static final int text_header_deal_subtitle = 0x8f040044;

    public static final int text_header_deal_title = 0x8f040045;

    public static final int text_seat_count_price_ploy = 0x8f040046;

    public static final int text_seat_fare = 0x8f040047;

    public static final int text_seat_id = 0x8f040048;

    public static final int text_seat_legend = 0x8f040049;

    public static final int text_seat_select_count = 0x8f04004a;

    public static final int text_seat_select_seat_ids = 0x8f04004b;

    public static final int text_seat_select_title = 0x8f04004c;

    public static final int text_seat_select_total_final_amount = 0x8f04004d;

    public static final int text_seat_select_total_original_amount = 0x8f04004e;

    public static final int text_simple = 0x8f04004f;

    public static final int text_source_destination_seat_select = 0x8f040050;

    public static final int text_start_date = 0x8f040051;

    public static final int text_start_time = 0x8f040052;

    public static final int text_sub_title = 0x8f040053;

    public static final int text_subtitle_seat_select_nitro_deal = 0x8f040054;

    public static final int text_title = 0x8f040055;

    public static final int text_title_seat_select_nitro_deal = 0x8f040056;

    public static final int toolbar_seat_select = 0x8f040057;

    public static final int view_border = 0x8f040058;

    public static final int view_divider = 0x8f040059;

    private Id() {
    }
  }

  public static final class drawable {
    public static final int bg_cream_rounded_rect = 0x8f030000;

    public static final int bg_green_stroke = 0x8f030001;

    public static final int bg_seat_layout = 0x8f030002;

    public static final int ic_add_square = 0x8f030003;

    public static final int ic_amenity_border = 0x8f030004;

    public static final int ic_price_ploy_indicator = 0x8f030005;

    public static final int ic_remove_square = 0x8f030006;

    public static final int ic_seat_legend_info = 0x8f030007;

    public static final int ic_seat_legend_info_filled = 0x8f030008;

    public static final int ic_seat_seater_filled = 0x8f030009;

    public static final int ic_seat_seater_outlined = 0x8f03000a;

    public static final int ic_seat_seater_outlined_split = 0x8f03000b;

    public static final int ic_seat_seater_price_ploy = 0x8f03000c;

    public static final int ic_seat_simple = 0x8f03000d;

    public static final int ic_seat_sleeper_horizontal_filled = 0x8f03000e;

    public static final int ic_seat_sleeper_horizontal_outlined = 0x8f03000f;

    public static final int ic_seat_sleeper_vertical_filled = 0x8f030010;

    public static final int ic_seat_sleeper_vertical_outlined = 0x8f030011;

    public static final int ic_square_stroke = 0x8f030012;

    public static final int ic_steering_wheel = 0x8f030013;

    private drawable() {
    }
  }

  public static final class layout {
    public static final int activity_seat_select_v2 = 0x8f050000;

    public static final int include_new_offer_header = 0x8f050001;

    public static final int include_seat_select_footer = 0x8f050002;

    public static final int include_seat_select_footer_nitro_deal = 0x8f050003;

    public static final int include_seat_select_header_nitro_deal = 0x8f050004;

    public static final int item_amenity = 0x8f050005;

    public static final int item_container_seat_layout = 0x8f050006;

    public static final int item_container_seat_legend = 0x8f050007;

    public static final int item_price_ploy = 0x8f050008;

    public static final int item_seat = 0x8f050009;

    public static final int item_seat_legend = 0x8f05000a;

    public static final int item_selected_seat = 0x8f05000b;

    public static final int popup_offers = 0x8f05000c;

    private layout() {
    }
  }

  public static final class style {
    public static final int ShapeAppearance_FloatingActionButton_Circular = 0x8f060000;

    private style() {
    }
  }

  public static final class styleable {
    public static final int CustomLayoutLP_android_layout_gravity = 0;

    public static final int CustomLayoutLP_layout_position = 1;

    public static final int[] CustomLayoutLP = {
      0x010100b3, 0x8f010001
    };

    public static final int SpannedGridLayoutManager_android_orientation = 0;

    public static final int SpannedGridLayoutManager_aspectRatio = 1;

    public static final int SpannedGridLayoutManager_spanCount = 2;

    public static final int[] SpannedGridLayoutManager = {
      0x010100c4, 0x8f010000, 0x8f010002
    };

    private styleable() {
    }
  }
}
