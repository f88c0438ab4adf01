package com.lorralin.lota;

public final class R {
  private R() {}

  public static final class plurals {
    public static final int quantity_strings = 2131820609;

    private plurals() {}
  }
}
