package com.lorralin.seat;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int seat_layout_stroke = 0x8f020007;

    private color() {
    }
  }

  public static final class Id {
    public static final int constrainLayout_seat_select_layout = 0x8f040011;

    public static final int constrainLayout_seat_select_legend = 0x8f040012;

    public static final int coordinatorLayout_seat_select_legend = 0x8f040017;

    public static final int fab_legend_info = 0x8f04001c;

    public static final int image_driver_seat = 0x8f04001f;

    public static final int linearLayout_seat_legend = 0x8f04002c;

    public static final int seatLayout = 0x8f040039;

    public static final int text_deck_name = 0x8f04003f;

    public static final int view_divider = 0x8f040059;

    private Id() {
    }
  }

  public static final class drawable {
    public static final int bg_seat_layout = 0x8f030002;

    public static final int ic_seat_legend_info = 0x8f030007;

    public static final int ic_steering_wheel = 0x8f030013;

    private drawable() {
    }
  }

  public static final class layout {
    public static final int item_container_seat_layout = 0x8f050006;

    public static final int item_container_seat_legend = 0x8f050007;

    private layout() {
    }
  }

  public static final class style {
    public static final int ShapeAppearance_FloatingActionButton_Circular = 0x8f060000;

    private style() {
    }
  }
}
