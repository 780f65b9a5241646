/* Stand-in for LeanCloud IM's LCIMMessage: a message in a conversation (sender and time set on send). */
package cn.leancloud.im.v2;

public class LCIMMessage {
    String from;
    long timestamp;
}
