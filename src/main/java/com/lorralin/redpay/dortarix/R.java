package com.lorralin.redpay.dortarix;

public final class R {
  private R() {
  }
}
