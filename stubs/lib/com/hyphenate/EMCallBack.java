// Stand-in for the Hyphenate chat SDK (chat service that can't be had here; the served AAR does not load on the JVM): a call's result.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
