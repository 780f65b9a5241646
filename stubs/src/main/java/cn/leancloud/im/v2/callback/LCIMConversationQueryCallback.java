/* Stand-in for LeanCloud IM's LCIMConversationQueryCallback: the caller's listener for one request's outcome (e null on success). */
package cn.leancloud.im.v2.callback;

import java.util.List;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMConversationQueryCallback {
    public abstract void done(List<LCIMConversation> conversations, LCIMException e);
}
