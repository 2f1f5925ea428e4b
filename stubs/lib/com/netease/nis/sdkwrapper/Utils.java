// Stand-in for the protection layer's entry point (a protected native layer that can't be had): runs none of the hidden bodies.
package com.netease.nis.sdkwrapper;

public class Utils {
    /** The protected bodies are not available here, so no call yields a value. */
    public static Object rL(Object[] args) {
        return null;
    }
}
