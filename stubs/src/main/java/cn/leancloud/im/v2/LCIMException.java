/* Stand-in for LeanCloud IM's LCIMException: why a request failed. */
package cn.leancloud.im.v2;

public class LCIMException extends Exception {
    public LCIMException(String message) {
        super(message);
    }
}
