/* Stand-in for LeanCloud IM's LCIMConversationCallback: the caller's listener for one request's outcome (e null on success). */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMConversationCallback {
    public abstract void done(LCIMException e);
}
