package com.belvalix.rubi.gems;

public final class R {
  private R() { }

}
