/* Stand-in for LeanCloud IM's LCIMMessagesQueryCallback: the caller's listener for one request's outcome (e null on success). */
package cn.leancloud.im.v2.callback;

import java.util.List;

import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;

public abstract class LCIMMessagesQueryCallback {
    public abstract void done(List<LCIMMessage> messages, LCIMException e);
}
