/*
 * Wraps the TapTap bootstrap SDK and the LeanCloud IM client behind JSON-in, JSON-out calls for a
 * game: login, entering friend chats, chat rooms and multi-person chats, sending text and recorded
 * audio, and playing audio back. Results go out through
 * TapChatCallBack.dispatchMessageToProxyHelper with a string key naming the operation, and
 * reconnects go through tapChatLoginHelper. tapChatLogin must run first, since it runs init and
 * sets chatClient, and one of the enter methods must set curConversation before anything is sent.
 * The enter methods first query with the default cache policy, retry once network-only, and only
 * then create the conversation.
 */
package com.elvania.taptapchat;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import cn.leancloud.LCQuery;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMClientEventHandler;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMConversationEventHandler;
import cn.leancloud.im.v2.LCIMConversationsQuery;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMMessageHandler;
import cn.leancloud.im.v2.LCIMMessageManager;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;
import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback;
import cn.leancloud.im.v2.messages.LCIMAudioMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.tapsdk.bootstrap.TapBootstrap;
import com.tds.common.entities.TapConfig;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the whole session: credentials, the open client, the current conversation,
 * the recorder and the player. The asynchronous SDK callbacks write back into these fields.
 */
public class TapChat {

    /**
     * Log tag shared by every log call in this class and its inner handlers.
     */
    private static final String TAG = "LCConnectionManager";

    /**
     * Receiver of every result. dispatchMessageToProxyHelper gets an operation key plus a JSON
     * payload, and tapChatLoginHelper gets the saved credentials for a re-login.
     */
    TapChatCallBack callBack = null;

    LCIMClient chatClient = null;//聊天客户端
    LCIMConversation curConversation = null;//当前的聊天对象 (聊天室/多人聊天 ...)
    String myChatUid = "";//游戏角色uid

    /**
     * Shortest recording kept, in milliseconds. tapChatRecordStop deletes anything shorter, such
     * as a press of 800 ms.
     */
    private static final long MIN_INTERVAL_TIME = 1000;
    /**
     * Longest recording in milliseconds (30 s), passed to MediaRecorder.setMaxDuration.
     */
    private static final int MAX_INTERVAL_TIME = 30000;
    /**
     * Set once the player has been given a data source, so that later plays reset it to the idle
     * state first; MediaPlayer only accepts setDataSource when idle.
     */
    private boolean onceStart = false;
    /**
     * Created lazily by tapChatRecordStart; both stop and cancel release it and set it back to
     * null.
     */
    MediaRecorder mMediaRecorder = null;
    /**
     * Absolute path of the cache file being recorded. Stop reads it to build the audio message,
     * and removeRecordFile reads it to delete the file.
     */
    String localPath = null;
    /**
     * Wall-clock start of the current recording, subtracted from the stop time to get its length.
     */
    long startRecordTime = 0;
    /**
     * Guards init so the SDK and the player are set up once per instance; credentials are only
     * taken from the first login.
     */
    private Boolean isInit = false;
    /**
     * Credentials saved by the first login and replayed by reLogin; logout empties them once the
     * close completes.
     */
    private String curClientId = "";
    private String curClientToken = "";
    private String curServerUrl = "";
    /**
     * "1" lets tapChatLogin open a new client while already logged in; any other value makes a
     * repeat login a no-op.
     */
    private String canRepeatLogin = "0";
    /**
     * True after the client has opened successfully; cleared by logout and by a forced offline
     * event.
     */
    private Boolean isLogin = false;
    /**
     * Single player reused for every playback. It is created in init, so playback needs a prior
     * login.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Incremented on each login so that a pending logout close callback can tell whether a newer
     * login happened meanwhile.
     */
    private int clientGeneration = 0;

