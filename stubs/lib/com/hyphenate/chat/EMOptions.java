// Stand-in for the Hyphenate chat SDK (chat service that can't be had here; the served AAR does not load on the JVM): client options, which the stand-in client has no use for.
package com.hyphenate.chat;

public class EMOptions {
    public void setAutoLogin(boolean autoLogin) {}

    public void setRequireAck(boolean requireAck) {}

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {}

    public void setSortMessageByServerTime(boolean sortByServerTime) {}

    public void setAcceptInvitationAlways(boolean acceptAlways) {}

    public void setAutoAcceptGroupInvitation(boolean autoAccept) {}

    public void setDeleteMessagesAsExitGroup(boolean delete) {}

    public void allowChatroomOwnerLeave(boolean allow) {}
}
