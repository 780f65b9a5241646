/* Stand-in for LeanCloud's LCQuery: only its cache policies (see LCIMConversationsQuery). */
package cn.leancloud;

public class LCQuery {
    public enum CachePolicy {
        /** Conversations this client already knows (created, joined or found before), else none. */
        CACHE_ELSE_NETWORK,
        /** Every conversation in the cloud. */
        NETWORK_ONLY
    }
}
