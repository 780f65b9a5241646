/* Stand-in for LeanCloud IM's LCIMTypedMessage: a message of a known type (-1 text, -3 audio). */
package cn.leancloud.im.v2;

public class LCIMTypedMessage extends LCIMMessage {
    private final int messageType;

    protected LCIMTypedMessage(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
