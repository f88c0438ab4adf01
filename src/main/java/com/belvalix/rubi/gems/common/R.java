package com.belvalix.rubi.gems.common;

public final class R {
  private R() { }

  public static final class drawable {
    private drawable() { }

    public static final int ic_redbus_logo = 2131232856;

    public static final int appupdate = 2131231370;

    public static final int rubi_arrow_drop_down = 2131233769;

    public static final int bg_cross_sell_offer_tag = 2131231519;

    public static final int three_sixty_bus_image = 2131234058;

    public static final int three_sixty_icon = 2131234059;

  }

}
