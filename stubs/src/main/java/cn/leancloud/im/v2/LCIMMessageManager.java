/* Stand-in for LeanCloud IM's LCIMMessageManager: the process's message and conversation-event handlers. */
package cn.leancloud.im.v2;

public class LCIMMessageManager {
    static LCIMMessageHandler defaultHandler;
    static LCIMConversationEventHandler conversationEventHandler;

    public static void setConversationEventHandler(LCIMConversationEventHandler handler) {
        conversationEventHandler = handler;
    }

    public static void registerDefaultMessageHandler(LCIMMessageHandler handler) {
        defaultHandler = handler;
    }
}
