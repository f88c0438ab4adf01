package com.alrovex.flywheel;

public final class R {
    private R() {}
}
