// Stand-in for the JPush SDK (push service that can't be had here): result of an alias or tag operation (none comes here).
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    public String getAlias() { return null; }

    public Set<String> getTags() { return null; }
}
