package com.belvalix.rubi.ions;

public final class R {
  private R() { }

  public static final class array {
    private array() { }

    public static final int com_google_android_gms_fonts_certs = 2130903045;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903046;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903047;

  }

  public static final class bool {
    private bool() { }

    public static final int default_dark_mode = 2131034115;

  }

  public static final class dimen {
    private dimen() { }

    public static final int body_large = 2131166039;

    public static final int body_large_lh = 2131166040;

    public static final int body_medium = 2131166041;

    public static final int body_medium_lh = 2131166042;

    public static final int body_small = 2131166043;

    public static final int body_small_lh = 2131166044;

    public static final int button_text = 2131166060;

    public static final int button_text_lh = 2131166061;

    public static final int display_large = 2131166242;

    public static final int display_large_lh = 2131166243;

    public static final int display_medium = 2131166244;

    public static final int display_medium_lh = 2131166245;

    public static final int display_small = 2131166246;

    public static final int display_small_lh = 2131166247;

    public static final int headline_large = 2131166299;

    public static final int headline_large_lh = 2131166300;

    public static final int headline_medium = 2131166301;

    public static final int headline_medium_lh = 2131166302;

    public static final int headline_small = 2131166303;

    public static final int headline_small_lh = 2131166304;

    public static final int label_large = 2131166332;

    public static final int label_large_lh = 2131166333;

    public static final int label_medium = 2131166334;

    public static final int label_medium_lh = 2131166335;

    public static final int label_small = 2131166336;

    public static final int label_small_lh = 2131166337;

    public static final int link_text = 2131166344;

    public static final int link_text_lh = 2131166345;

    public static final int over_line = 2131167137;

    public static final int over_line_lh = 2131167138;

    public static final int title_large = 2131167269;

    public static final int title_large_lh = 2131167270;

    public static final int title_medium = 2131167272;

    public static final int title_medium_lh = 2131167273;

    public static final int title_small = 2131167274;

    public static final int title_small_lh = 2131167275;

  }

  public static final class drawable {
    private drawable() { }

    public static final int amenity_rest_area_icon = 2131231353;

    public static final int amenity_smoking_area_icon = 2131231354;

    public static final int amenity_staircase_icon = 2131231355;

    public static final int amenity_tv_icon = 2131231356;

    public static final int bus_icon_srp = 2131231716;

    public static final int bus_progress_bar_end_point = 2131231724;

    public static final int captain_double_leg_rest_available = 2131231760;

    public static final int captain_double_leg_rest_filtered_available = 2131231761;

    public static final int captain_double_leg_rest_filtered_selected = 2131231762;

    public static final int captain_double_leg_rest_selected = 2131231763;

    public static final int captain_double_leg_rest_unavailable = 2131231764;

    public static final int captain_single_leg_rest_available = 2131231765;

    public static final int captain_single_leg_rest_filtered_available = 2131231766;

    public static final int captain_single_leg_rest_filtered_selected = 2131231767;

    public static final int captain_single_leg_rest_selected = 2131231768;

    public static final int captain_single_leg_rest_unavailable = 2131231769;

    public static final int driver_seat = 2131231929;

    public static final int ic_outline_person = 2131232719;

    public static final int iconbutton = 2131233159;

    public static final int rail = 2131233570;

    public static final int rblogo = 2131233677;

    public static final int rubi_arrow_back = 2131233768;

    public static final int rubi_arrow_front = 2131233770;

    public static final int rubi_arrow_return_trip = 2131233771;

    public static final int rubi_arrow_triangle_forward_fill = 2131233772;

    public static final int rubi_closed_star_icon = 2131233774;

    public static final int rubi_ellipse_icon = 2131233775;

    public static final int rubi_expand_more = 2131233776;

    public static final int rubi_forward_arrow = 2131233777;

    public static final int rubi_grey_right_arrow = 2131233778;

    public static final int rubi_ic_add_icon = 2131233780;

    public static final int rubi_ic_adult = 2131233781;

