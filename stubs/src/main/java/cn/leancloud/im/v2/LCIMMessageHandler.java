/* Stand-in for LeanCloud IM's LCIMMessageHandler: gets the messages other members send. */
package cn.leancloud.im.v2;

public class LCIMMessageHandler {
    public void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
    }

    public void onMessageReceipt(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
    }

    public void onMessageReceiptEx(LCIMMessage message, String operator, LCIMConversation conversation, LCIMClient client) {
    }
}