    /**
     * Only stores the callback; nothing is initialised until tapChatLogin runs.
     */
    public TapChat(TapChatCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Builds the TapConfig from the credentials that the first login copied into the fields, so
     * those fields must be set before this is called.
     */
    private void init(Activity activity) {

        // 防止重复初始化
        if (isInit) {
            return;
        }

        isInit = true;

        TapConfig tapConfig = new TapConfig.Builder()
                .withAppContext(activity)
                .withClientId(curClientId) //应用ID，必填
                .withClientToken(curClientToken)//客户端Token，必填
                .withServerUrl(curServerUrl)
                .withRegionType(0)
                .build();

        TapBootstrap.init(activity, tapConfig);

        // The player lives for the whole instance; tapChatPlayAudio resets and reuses it.
        mediaPlayer = new MediaPlayer();

        Log.v(TAG, "TAP SDK init success");
    }

    /**
     * @param paras 传入格式 - > {uid: '玩家的uid' ，clientId :'应用Id',clientToken :'客户端Token',serverUrl:'服务器地址' ,canRepeatLogin:1}
     * @param activity 用于初始化 SDK
     */
    public void tapChatLogin(Activity activity, JSONObject paras) {

        // All four keys are read up front. If one is missing, JSONException is thrown and only
        // printed, so neither init nor login happens and no callback fires.
        try {

            String uid = paras.getString("uid");
            String clientId = paras.getString("clientId");
            String clientToken = paras.getString("clientToken");
            String serverUrl = paras.getString("serverUrl");

            // Credentials and canRepeatLogin are taken only on the first call, and later calls
            // reuse them for init and reLogin. The uid, however, is taken on every call.
            if (!this.isInit) {
                this.curClientId = clientId;
                this.curClientToken = clientToken;
                this.curServerUrl = serverUrl;

                if (paras.has("canRepeatLogin")) {
                    this.canRepeatLogin = paras.getString("canRepeatLogin");
                }

                this.init(activity);
            }


            // Skips the open when already logged in, unless canRepeatLogin is "1". isLogin is set
            // only in the success callback, so two quick calls can both get past this check.
            if (this.chatClient != null && this.isLogin && !canRepeatLogin.equals("1")) {
                return;
            }

            final JSONObject tempJO = paras;
            final String value = uid;
            this.myChatUid = uid;

            // Bumping the generation before replacing chatClient makes any close callback from an
            // earlier logout leave this new client alone.
            this.clientGeneration++;
            // chatClient is assigned here, before the asynchronous open finishes.
            this.chatClient = LCIMClient.getInstance(uid);
            this.chatClient.open(new LCIMClientCallback() {
                @Override
                public void done(LCIMClient client, LCIMException e) {
                    if (e == null) {
                        Log.v(TAG, "登录聊天成功, uid:" + value);

                        // The caller's paras object is echoed back under the tapChatLogin key as
                        // the success signal.
                        TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatLogin", tempJO);

                        // Handlers are registered on each successful open so that incoming
                        // messages and conversation events reach this instance's callback.
                        LCIMMessageManager.setConversationEventHandler(new CustomConversationEventHandler());
                        LCIMMessageManager.registerDefaultMessageHandler(new CustomMessageHandler());

                        LCIMClient.setClientEventHandler(new LCIMClientEventHandler() {
                            @Override
                            public void onConnectionPaused(LCIMClient client) { //网络断开，连接中断了，不可以进行通信
                                Log.v(TAG, "onConnectionPaused");
                            }

                            @Override
                            public void onConnectionResume(LCIMClient client) {//网络连通了，可以进行通信
                                Log.v(TAG, "onConnectionResume");
                            }

                            @Override
                            public void onClientOffline(LCIMClient client, int eventCode) {// 当前客户端被服务端强行下线
                                Log.v(TAG, "onClientOffline code=" + eventCode);
                                // A forced offline only clears isLogin; chatClient stays set, so
                                // the next tapChatLogin passes the guard and opens again.
                                isLogin = false;
                            }
                        });

                        //标记已经登陆
                        isLogin = true;
                    } else {
                        // Open failures are only logged; no callback is dispatched and isLogin is
                        // left unchanged.
                        Log.e(TAG, e.getMessage());
                    }
                }
            });

        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * @param getMessageNum 需要获取的聊天记录数量 (3: 则取最新的3条聊天记录 ; 0: 则不需要获取聊天记录)
     * @param uniqueAndCompact true: 先按缓存查询, 失败时再仅从网络查询; false: 仅从网络查询
     */
    public void tapChapWithFrient(Activity curGameAppActivity, int getMessageNum, JSONObject paras, Boolean uniqueAndCompact) {

        // Finds a conversation that has friendUid as a member, whose name equals roomName and that
        // carries the convTypeFriend attribute; joins it, optionally loads history, and makes it
        // curConversation. With uniqueAndCompact true, any miss or error leads to one network-only
        // retry. Only the network-only pass creates the conversation or calls reLogin, and because
        // the retry passes false it never recurses again.
        try {
            //param 格式 {roomName:'房间名',friendUid:'朋友的uid' ,isUnique:'true'/'false'}
            String friendUid = paras.getString("friendUid");
            // Both keys are required; without either, the JSONException handler only prints and
            // nothing is dispatched.
            String roomName = paras.getString("roomName");

            Log.v(TAG, "进入好友聊天(" + roomName + ")开始");

            // The two branches differ only in the cache policy: true leaves the query's default
            // policy in place.
            LCIMConversationsQuery chatRoomQuery = null;
            if (uniqueAndCompact) {
                chatRoomQuery = this.chatClient.getConversationsQuery();
            } else {
                chatRoomQuery = this.chatClient.getConversationsQuery();
                chatRoomQuery.setQueryPolicy(LCQuery.CachePolicy.NETWORK_ONLY);
            }

            //包含某一参与者的对话
            List<String> members = Arrays.asList(friendUid);
            // The query filters only on members; name and attribute are checked client-side in the
            // loop below.
            chatRoomQuery.withMembers(members, true);
            chatRoomQuery.setCompact(true);//查询返回的 Conversation 只包含基本数据，不包含 members、mu、tr、lm等状态相关
            final int getMessageNumValue = getMessageNum;
            final JSONObject jsonObjValue = paras;
            chatRoomQuery.findInBackground(new LCIMConversationQueryCallback() {
                @Override
                public void done(List<LCIMConversation> list, LCIMException e) {

                    if (e == null) {
                        LCIMConversation curChatRoom = null;
                        for (int i = 0; i < list.size(); i++) {
                            //process result
                            LCIMConversation room = list.get(i);

                            // Both the name and the convTypeFriend key must match, so a
                            // conversation named roomName without that attribute is skipped. The
                            // first match wins.
                            if (roomName.equals(room.get("name")) && room.getAttributes() != null
                                    && room.getAttributes().containsKey("convTypeFriend")
                                    && room.getAttributes().containsKey("convTypeFriend")) {
                                curChatRoom = room;
                                break;
                            }
                        }

                        if (curChatRoom == null) {
                            // On a miss in the cached pass, rerun network-only, so creation
                            // happens only after the server has been checked.
                            if (uniqueAndCompact) {
                                //缓存中没有找到, 则不带着缓存再次尝试
                                tapChapWithFrient(curGameAppActivity, getMessageNumValue, jsonObjValue, false);
                            } else {

                                // The convTypeFriend attribute is what the search above filters
                                // on, so later lookups find this conversation.
                                HashMap<String, Object> attr = new HashMap<String, Object>();
                                attr.put("convTypeFriend", true);

                                try {
                                    // isUnique is parsed with Boolean.valueOf, so only a
                                    // case-insensitive "true" gives true. A missing key throws,
                                    // and then nothing is created or dispatched.
                                    boolean isUnique = Boolean.valueOf(jsonObjValue.getString("isUnique")); //动态控制是否为唯一对话
                                    TapChat.this.chatClient.createConversation(Arrays.asList(TapChat.this.myChatUid, friendUid), roomName, attr, false, isUnique, new LCIMConversationCreatedCallback() {
                                        @Override
                                        public void done(LCIMConversation curChatRoom, LCIMException e) {
                                            if (e == null) {
                                                Log.v(TAG, "创建/加入 好友聊天(" + roomName + ")成功");
                                                curChatRoom.join(new LCIMConversationCallback() {
                                                    @Override
                                                    public void done(final LCIMException e) {
                                                        // An empty object is dispatched because a newly
                                                        // created conversation has no history to load; the
                                                        // join's exception argument is not inspected here.
                                                        JSONObject result = new JSONObject();
                                                        TapChat.this.curConversation = curChatRoom;
                                                        Log.v(TAG, "tap 当前好友聊天为:" + roomName);

                                                        //返回空的话 因为没有取聊天记录
                                                        TapChat.this.callBack.dispatchMessageToProxyHelper("tapChapWithFrient", result);
                                                    }
                                                });
                                            } else {
                                                Log.e(TAG, e.getMessage());
                                            }
                                        }
                                    });
                                } catch (JSONException err) {
                                    err.printStackTrace();
                                }
                            }
                            // Returns on both not-found paths, so the join-and-load steps below
                            // run only for a conversation that the query found.
                            return;
                        }

                        // curChatRoom is reassigned in the loop and so is not effectively final;
                        // this copy lets the nested callbacks capture it.
                        final LCIMConversation curConvQuery = curChatRoom;
                        curChatRoom.join(new LCIMConversationCallback() {
                            @Override
                            public void done(LCIMException e) {

                                // A getMessageNum of 0 or below skips the history query and
                                // dispatches an empty object; 3 asks for the latest 3 messages.
                                if (getMessageNumValue > 0) {
                                    Log.v(TAG, "进入好友聊天(" + roomName + ")成功,等待获取聊天记录");
                                    //查询最近 getMessageNum 条消息
                                    curConvQuery.queryMessages(getMessageNumValue, new LCIMMessagesQueryCallback() {
                                        @Override
                                        public void done(List<LCIMMessage> list, LCIMException e) {
                                            if (e == null) {

                                                // History is returned as a JSON object keyed "0",
                                                // "1", ... in list order. index advances only for
                                                // kept entries, so the keys stay contiguous. For
                                                // example, text, then a message of another type,
                                                // then audio gives "0" for the text and "1" for the
                                                // audio.
                                                JSONObject result = new JSONObject();
                                                int index = 0;
                                                for (int i = 0; i < list.size(); i++) {
                                                    try {
                                                        // Entries of type -1 are cast to text messages and
                                                        // their text is stored as is. Entries of type -3 are
                                                        // cast to audio messages, and all other entries are
                                                        // dropped.
                                                        if (list.get(i) instanceof LCIMTypedMessage &&
                                                                ((LCIMTypedMessage) list.get(i)).getMessageType() == -1) {
                                                            result.put(String.valueOf(index), ((LCIMTextMessage) list.get(i)).getText());
                                                            index++;
                                                        }else if (list.get(i) instanceof LCIMTypedMessage &&
                                                                ((LCIMTypedMessage) list.get(i)).getMessageType() == -3) {
                                                            // The audio text is the JSON the sender built in
                                                            // tapChatRecordStop. Duration and file URL are added
                                                            // to it, and the result is stored as a string rather
                                                            // than a nested object.
                                                            String text = ((LCIMAudioMessage) list.get(i)).getText();
                                                            JSONObject object = new JSONObject(text);
                                                            object.put("audioDuration",((LCIMAudioMessage) list.get(i)).getDuration());
                                                            object.put("audioUrl", ((LCIMAudioMessage) list.get(i)).getFileUrl());
                                                            String str = object.toString();
                                                            result.put(String.valueOf(index), str);
                                                            index++;
                                                        }
                                                    } catch (JSONException err) {
                                                        // A malformed entry only skips itself; index does
                                                        // not advance, so the next kept entry takes its key.
                                                        err.printStackTrace();
                                                    }
                                                }

                                                // The logged count is the raw list size, which can
                                                // exceed the number of keys in result.
                                                Log.v(TAG, "获取聊天记录 -> 好友聊天(" + roomName + ")成功,数量:" + list.size());

                                                // curConversation changes only after history loads,
                                                // so a failed query leaves the previous conversation
                                                // current.
                                                TapChat.this.curConversation = curConvQuery;
                                                Log.v(TAG, "tap 当前聊天为:" + roomName);

                                                TapChat.this.callBack.dispatchMessageToProxyHelper("tapChapWithFrient", result);
                                            } else {

                                                // Errors are recognised by their message text:
                                                // CONVERSATION_NOT_FOUND, and connection loss in
                                                // both its bare and its RuntimeException-wrapped
                                                // form. In the cached pass either leads to one
                                                // network-only retry. In the network-only pass,
                                                // connection loss calls reLogin, and any other error
                                                // is only logged with nothing dispatched.
                                                Log.e(TAG, e.getMessage());

                                                //会话不存在,  则不带着缓存再次尝试
                                                if (e.getMessage().equals("CONVERSATION_NOT_FOUND") && uniqueAndCompact) {
                                                    tapChapWithFrient(curGameAppActivity, getMessageNumValue, jsonObjValue, false);
                                                } else if (e.getMessage().equals("Connection Lost")
                                                        || e.getMessage().equals("java.lang.RuntimeException: Connection Lost")) {

                                                    if (uniqueAndCompact) { //带缓存去获取, 返回连接中断
                                                        tapChapWithFrient(curGameAppActivity, getMessageNumValue, jsonObjValue, false);
                                                    } else { //不带缓存去获取, 返回连接中断
                                                        // reLogin only hands the saved credentials to
                                                        // tapChatLoginHelper; this method does not retry the
                                                        // lookup afterwards.
                                                        reLogin();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                } else {

                                    Log.v(TAG, "进入好友聊天(" + roomName + ")成功,不需要获取聊天记录");
                                    JSONObject result = new JSONObject();
                                    TapChat.this.curConversation = curConvQuery;
                                    Log.v(TAG, "tap 当前聊天为:" + roomName);

                                    TapChat.this.callBack.dispatchMessageToProxyHelper("tapChapWithFrient", result);
                                }

                            }
                        });

                    } else {
                        // Query errors follow the same rule: the cached pass always retries
                        // network-only, and the network-only pass calls reLogin on connection loss
                        // and otherwise just logs.
                        Log.e(TAG, e.getMessage());
                        if (e.getMessage().equals("Connection Lost") || e.getMessage().equals("java.lang.RuntimeException: Connection Lost")) {
                            if (uniqueAndCompact) {
                                tapChapWithFrient(curGameAppActivity, getMessageNumValue, jsonObjValue, false);
                            } else {
                                reLogin();
                            }
                        } else if (uniqueAndCompact) {
                            tapChapWithFrient(curGameAppActivity, getMessageNumValue, jsonObjValue, false);
                        }
                    }
                }
            });

        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Serialises the whole paras object as the text of a text message and sends it to
     * curConversation, which one of the enter methods must have set; CustomMessageHandler on the
     * receiving side parses it back. On success the same paras is dispatched as tapChatOnMessage.
     */
    public void tapChatSendMessage(Activity curGameAppActivity, JSONObject paras) {
        final JSONObject params = paras;
        final String text = paras.toString();
        LCIMTextMessage chatMessage = new LCIMTextMessage();
        chatMessage.setText(text);

        Log.v(TAG, this.curConversation.getName() + "发送聊天消息");

        this.curConversation.sendMessage(chatMessage, new LCIMConversationCallback() {
            @Override
            public void done(LCIMException e) {
                if (e == null) {
                    Log.d(TAG, "聊天发送成功！ --> " + text);
                    TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatOnMessage", params);
                } else {
                    Log.e(TAG, e.getMessage());
                    // Only connection loss triggers reLogin; other send errors are logged and the
                    // message is not resent.
                    if(e.getMessage().equals("Connection Lost") || e.getMessage().equals("java.lang.RuntimeException: Connection Lost")){
                        reLogin();
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the login parameters from the saved fields and passes them to tapChatLoginHelper;
     * it does not open a client itself. After a completed logout, the credential fields are empty
     * strings.
     */
    private void reLogin() {
        JSONObject result = new JSONObject();
        try {
            result.put("uid", myChatUid);
            result.put("clientId", curClientId);
            result.put("clientToken", curClientToken);
            result.put("serverUrl", curServerUrl);
            result.put("canRepeatLogin", canRepeatLogin);
            callBack.tapChatLoginHelper(result);
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    //加入或创建聊天室
    public void enterChatRoom(String roomName, int getMessageNum, Activity curGameAppActivity, JSONObject jsonObj, boolean uniqueAndCompact) {

        // Follows the same cached-then-network flow as the friend chat, with three differences:
        // the search is a chat-room query filtered on name, creation uses createChatRoom, and
        // results go out under tapChatEnterRoom. jsonObj is only carried into retries; nothing on
        // this path reads it.
        Log.v(TAG, "进入聊天室(" + roomName + ")开始");

        LCIMConversationsQuery chatRoomQuery = null;
        // As in the friend lookup, the two branches differ only in forcing NETWORK_ONLY.
        if (uniqueAndCompact) {
            chatRoomQuery = this.chatClient.getChatRoomQuery();
        } else {
            chatRoomQuery = this.chatClient.getChatRoomQuery();
            chatRoomQuery.setQueryPolicy(LCQuery.CachePolicy.NETWORK_ONLY);
        }

        chatRoomQuery.whereEqualTo("name", roomName);
        chatRoomQuery.setCompact(true);//查询返回的 Conversation 只包含基本数据，不包含 members、mu、tr、lm等状态相关
        final JSONObject jsonObjValue = jsonObj;
        final int getMessageNumValue = getMessageNum;
        final Activity context = curGameAppActivity;
        final boolean UniqueAndCompact = uniqueAndCompact;
        chatRoomQuery.findInBackground(new LCIMConversationQueryCallback() {
            @Override
            public void done(List<LCIMConversation> list, LCIMException e) {

                if (e == null) {

                    LCIMConversation curChatRoom = null;
                    for (int i = 0; i < list.size(); i++) {
                        //process result
                        LCIMConversation room = list.get(i);

                        // The name is checked again locally even though the query already filters
                        // on it; the first match is used.
                        if (roomName.equals(room.get("name"))) {
                            curChatRoom = room;
                            break;
                        }
                    }

                    if (curChatRoom == null) {
                        // A cache miss retries network-only; only the network-only pass creates
                        // the room.
                        if(UniqueAndCompact){
                            enterChatRoom(roomName, getMessageNumValue, context, jsonObjValue, false);
                        }else {
                            // No attributes are passed for the new room. As on the friend path, an
                            // empty object is dispatched after the join.
                            TapChat.this.chatClient.createChatRoom(roomName, null, new LCIMConversationCreatedCallback() {
                                @Override
                                public void done(LCIMConversation curChatRoom, LCIMException e) {
                                    if (e == null) {
                                        Log.v(TAG, "创建/加入 聊天室(" + roomName + ")成功");
                                        curChatRoom.join(new LCIMConversationCallback() {
                                            @Override
                                            public void done(final LCIMException e) {
                                                JSONObject result = new JSONObject();
                                                TapChat.this.curConversation = curChatRoom;
                                                Log.v(TAG, "tap 当前聊天为:" + roomName);

                                                //返回空的话 因为没有取聊天记录
                                                TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatEnterRoom", result);
                                            }
                                        });
                                    } else {
                                        Log.e(TAG, e.getMessage());
                                    }
                                }
                            });
                        }

                        return;
                    }

                    final LCIMConversation curConvQuery = curChatRoom;
                    curChatRoom.join(new LCIMConversationCallback() {
                        @Override
                        public void done(LCIMException e) {

                            // Same history rules as the friend path: a positive count loads that
                            // many messages into a contiguous "0", "1", ... object of text and
                            // audio entries.
                            if (getMessageNumValue > 0) {
                                Log.v(TAG, "进入聊天室(" + roomName + ")成功,等待获取聊天记录");
                                //查询最近 getMessageNum 条消息
                                curConvQuery.queryMessages(getMessageNumValue, new LCIMMessagesQueryCallback() {
                                    @Override
                                    public void done(List<LCIMMessage> list, LCIMException e) {
                                        if (e == null) {

                                            JSONObject result = new JSONObject();

                                            int index = 0;
                                            for (int i = 0; i < list.size(); i++) {
                                                try {
                                                    if (list.get(i) instanceof LCIMTypedMessage &&
                                                            ((LCIMTypedMessage) list.get(i)).getMessageType() == -1) {
                                                        result.put(String.valueOf(index), ((LCIMTextMessage) list.get(i)).getText());
                                                        index++;
                                                    }else if (list.get(i) instanceof LCIMTypedMessage &&
                                                            ((LCIMTypedMessage) list.get(i)).getMessageType() == -3) {
                                                        String text = ((LCIMAudioMessage) list.get(i)).getText();
                                                        JSONObject object = new JSONObject(text);
                                                        object.put("audioDuration",((LCIMAudioMessage) list.get(i)).getDuration());
                                                        object.put("audioUrl", ((LCIMAudioMessage) list.get(i)).getFileUrl());
                                                        String str = object.toString();
                                                        result.put(String.valueOf(index), str);
                                                        index++;
                                                    }
                                                } catch (JSONException err) {
                                                    err.printStackTrace();
                                                }
                                            }

                                            Log.v(TAG, "获取聊天记录 -> 聊天室(" + roomName + ")成功,数量:" + list.size());

                                            TapChat.this.curConversation = curConvQuery;
                                            Log.v(TAG, "tap 当前聊天为:" + roomName);

                                            TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatEnterRoom", result);
                                        } else {
                                            // In the cached pass, not-found or connection loss
                                            // retries network-only. In the network-only pass, only
                                            // connection loss calls reLogin; other errors are just
                                            // logged and nothing is dispatched.
                                            Log.e(TAG, e.getMessage());

                                            //会话不存在, 则不带着缓存再次尝试
                                            if (e.getMessage().equals("CONVERSATION_NOT_FOUND") && UniqueAndCompact) {
                                                enterChatRoom(roomName, getMessageNumValue, context, jsonObjValue, false);
                                            } else if (e.getMessage().equals("Connection Lost")
                                                    || e.getMessage().equals("java.lang.RuntimeException: Connection Lost")) {

                                                if (UniqueAndCompact) {//带缓存去获取, 返回连接中断
                                                    enterChatRoom(roomName, getMessageNumValue, context, jsonObjValue, false);
                                                } else {    //不带缓存去获取, 返回连接中断
                                                    reLogin();
                                                }
                                            }
                                        }
                                    }
                                });
                            } else {
                                Log.v(TAG, "进入聊天室(" + roomName + ")成功,不需要获取聊天记录");
                                JSONObject result = new JSONObject();
                                TapChat.this.curConversation = curConvQuery;
                                Log.v(TAG, "tap 当前聊天为:" + roomName);

                                TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatEnterRoom", result);
                            }
                        }
                    });

                } else {

                    // On a failed query, the cached pass always retries network-only; the
                    // network-only pass calls reLogin on connection loss and otherwise only logs.
                    Log.e(TAG, e.getMessage());
                    if (e.getMessage().equals("Connection Lost") || e.getMessage().equals("java.lang.RuntimeException: Connection Lost")) {
                        if (UniqueAndCompact) {
                            enterChatRoom(roomName, getMessageNumValue, context, jsonObjValue, false);
                        } else {
                            reLogin();
                        }
                    } else if (UniqueAndCompact) {
                        enterChatRoom(roomName, getMessageNumValue, context, jsonObjValue, false);
                    }
                }
            }
        });
    }

    //加入或创建多人聊天
    public void enterMultiPersonChat(String roomName, int getMessageNum, Activity curGameAppActivity, JSONObject jsonObj, boolean uniqueAndCompact) {

        // Same flow as enterChatRoom, except that it searches ordinary conversations by name,
        // creates them with createConversation and dispatches under tapChatEnterMultiPersonChat.
        // Unlike the chat-room path, creation reads isUnique from jsonObj.
        Log.v(TAG, "进入多人聊天(" + roomName + ")开始");

        LCIMConversationsQuery chatRoomQuery = null;
        if (uniqueAndCompact) {//使用缓存
            chatRoomQuery = this.chatClient.getConversationsQuery();
        } else {
            chatRoomQuery = this.chatClient.getConversationsQuery();
            chatRoomQuery.setQueryPolicy(LCQuery.CachePolicy.NETWORK_ONLY);
        }

        // Filtering is on name only, with no member or attribute condition.
        chatRoomQuery.whereEqualTo("name", roomName);
        chatRoomQuery.setCompact(true);//查询返回的 Conversation 只包含基本数据，不包含 members、mu、tr、lm等状态相关
        final JSONObject jsonObjValue = jsonObj;
        final int getMessageNumValue = getMessageNum;
        final Activity context = curGameAppActivity;
        final boolean UniqueAndCompact = uniqueAndCompact;
        chatRoomQuery.findInBackground(new LCIMConversationQueryCallback() {
            @Override
            public void done(List<LCIMConversation> list, LCIMException e) {

                if (e == null) {

                    LCIMConversation curChatRoom = null;
                    for (int i = 0; i < list.size(); i++) {
                        //process result
                        LCIMConversation room = list.get(i);

                        if (roomName.equals(room.get("name"))) {
                            curChatRoom = room;
                            break;
                        }
                    }

                    if (curChatRoom == null) {

                        if (UniqueAndCompact) {
                            enterMultiPersonChat(roomName, getMessageNumValue, context, jsonObjValue, false);
                        } else {
                            try {
                                // isUnique must be present; without it, the JSONException is
                                // printed and nothing is created or dispatched.
                                boolean isUnique = Boolean.valueOf(jsonObjValue.getString("isUnique")); //动态控制是否为唯一对话
                                // Members and attributes are null here; others reach the
                                // conversation through the name query above and join it.
                                TapChat.this.chatClient.createConversation(null, roomName, null, false, isUnique, new LCIMConversationCreatedCallback() {
                                    @Override
                                    public void done(LCIMConversation curChatRoom, LCIMException e) {
                                        if (e == null) {
                                            Log.v(TAG, "创建/加入 多人聊天(" + roomName + ")成功");
                                            curChatRoom.join(new LCIMConversationCallback() {
                                                @Override
                                                public void done(final LCIMException e) {
                                                    JSONObject result = new JSONObject();
                                                    TapChat.this.curConversation = curChatRoom;
                                                    Log.v(TAG, "tap 当前多人聊天为:" + roomName);

                                                    //返回空的话 因为没有取聊天记录
                                                    TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatEnterMultiPersonChat", result);
                                                }
                                            });
                                        } else {
                                            Log.e(TAG, e.getMessage());
                                        }
                                    }
                                });
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }
                        }

                        return;
                    }

                    final LCIMConversation curConvQuery = curChatRoom;
                    curChatRoom.join(new LCIMConversationCallback() {
                        @Override
                        public void done(LCIMException e) {

                            // A positive count loads that many messages into the same contiguous
                            // keyed object; zero or less dispatches an empty object right after
                            // the join.
                            if (getMessageNumValue > 0) {
                                Log.v(TAG, "进入多人聊天(" + roomName + ")成功,等待获取聊天记录");
                                //查询最近 getMessageNum 条消息
                                curConvQuery.queryMessages(getMessageNumValue, new LCIMMessagesQueryCallback() {
                                    @Override
                                    public void done(List<LCIMMessage> list, LCIMException e) {
                                        if (e == null) {

                                            JSONObject result = new JSONObject();

                                            int index = 0;
                                            for (int i = 0; i < list.size(); i++) {
                                                try {
                                                    if (list.get(i) instanceof LCIMTypedMessage &&
                                                            ((LCIMTypedMessage) list.get(i)).getMessageType() == -1) {
                                                        result.put(String.valueOf(index), ((LCIMTextMessage) list.get(i)).getText());
                                                        index++;
                                                    }else if (list.get(i) instanceof LCIMTypedMessage &&
                                                            ((LCIMTypedMessage) list.get(i)).getMessageType() == -3) {
                                                        String text = ((LCIMAudioMessage) list.get(i)).getText();
                                                        JSONObject object = new JSONObject(text);
                                                        object.put("audioDuration",((LCIMAudioMessage) list.get(i)).getDuration());
                                                        object.put("audioUrl", ((LCIMAudioMessage) list.get(i)).getFileUrl());
                                                        String str = object.toString();
                                                        result.put(String.valueOf(index), str);
                                                        index++;
                                                    }
                                                } catch (JSONException err) {
                                                    err.printStackTrace();
                                                }
                                            }

                                            Log.v(TAG, "获取聊天记录 -> 多人聊天(" + roomName + ")成功,数量:" + list.size());

                                            TapChat.this.curConversation = curConvQuery;
                                            Log.v(TAG, "tap 当前聊天为:" + roomName);

                                            TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatEnterMultiPersonChat", result);
                                        } else {
                                            // In the cached pass, not-found or connection loss
                                            // retries network-only. In the network-only pass,
                                            // connection loss calls reLogin, and any other error
                                            // is only logged.
                                            Log.e(TAG, e.getMessage());

                                            //会话不存在, 则不带着缓存再次尝试
                                            if (e.getMessage().equals("CONVERSATION_NOT_FOUND") && UniqueAndCompact) {
                                                enterMultiPersonChat(roomName, getMessageNumValue, context, jsonObjValue, false);
                                            } else if (e.getMessage().equals("Connection Lost")
                                                    || e.getMessage().equals("java.lang.RuntimeException: Connection Lost")) {

                                                if (UniqueAndCompact) {//带缓存去获取, 返回连接中断
                                                    enterMultiPersonChat(roomName, getMessageNumValue, context, jsonObjValue, false);
                                                } else {    //不带缓存去获取, 返回连接中断
                                                    reLogin();
                                                }
                                            }
                                        }
                                    }
                                });
                            } else {
                                Log.v(TAG, "进入多人聊天(" + roomName + ")成功,不需要获取聊天记录");
                                JSONObject result = new JSONObject();
                                TapChat.this.curConversation = curConvQuery;
                                Log.v(TAG, "tap 当前聊天为:" + roomName);

                                TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatEnterMultiPersonChat", result);
                            }
                        }
                    });

                } else {

                    Log.e(TAG, e.getMessage());
                    if (e.getMessage().equals("Connection Lost") || e.getMessage().equals("java.lang.RuntimeException: Connection Lost")) {
                        if (UniqueAndCompact) {
                            enterMultiPersonChat(roomName, getMessageNumValue, context, jsonObjValue, false);
                        } else {
                            reLogin();
                        }
                    } else if (UniqueAndCompact) {
                        enterMultiPersonChat(roomName, getMessageNumValue, context, jsonObjValue, false);
                    }
                }
            }
        });
    }

    //开始录音
    public void tapChatRecordStart(Activity curGameAppActivity, final JSONObject jsonObj) {
        // Starts recording microphone audio as AAC into a cache file named record_ plus the start
        // time in milliseconds. The first branch builds a recorder. The second runs only when
        // start is called again before stop or cancel (both of which null the recorder); it
        // reconfigures the recorder after reset and writes to the existing localPath, not to the
        // new file name.
        try {
            this.startRecordTime = System.currentTimeMillis();
            String fileName = "record_" + this.startRecordTime;
            if (this.mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频输入源

                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频编码
                // The bit rate and sampling rate setters are guarded by API level here; the reuse
                // branch below calls them without the checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    mMediaRecorder.setAudioEncodingBitRate(705600);//设置编码比特率
                    mMediaRecorder.setAudioSamplingRate(44100);//设置编码采样率
                }
                // The file goes into the app's cache directory under a name derived from this
                // recording's start time.
                File record = new File(curGameAppActivity.getCacheDir(), fileName);
                localPath = record.getAbsolutePath();
                mMediaRecorder.setOutputFile(localPath);//设置输出文件
                //设置音频记录的最长持续时间（毫秒）
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    // Caps the file at MAX_INTERVAL_TIME (30 000 ms); tapChatRecordStop still
                    // measures elapsed time by wall clock.
                    mMediaRecorder.setMaxDuration(MAX_INTERVAL_TIME);
                }
                mMediaRecorder.prepare();//准备录音
            } else {
                // reset returns the recorder to its initial state, so source, format, encoder and
                // output must all be set again, in this order, before prepare.
                mMediaRecorder.reset();
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mMediaRecorder.setAudioEncodingBitRate(705600);
                mMediaRecorder.setAudioSamplingRate(44100);
                mMediaRecorder.setOutputFile(localPath);
                mMediaRecorder.setMaxDuration(MAX_INTERVAL_TIME);
                mMediaRecorder.prepare();
            }
            // start is reached only after prepare succeeds. An IOException from prepare is logged,
            // no recording runs, and the recorder stays non-null.
            mMediaRecorder.start();
            Log.e(TAG, "tap 开始录音成功,开始时间:" + this.startRecordTime);
        } catch (IOException e) {
            Log.e(TAG, "failed to start MediaRecorder");
        }
    }


    /**
     * Stops the recorder and discards recordings shorter than MIN_INTERVAL_TIME. Otherwise it
     * sends the file as an audio message to curConversation, with the caller's jsonObj as the
     * message text. Does nothing if no recorder exists.
     */
    public void tapChatRecordStop(Activity curGameAppActivity, final JSONObject jsonObj) {

        if (this.mMediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
                // the broad catch below logs it and nothing is sent.
                this.mMediaRecorder.stop();

                long endTime = System.currentTimeMillis();
                // Elapsed wall-clock time: a start at 10 000 and a stop at 10 800 give 800, below
                // the 1000 ms minimum, so the file is removed.
                long time = endTime - this.startRecordTime;

                if (time < MIN_INTERVAL_TIME) {
                    // The early return still runs the finally block, so the recorder is released
                    // even for a take that is too short.
                    removeRecordFile();
                    Log.e(TAG, "tap 停止录音成功,录音失败,时间太短(" + time + ")");
                    return;
                }

                Log.e(TAG, "tap 停止录音成功,录音成功, 结束时间:" + endTime + ",时长:" + time);
                File record = new File(localPath);
                String path = record.getAbsolutePath();

                //发送到聊天框里的语音消息
                final LCIMAudioMessage chatMessage = new LCIMAudioMessage(path);
                // jsonObj is modified in place: audioUrl gets the local file path, isAudio marks
                // the message as audio, and audioDuration comes from the message built from the
                // file. Receivers replace audioUrl with the message's file URL when that URL is
                // non-empty.
                jsonObj.put("audioUrl", path);
                jsonObj.put("isAudio", true);//用于判断当前消息是否为语音消息
                jsonObj.put("audioDuration", chatMessage.getDuration());//长度

                final JSONObject params = jsonObj;
                final String text = jsonObj.toString();
                // The augmented JSON travels as the message text, which CustomMessageHandler and
                // the history loaders parse back.
                chatMessage.setText(text);

                this.curConversation.sendMessage(chatMessage, new LCIMConversationCallback() {
                    @Override
                    public void done(LCIMException e) {
                        if (e == null) {
                            Log.d(TAG, "tap 语音聊天发送成功！");
                            // params still holds the local path as audioUrl, so the sender's own
                            // echo points at the local file.
                            TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatOnMessage", params);
                        } else {
                            // Send failures are only logged here; unlike tapChatSendMessage, this
                            // path has no reLogin.
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });

            } catch (Exception e) {
                Log.e(TAG, "tap 停止录音失败");
            } finally {
                // Runs on success, on the early return and on failure alike. Only the recorder is
                // released; the recorded file is left in place for the message.
                this.mMediaRecorder.release();
                this.mMediaRecorder = null;
            }
        }
    }

    //取消录音(仍需要进行去除录音文件操作)
    public void tapChatRecordCancel(Activity curGameAppActivity, final JSONObject jsonObj) {
        // Stops the recorder, deletes the file and releases the recorder. If stop throws,
        // removeRecordFile is skipped and only the release in finally runs.
        if (this.mMediaRecorder != null) {
            try {
                this.mMediaRecorder.stop();
                this.removeRecordFile();
                Log.e(TAG, "tap 取消录音成功");
            } catch (Exception e) {
                Log.e(TAG, "tap 取消录音失败");
            } finally {
                this.mMediaRecorder.release();
                this.mMediaRecorder = null;
            }
        }
    }

    /**
     * Deletes the file at localPath if it exists; the result of delete is ignored.
     */
    private void removeRecordFile() {
        File record = new File(localPath);
        if (record.exists()) {
            record.delete();
        }
    }

    //播放录音
    public synchronized void tapChatPlayAudio(final Activity curGameAppActivity, final JSONObject jsonObj) {

        // synchronized so that two plays cannot interleave reset, setDataSource and prepare on the
        // shared player. The caller's jsonObj is dispatched as tapChatPlayAudio on completion,
        // when audioUrl is missing, and on an I/O error.
        try {

            String url = jsonObj.getString("audioUrl");

            // The first play uses the fresh idle player; later plays reset it first, because
            // setDataSource is only valid in the idle state.
            if (this.onceStart) {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(url);// 设置数据源 url为音频文件的路径
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置播放音量
            mediaPlayer.setVolume(3.0f, 3.0f);
            // prepare is synchronous, so for a remote URL this call blocks until the player is
            // ready.
            mediaPlayer.prepare();
            // The listener is set on every play and captures this call's jsonObj, so completion
            // reports the message that was playing.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完成
                    TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatPlayAudio", jsonObj);
                }
            });
            mediaPlayer.start();
            // 播放开启
            this.onceStart = true;
        } catch (JSONException err) { //json解析异常把消息原样返回
            // Without audioUrl the player was never touched, so onceStart is left unchanged.
            callBack.dispatchMessageToProxyHelper("tapChatPlayAudio", jsonObj);
            err.printStackTrace();
        }catch (IOException err){
            // The player may have left the idle state before the failure, so onceStart is set to
            // force a reset on the next play.
            this.onceStart = true;
            callBack.dispatchMessageToProxyHelper("tapChatPlayAudio", jsonObj);
            err.printStackTrace();
        }
    }

    /**
     * Called by logout's close callback; after it, sending requires entering a conversation again.
     */
    public void clearCurConversation() {
        this.curConversation = null;
    }

    //退出聊天登录
    public void logout(){

        // Closing is asynchronous: isLogin is cleared at once below, but chatClient, the
        // credentials and curConversation are cleared only in the close callback.
        if(this.chatClient != null){
            // Captured generation: if tapChatLogin runs before the close completes,
            // clientGeneration no longer matches, and the callback leaves the new client and its
            // credentials intact. For example, logout captures 2, a login raises it to 3, and the
            // callback sees 3 != 2 and returns.
            final int closingGeneration = this.clientGeneration;
            this.chatClient.close(new LCIMClientCallback() {
                @Override
                public void done(LCIMClient client, LCIMException e) {
                    Log.v(TAG,"退出聊天登录");
                    if (TapChat.this.clientGeneration != closingGeneration) {
                        return;
                    }
                    // State is cleared whether or not the close reported an exception.
                    TapChat.this.chatClient = null;
                    TapChat.this.curClientId = "";
                    TapChat.this.curClientToken = "";
                    TapChat.this.curServerUrl = "";
                    TapChat.this.clearCurConversation();
                }
            });
        }
        this.isLogin = false;
    }

    //处理接收到的文本消息与语音消息
    public class CustomMessageHandler extends LCIMMessageHandler {

        /**
         * Incoming text and audio messages are parsed as JSON from their text and dispatched as
         * tapChatOnMessage; a text that is not valid JSON is printed and dropped.
         */
        @Override
        public void onMessage(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
            // Only typed messages are handled, and only types -1 and -3 are dispatched; all others
            // produce nothing.
            if(message instanceof LCIMTypedMessage) {
                try {
                    if (message instanceof LCIMTypedMessage && ((LCIMTypedMessage) message).getMessageType() == -1) {
                        Log.d(TAG, "收到聊天消息 --> " + ((LCIMTextMessage) message).getText());
                        //传入的json
                        JSONObject object = new JSONObject(((LCIMTextMessage) message).getText());
                        TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatOnMessage", object);
                    }else if (message instanceof LCIMTypedMessage && ((LCIMTypedMessage) message).getMessageType() == -3){
                        Log.d(TAG, "收到聊天消息 --> " + ((LCIMAudioMessage) message).getText());
                        JSONObject object = new JSONObject(((LCIMAudioMessage) message).getText());
                        // The message's file URL overrides the sender's audioUrl, which held the
                        // sender's local path; a null or empty URL keeps the sender's value.
                        if (((LCIMAudioMessage) message).getFileUrl() != null && !((LCIMAudioMessage) message).getFileUrl().equals("")){
                            object.put("audioUrl", ((LCIMAudioMessage)message).getFileUrl());
                        }
                        TapChat.this.callBack.dispatchMessageToProxyHelper("tapChatOnMessage",object);
                    }
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
        }

        /**
         * Receipts are only logged.
         */
        @Override
        public void onMessageReceipt(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
            Log.v(TAG,"onMessageReceipt");
        }

        @Override
        public void onMessageReceiptEx(LCIMMessage message, String operator,LCIMConversation conversation, LCIMClient client) {
            Log.v(TAG,"onMessageReceiptEx");
            // Delegates to onMessageReceipt, so both kinds of receipt end in the same log-only
            // handling.
            this.onMessageReceipt( message, conversation, client);
        }
    }

    /**
     * Conversation events are not forwarded to the callback: invitations are only logged, and
     * kick, join and leave events are ignored.
     */
    public class CustomConversationEventHandler extends LCIMConversationEventHandler {
        @Override
        public void onInvited(LCIMClient client, LCIMConversation conversation, String operator) {
            //当前用户在一个对话中被另一个用户加入聊天
            Log.d(TAG, "收到邀请消息");
        }

        @Override
        public void onKicked(LCIMClient client, LCIMConversation conversation, String operator) {
        }

        @Override
        public void onMemberJoined(LCIMClient client, LCIMConversation conversation, List<String> memberIds, String invitedBy) {
        }

        @Override
        public void onMemberLeft(LCIMClient client, LCIMConversation conversation, List<String> memberIds, String kickedBy) {
        }
    }
}
