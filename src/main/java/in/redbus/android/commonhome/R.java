package in.redbus.android.commonhome;

public final class R {
  private R() {}

  public static final class color {
    public static final int toolbar_tab_icon_selector = 0x91010000;

    public static final int toolbar_tab_text_selector = 0x91010001;

    public static final int trip_date_color = 0x91010002;

    public static final int trip_divider_color = 0x91010003;

    private color() {}
  }

  public static final class drawable {
    public static final int background_gradient_3e76d8_0c398b_radius_8 = 0x91020000;

    public static final int background_gradient_50d295_273965_radius_8 = 0x91020001;

    public static final int background_gradient_6dd5ed_187d97_radius_8 = 0x91020002;

    public static final int background_gradient_73ecb3_0e7143_radius_8 = 0x91020003;

    public static final int background_gradient_a8c0ff_3f2b96_radius_8 = 0x91020004;

    public static final int background_gradient_ad5389_3c1053_radius_8 = 0x91020005;

    public static final int background_gradient_d2518d_86003e_radius_8 = 0x91020006;

    public static final int background_gradient_d84e55_480004_radius_8 = 0x91020007;

    public static final int background_gradient_ffc26f_ce7700_radius_8 = 0x91020008;

    public static final int background_solid_33ffffff_radius_20 = 0x91020009;

    public static final int background_solid_33ffffff_radius_4_dash_ffffff = 0x9102000a;

    public static final int background_solid_f8f4f4_border_3e3e52_radius_100 = 0x9102000b;

    public static final int offer_vertical_selector = 0x9102000c;

    public static final int tap_to_copy = 0x9102000d;

    public static final int toolbar_tab_background_selector = 0x9102000e;

    public static final int toolbar_tab_gray_corner_background = 0x9102000f;

    public static final int toolbar_tab_red_fill_background = 0x91020010;

    public static final int toolbar_tab_unselector_background = 0x91020011;

    public static final int toolbar_tab_white_fill_background = 0x91020012;

    private drawable() {}
  }

  public static final class id {
    public static final int appbar_container = 0x91030000;

    public static final int card_offerContainer = 0x91030001;

    public static final int conditions = 0x91030002;

    public static final int copy_offer_code = 0x91030003;

    public static final int error_message = 0x91030004;

    public static final int home_recycler_view = 0x91030005;

    public static final int icon_conditions_container = 0x91030006;

    public static final int imageView = 0x91030007;

    public static final int image_offer = 0x91030008;

    public static final int item_collapsed_bg = 0x91030009;

    public static final int item_divider = 0x9103000a;

    public static final int item_expanded_bg = 0x9103000b;

    public static final int item_image = 0x9103000c;

    public static final int item_text = 0x9103000d;

    public static final int offer_code = 0x9103000e;

    public static final int offer_container = 0x9103000f;

    public static final int offer_detail = 0x91030010;

    public static final int offer_recycler = 0x91030011;

    public static final int offer_subtitle = 0x91030012;

    public static final int offer_tag = 0x91030013;

    public static final int offer_validity = 0x91030014;

    public static final int offer_vertical_recycler = 0x91030015;

    public static final int offers_loader = 0x91030016;

    public static final int offers_title = 0x91030017;

    public static final int progressBar = 0x91030018;

    public static final int rtcNameText = 0x91030019;

    public static final int rtcSubtitleText = 0x9103001a;

    public static final int rtcTitleText = 0x9103001b;

    public static final int rtcTravelLayout = 0x9103001c;

    public static final int rvTravelsItem = 0x9103001d;

    public static final int subTitleText = 0x9103001e;

    public static final int titleText = 0x9103001f;

    public static final int toolbar = 0x91030020;

    public static final int vertical_item = 0x91030021;

    public static final int vertical_text = 0x91030022;

    public static final int view_all = 0x91030023;

    private id() {}
  }

  public static final class layout {
    public static final int activity_offers = 0x91040000;

    public static final int bus_home_page_fragment = 0x91040001;

    public static final int rtc_layout = 0x91040002;

    public static final int rtc_travel_view = 0x91040003;

    public static final int selectable_vertical_item = 0x91040004;

    public static final int toolbar_tab_item = 0x91040005;

    public static final int vertical_offers_view = 0x91040006;

    public static final int with_offer_unit_card_item = 0x91040007;

    public static final int without_offer_unit_card_item = 0x91040008;

    private layout() {}
  }

  public static final class style {
    public static final int OfferVertical = 0x91050000;

    private style() {}
  }
}
