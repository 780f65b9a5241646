/*
 * Stand-in for LeanCloud IM's LCIMClient. LeanCloud's cloud can't be had here, so the cloud is
 * this process's memory: every conversation and chat room with its members and messages (CLOUD),
 * shared by all clients; a message sent reaches the registered handler for every other member
 * whose client is open. Callbacks are answered at once, on the calling thread.
 */
package cn.leancloud.im.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;

public class LCIMClient {
    static final List<LCIMConversation.Record> CLOUD = new ArrayList<LCIMConversation.Record>();
    private static final Map<String, LCIMClient> clients = new HashMap<String, LCIMClient>();
    static LCIMClientEventHandler clientEventHandler;

    final String clientId;
    boolean open;
    /** The conversations this client knows: its query cache. */
    final Set<LCIMConversation.Record> known = new LinkedHashSet<LCIMConversation.Record>();

    private LCIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized LCIMClient getInstance(String clientId) {
        LCIMClient client = clients.get(clientId);
        if (client == null) {
            client = new LCIMClient(clientId);
            clients.put(clientId, client);
        }
        return client;
    }

    static synchronized LCIMClient openClient(String clientId) {
        LCIMClient client = clients.get(clientId);
        return client != null && client.open ? client : null;
    }

    public static void setClientEventHandler(LCIMClientEventHandler handler) {
        clientEventHandler = handler;
    }

    public void open(LCIMClientCallback callback) {
        open = true;
        callback.done(this, null);
    }

    public void close(LCIMClientCallback callback) {
        open = false;
        callback.done(this, null);
    }

    public LCIMConversationsQuery getConversationsQuery() {
        return new LCIMConversationsQuery(this, false);
    }

    public LCIMConversationsQuery getChatRoomQuery() {
        return new LCIMConversationsQuery(this, true);
    }

    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, LCIMConversationCreatedCallback callback) {
        if (!open) {
            callback.done(null, new LCIMException("Connection Lost"));
            return;
        }
        Set<String> memberSet = new LinkedHashSet<String>();
        if (!isTransient) {
            memberSet.add(clientId);
        }
        if (members != null) {
            memberSet.addAll(members);
        }
        LCIMConversation.Record record = null;
        synchronized (CLOUD) {
            if (isUnique) {
                for (LCIMConversation.Record r : CLOUD) {
                    if (r.unique && !r.isTransient && r.members.equals(memberSet)) {
                        record = r;
                    }
                }
            }
            if (record == null) {
                record = new LCIMConversation.Record("conv" + (CLOUD.size() + 1), name, attributes, isTransient, isUnique, memberSet);
                CLOUD.add(record);
            }
        }
        known.add(record);
        callback.done(new LCIMConversation(this, record), null);
    }

    public void createChatRoom(String name, Map<String, Object> attributes, LCIMConversationCreatedCallback callback) {
        createConversation(null, name, attributes, true, false, callback);
    }
}
