package com.lorralin.redpay.juspayv2;

public final class R {
  private R() {
  }
}
