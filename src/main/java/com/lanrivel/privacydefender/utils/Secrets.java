package com.lanrivel.privacydefender.utils;

public final class Secrets {
    /**
     * The body comes from a native library. That library must be loaded before the first call, or
     * the call throws UnsatisfiedLinkError.
     */
    public final native String clientSecret();
}
