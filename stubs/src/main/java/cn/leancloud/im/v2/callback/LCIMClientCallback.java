/* Stand-in for LeanCloud IM's LCIMClientCallback: the caller's listener for one request's outcome (e null on success). */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMClientCallback {
    public abstract void done(LCIMClient client, LCIMException e);
}
