/*
 * Stand-in for the game engine's native BuglyHelper.redirectLuaStateLog (in the game's .so, which
 * isn't here): a Robolectric shadow answering with the engine stand-in's Lua stack. A part's
 * robolectric.properties names it (shadows=...) and instruments com.velvivan.bugly.
 */
package stubs.cocos;

import org.cocos2dx.easyndk.AndroidNDKHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.velvivan.bugly.BuglyHelper", isInAndroidSdk = false)
public class LuaStateLog {
    @Implementation
    protected static String redirectLuaStateLog() {
        return AndroidNDKHelper.luaStack();
    }
}
