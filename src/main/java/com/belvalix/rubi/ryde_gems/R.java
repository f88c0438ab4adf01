package com.belvalix.rubi.ryde_gems;

public final class R {
    private R() {
    }
}
