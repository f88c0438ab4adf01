package com.lorralin.about;

public final class R {
    private R() {
    }
}
