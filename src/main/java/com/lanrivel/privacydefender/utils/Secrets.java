package com.lanrivel.privacydefender.utils;

public final class Secrets {
    // libsecrets: on this host the stand-in stubs/jni/secrets.c, built by tools/native.sh.
    static {
        System.loadLibrary("secrets");
    }

    /**
     * The body comes from a native library. That library must be loaded before the first call, or
     * the call throws UnsatisfiedLinkError.
     */
    public final native String clientSecret();
}
