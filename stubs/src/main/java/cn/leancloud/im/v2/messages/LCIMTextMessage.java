/* Stand-in for LeanCloud IM's LCIMTextMessage (type -1). */
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.LCIMTypedMessage;

public class LCIMTextMessage extends LCIMTypedMessage {
    private String text;

    public LCIMTextMessage() {
        super(-1);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
