/* Stand-in for LeanCloud IM's LCIMConversationEventHandler: gets membership events of a client's conversations. */
package cn.leancloud.im.v2;

import java.util.List;

public abstract class LCIMConversationEventHandler {
    public abstract void onInvited(LCIMClient client, LCIMConversation conversation, String operator);

    public abstract void onKicked(LCIMClient client, LCIMConversation conversation, String operator);

    public abstract void onMemberJoined(LCIMClient client, LCIMConversation conversation, List<String> members, String invitedBy);

    public abstract void onMemberLeft(LCIMClient client, LCIMConversation conversation, List<String> members, String kickedBy);
}