    public static final int rubi_ic_arrow_right = 2131233782;

    public static final int rubi_ic_bus_icon = 2131233784;

    public static final int rubi_ic_bus_pass_icon = 2131233785;

    public static final int rubi_ic_calender = 2131233786;

    public static final int rubi_ic_child = 2131233787;

    public static final int rubi_ic_clock = 2131233788;

    public static final int rubi_ic_content_copy_icon = 2131233790;

    public static final int rubi_ic_discount_tag = 2131233794;

    public static final int rubi_ic_ferry_icon = 2131233797;

    public static final int rubi_ic_outline_circle_cross = 2131233801;

    public static final int rubi_ic_rating_star = 2131233803;

    public static final int rubi_ic_rating_star_outine = 2131233804;

    public static final int rubi_ic_red_deal = 2131233805;

    public static final int rubi_ic_remove_icons = 2131233806;

    public static final int rubi_ic_swap_call_icon = 2131233808;

    public static final int rubi_ic_swap_icon = 2131233809;

    public static final int rubi_ic_thumb_up = 2131233810;

    public static final int rubi_ic_train_icon = 2131233811;

    public static final int rubi_location_on = 2131233813;

    public static final int rubi_notifications = 2131233815;

    public static final int seater_available = 2131233874;

    public static final int seater_double_leg_rest_available = 2131233875;

    public static final int seater_double_leg_rest_filtered_available = 2131233876;

    public static final int seater_double_leg_rest_filtered_selected = 2131233877;

    public static final int seater_double_leg_rest_selected = 2131233878;

    public static final int seater_double_leg_rest_unavailable = 2131233879;

    public static final int seater_female_available = 2131233880;

    public static final int seater_female_filtered_available = 2131233881;

    public static final int seater_female_filtered_selected = 2131233882;

    public static final int seater_female_selected = 2131233883;

    public static final int seater_female_unavailable = 2131233884;

    public static final int seater_filtered_available = 2131233885;

    public static final int seater_filtered_selected = 2131233886;

    public static final int seater_male_available = 2131233887;

    public static final int seater_male_filtered_available = 2131233888;

    public static final int seater_male_filtered_selected = 2131233889;

    public static final int seater_male_selected = 2131233890;

    public static final int seater_male_unavailable = 2131233891;

    public static final int seater_selected = 2131233892;

    public static final int seater_single_leg_rest_available = 2131233893;

    public static final int seater_single_leg_rest_filtered_available = 2131233894;

    public static final int seater_single_leg_rest_filtered_selected = 2131233895;

    public static final int seater_single_leg_rest_selected = 2131233896;

    public static final int seater_single_leg_rest_unavailable = 2131233897;

    public static final int seater_unavailable = 2131233898;

    public static final int sleeper_available = 2131233947;

    public static final int sleeper_female_available = 2131233948;

    public static final int sleeper_female_filtered_available = 2131233949;

    public static final int sleeper_female_filtered_selected = 2131233950;

    public static final int sleeper_female_selected = 2131233951;

    public static final int sleeper_female_unavailable = 2131233952;

    public static final int sleeper_filtered_available = 2131233953;

    public static final int sleeper_filtered_selected = 2131233954;

    public static final int sleeper_male_available = 2131233955;

    public static final int sleeper_male_filtered_available = 2131233956;

    public static final int sleeper_male_filtered_selected = 2131233957;

    public static final int sleeper_male_selected = 2131233958;

    public static final int sleeper_male_unavailable = 2131233959;

    public static final int sleeper_selected = 2131233960;

    public static final int sleeper_unavailable = 2131233961;

    public static final int rubi_three_sixty_icon = 2131233819;

    public static final int thumb_down = 2131234060;

    public static final int check_circle = 2131231792;

  }

  public static final class string {
    private string() { }

    public static final int default_font_name = 2131953240;

    public static final int title_activity_main = 2131957903;

  }

  public static final class style {
    private style() { }

    public static final int Theme_Rubicon = 2132018145;

  }

}
