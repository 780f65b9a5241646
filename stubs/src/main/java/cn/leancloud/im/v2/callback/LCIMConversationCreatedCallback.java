/* Stand-in for LeanCloud IM's LCIMConversationCreatedCallback: the caller's listener for one request's outcome (e null on success). */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMConversationCreatedCallback {
    public abstract void done(LCIMConversation conversation, LCIMException e);
}
