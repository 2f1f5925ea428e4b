// Stand-in for the Hyphenate chat SDK (chat service that can't be had here; the served AAR does not load on the JVM): login and logout always succeed.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() { return INSTANCE; }

    public void setDebugMode(boolean debugMode) {}

    public void login(String userName, String password, EMCallBack callback) { callback.onSuccess(); }

    public void logout(boolean unbindToken, EMCallBack callback) { callback.onSuccess(); }
}
