/*
 * Stand-in for LeanCloud IM's LCIMConversation: one client's view of a conversation or chat room
 * kept in this process's cloud (see LCIMClient): join, history, send (with delivery to the other
 * members' handler).
 */
package cn.leancloud.im.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback;

public class LCIMConversation {
    /** A conversation as the cloud keeps it. */
    static final class Record {
        final String id;
        final String name;
        final Map<String, Object> attributes;
        final boolean isTransient;
        final boolean unique;
        final Set<String> members;
        final List<LCIMMessage> messages = new ArrayList<LCIMMessage>();

        Record(String id, String name, Map<String, Object> attributes, boolean isTransient, boolean unique, Set<String> members) {
            this.id = id;
            this.name = name;
            this.attributes = attributes;
            this.isTransient = isTransient;
            this.unique = unique;
            this.members = members;
        }
    }

    private final LCIMClient client;
    final Record record;

    LCIMConversation(LCIMClient client, Record record) {
        this.client = client;
        this.record = record;
    }

    /** A field of the conversation: name, m (members), tr (chat room), unique, attr; else null. */
    public Object get(String key) {
        if ("name".equals(key)) {
            return record.name;
        } else if ("m".equals(key)) {
            return new ArrayList<String>(record.members);
        } else if ("tr".equals(key)) {
            return record.isTransient;
        } else if ("unique".equals(key)) {
            return record.unique;
        } else if ("attr".equals(key)) {
            return record.attributes;
        }
        return null;
    }

    public Map<String, Object> getAttributes() {
        return record.attributes;
    }

    public String getName() {
        return record.name;
    }

    public void join(LCIMConversationCallback callback) {
        if (!client.open) {
            callback.done(new LCIMException("Connection Lost"));
            return;
        }
        List<String> others;
        synchronized (LCIMClient.CLOUD) {
            others = new ArrayList<String>(record.members);
            record.members.add(client.clientId);
        }
        client.known.add(record);
        callback.done(null);
        LCIMConversationEventHandler handler = LCIMMessageManager.conversationEventHandler;
        for (String member : others) {
            LCIMClient other = LCIMClient.openClient(member);
            if (handler != null && other != null && other != client) {
                handler.onMemberJoined(other, new LCIMConversation(other, record), Collections.singletonList(client.clientId), client.clientId);
            }
        }
    }

    /** The latest limit messages, oldest first. */
    public void queryMessages(int limit, LCIMMessagesQueryCallback callback) {
        if (!client.open) {
            callback.done(null, new LCIMException("Connection Lost"));
            return;
        }
        List<LCIMMessage> latest;
        synchronized (LCIMClient.CLOUD) {
            int from = Math.max(0, record.messages.size() - limit);
            latest = new ArrayList<LCIMMessage>(record.messages.subList(from, record.messages.size()));
        }
        callback.done(latest, null);
    }

    public void sendMessage(LCIMMessage message, LCIMConversationCallback callback) {
        if (!client.open) {
            callback.done(new LCIMException("Connection Lost"));
            return;
        }
        List<String> others;
        synchronized (LCIMClient.CLOUD) {
            if (!record.members.contains(client.clientId)) {
                callback.done(new LCIMException("not a member of " + record.name));
                return;
            }
            message.from = client.clientId;
            message.timestamp = System.currentTimeMillis();
            record.messages.add(message);
            others = new ArrayList<String>(record.members);
        }
        callback.done(null);
        LCIMMessageHandler handler = LCIMMessageManager.defaultHandler;
        for (String member : others) {
            LCIMClient other = LCIMClient.openClient(member);
            if (handler != null && other != null && other != client) {
                handler.onMessage(message, new LCIMConversation(other, record), other);
            }
        }
    }
}
