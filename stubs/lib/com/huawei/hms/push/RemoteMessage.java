// Stand-in for Huawei HMS push (push service that can't be had here): a received message (none arrives here).
package com.huawei.hms.push;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    public String getData() { return null; }

    public Map<String, String> getDataOfMap() { return Collections.emptyMap(); }

    public String getFrom() { return null; }

    public String getTo() { return null; }

    public String getMessageId() { return null; }

    public long getSentTime() { return 0; }

    public String getMessageType() { return null; }

    public int getTtl() { return 0; }
}
