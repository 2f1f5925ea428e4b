// Stand-in for the protection layer's entry point (a protected native layer that can't be had): runs none of the hidden bodies.
package com.netease.nis.sdkwrapper;

import java.lang.reflect.Method;

public class Utils {
    /** The protected bodies are not available here: a call answers the empty value of its method's type (0, false or null). */
    public static Object rL(Object[] args) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        try {
            for (Method m : Class.forName(caller.getClassName()).getDeclaredMethods()) {
                Class<?> type = m.getReturnType();
                if (m.getName().equals(caller.getMethodName())) {
                    if (type == int.class || type == Integer.class) return 0;
                    if (type == boolean.class || type == Boolean.class) return false;
                }
            }
        } catch (ClassNotFoundException e) {
            // the caller's class is always there
        }
        return null;
    }
}
