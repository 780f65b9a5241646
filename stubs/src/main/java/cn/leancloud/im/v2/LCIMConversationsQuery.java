/*
 * Stand-in for LeanCloud IM's LCIMConversationsQuery over this process's cloud (see LCIMClient):
 * conversations, or chat rooms, matching the members and fields asked for. The default policy
 * looks in what the client already knows; NETWORK_ONLY looks in the whole cloud.
 */
package cn.leancloud.im.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.leancloud.LCQuery;
import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;

public class LCIMConversationsQuery {
    private final LCIMClient client;
    private final boolean chatRooms;
    private LCQuery.CachePolicy policy = LCQuery.CachePolicy.CACHE_ELSE_NETWORK;
    private final Map<String, Object> equal = new LinkedHashMap<String, Object>();
    private final List<String> members = new ArrayList<String>();

    LCIMConversationsQuery(LCIMClient client, boolean chatRooms) {
        this.client = client;
        this.chatRooms = chatRooms;
    }

    public void withMembers(List<String> memberIds, boolean includeSelf) {
        members.addAll(memberIds);
        if (includeSelf) {
            members.add(client.clientId);
        }
    }

    /** Compact results leave out member lists; this stand-in hands only views, so nothing changes. */
    public void setCompact(boolean compact) {
    }

    public void setQueryPolicy(LCQuery.CachePolicy policy) {
        this.policy = policy;
    }

    public void whereEqualTo(String key, Object value) {
        equal.put(key, value);
    }

    public void findInBackground(LCIMConversationQueryCallback callback) {
        if (!client.open) {
            callback.done(null, new LCIMException("Connection Lost"));
            return;
        }
        List<LCIMConversation> found = new ArrayList<LCIMConversation>();
        synchronized (LCIMClient.CLOUD) {
            List<LCIMConversation.Record> source = new ArrayList<LCIMConversation.Record>(
                    policy == LCQuery.CachePolicy.NETWORK_ONLY ? LCIMClient.CLOUD : client.known);
            for (LCIMConversation.Record record : source) {
                LCIMConversation view = new LCIMConversation(client, record);
                boolean match = record.isTransient == chatRooms && record.members.containsAll(members);
                for (Map.Entry<String, Object> e : equal.entrySet()) {
                    match &= e.getValue().equals(view.get(e.getKey()));
                }
                if (match) {
                    found.add(view);
                    client.known.add(record);
                }
            }
        }
        callback.done(found, null);
    }
}
