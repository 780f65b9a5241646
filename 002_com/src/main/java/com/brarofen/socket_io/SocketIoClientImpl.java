/*
 * Keeps a socket.io connection for push payloads and sends messages through an HTTP push service.
 * Public start, stop and pushMessage calls are queued on one worker thread, so doStart, doStop and
 * doPushMessage run one at a time in call order. The volatile running and connecting flags let
 * other threads read the state. doStart first asks a directory service for a server, then connects
 * and blocks until the connect future finishes. Each "payload" event is acknowledged over HTTP and
 * then passed to the listener on senderHandler's thread. Call init before start, because doStart
 * reads the endpoint that init stores.
 */
package com.brarofen.socket_io;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.StringBody;
import com.koushikdutta.async.http.callback.HttpConnectCallback;
import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.DisconnectCallback;
import com.koushikdutta.async.http.socketio.ErrorCallback;
import com.koushikdutta.async.http.socketio.EventCallback;
import com.koushikdutta.async.http.socketio.ExceptionCallback;
import com.koushikdutta.async.http.socketio.ReconnectCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;
import com.koushikdutta.async.http.socketio.SocketIORequest;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.Base64;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.google.gson.Gson;
import com.brarofen.socket_io.models.PayloadContainer;
import com.brarofen.socket_io.models.PushPayload;
import com.brarofen.socket_io.models.SocketIoServers;
import com.brarofen.udid.UDIDUtil;

import java.util.concurrent.ExecutionException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;

public class SocketIoClientImpl {

    private static final String SOCKET_DIRECTORY_URL = "http://io.example/statuscentre/api/v1/directory";
    private static final String PUSH_ACKNOWLEDGE_URL = "http://push.example/v5/api/pids/%1$s/acknowledge?from=android&messageId=%2$s&v=%3$s&nt=%4$d";
    private static final String PUSH_PAYLOAD_URL = "http://push.example/v5/api/unicast/%1$s?from=android&v=%2$s&nt=%3$d";
    private static final String PUSH_PAYLOAD_AUTHENTICATION = "PUSH_USER:PUSH_PASSWORD";

    /**
     * Codes passed to onConnectFailed. SERVER_EMPTY means the directory lookup gave no server URL;
     * EXCEPTION means resolving or connecting threw.
     */
    public static final int CONNECT_ERROR_SERVER_EMPTY = 1;
    public static final int CONNECT_ERROR_EXCEPTION = 2;

    private Context context;
    private SocketIoClientListener listener;

    /**
     * running turns true only in the successful connect callback. connecting covers the span from
     * doStart's entry until it succeeds or fails. While either flag is set, another doStart
     * returns at once.
     */
    private volatile boolean running = false;
    private volatile boolean connecting = false;

    private String endpoint;
    private String udid;
    private String uid;
    private String socketIoServer;

    private Handler senderHandler;

    private SocketIOClient client;

    private HandlerThread worker;
    private Handler workerHandler;

    private EventCallbackImpl callbackImpl = new EventCallbackImpl();

    public SocketIoClientImpl(Context context, SocketIoClientListener listener) {
        this.context = context;
        this.listener = listener;
        // new Handler() binds to the looper of the constructing thread, so the constructor must
        // run on a thread that has a Looper. Every listener callback later runs on that thread.
        this.senderHandler = new Handler();
        // One dedicated thread runs all connection and HTTP work, so the blocking get() calls in
        // doStart never block the caller.
        worker = new HandlerThread("socket_io_client");
        worker.start();
        workerHandler = new Handler(worker.getLooper());
        GlobalConfig.setAppContext(context.getApplicationContext());
    }

    /**
     * Only stores the values. doStart later reads endpoint as the socket.io namespace, so this
     * must come before start.
     */
    public void init(String endpoint, String udid, String uid, String network) {
        this.endpoint = endpoint;
        this.udid = udid;
        this.uid = uid;
    }

    /**
     * Returns at once; the connect attempt runs later on the worker thread, after any work already
     * queued there.
     */
    public void start() {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                doStart();
            }
        });
    }

    private void doStart() {
        // Makes repeated start calls no-ops while a connection is live or being made.
        if (running || connecting) {
            return;
        }
        try {
            connecting = true;
            // Blocks the worker on the directory HTTP request. An empty result means the lookup
            // failed or the list was empty.
            socketIoServer = getSocketIoServerUrl();
            if (TextUtils.isEmpty(socketIoServer)) {
                callbackConnectFailed(CONNECT_ERROR_SERVER_EMPTY);
                // Cleared so a later start can retry.
                connecting = false;
                return;
            }
            // The handshake query carries the client version, the network type and the device
            // UDID, as in "from=android&v=<version>&nt=<type>&udid=<id>".
            client = SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(),
                    new SocketIORequest(socketIoServer, endpoint,
                            "from=android&v=" + SystemUtil.getFullVersion() + "&nt=" + NetworkUtil.getNetworkType()
                                    + "&udid=" + UDIDUtil.getUDID(context))
                    , new ConnectCallback() {
                @Override
                public void onConnectCompleted(Exception e, SocketIOClient socket) {
                    // Flags change and handlers are attached only when the connect callback
                    // reports no error. Incoming "payload" events go to the shared callbackImpl.
                    if (e == null) {
                        running = true;
                        connecting = false;
                        socket.on("payload", callbackImpl);
                        socket.setErrorCallback(new ErrorCallback() {
                            @Override
                            public void onError(String string) {
                                Log.e("hi", string);
                            }
                        });
                        socket.setReconnectCallback(new ReconnectCallback() {
                            @Override
                            public void onReconnect() {

                            }
                        });
                        socket.setExceptionCallback(new ExceptionCallback() {
                            @Override
                            public void onException(Exception e) {
                                e.printStackTrace();
                            }
                        });
                        socket.setDisconnectCallback(new DisconnectCallback() {
                            @Override
                            public void onDisconnect(Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
            }).get();
            // The get() above blocks the worker until the connect attempt completes, so stop or
            // pushMessage calls posted meanwhile wait behind it. Returning here skips the failure
            // report below.
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception while resolving or connecting. It clears connecting so
        // start can be retried, and reports CONNECT_ERROR_EXCEPTION.
        connecting = false;
        callbackConnectFailed(CONNECT_ERROR_EXCEPTION);
    }

    public void stop() {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                doStop();
            }
        });
    }

    /**
     * Disconnects and drops the client, so the next doStart builds a fresh one. It does nothing
     * when neither flag is set, so a second stop is harmless.
     */
    private void doStop() {
        if (!running && !connecting) {
            return;
        }
        if (client != null) {
            client.disconnect();
            client = null;
        }
        running = false;
        connecting = false;
    }

    /**
     * Reads the volatile flag, so any thread may call it. It turns true only after the
     * asynchronous connect succeeds, not when start returns.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * pushId becomes the target path segment of the unicast URL. The send runs later on the worker
     * thread.
     */
    public void pushMessage(final String pushId, final String message) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                doPushMessage(pushId, message);
            }
        });
    }

    private void doPushMessage(final String udid, String msg) {
        try {
            // %1$s is the target id, %2$s the full version and %3$d the network type. %3$d needs
            // an integral argument, or format throws, and that exception is caught below.
            HttpPost httpPost = new HttpPost(String.format(PUSH_PAYLOAD_URL, udid, SystemUtil.getFullVersion(), NetworkUtil.getNetworkType()));
            // HTTP Basic credentials built from PUSH_PAYLOAD_AUTHENTICATION, which
            // acknowledgeMessage also uses.
            String authorizeString = "Basic " + Base64.encodeToString(PUSH_PAYLOAD_AUTHENTICATION.getBytes(), 2);
            httpPost.addHeader("Authorization", authorizeString);
            AsyncHttpRequest request = AsyncHttpRequest.create(httpPost);
            PushPayload payload = new PushPayload();
            payload.setPayload(msg);
            // The body is the Gson JSON of a PushPayload whose payload field holds msg.
            request.setBody(new StringBody(new Gson().toJson(payload)));
            // Fire and forget: the callback ignores both the response and any error, so a failed
            // send is never reported.
            AsyncHttpClient.getDefaultInstance().execute(request, new HttpConnectCallback() {
                @Override
                public void onConnectCompleted(Exception ex, AsyncHttpResponse response) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first URL in the directory's socket_io list. It returns "" when the request
     * fails, the body is empty or the list is empty, and doStart reports "" as
     * CONNECT_ERROR_SERVER_EMPTY.
     */
    private String getSocketIoServerUrl() {
        try {
            String _url = String.format(SOCKET_DIRECTORY_URL, SystemUtil.getFullVersion(),
                    NetworkUtil.getNetworkType());
            HttpGet httpGet = new HttpGet(_url);
            AsyncHttpRequest request = AsyncHttpRequest.create(httpGet);
            Future f = AsyncHttpClient.getDefaultInstance().executeString(request, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                }
            });
            // Blocks until the whole body is read; request failures come out of get() as
            // exceptions caught below.
            String str = (String) f.get();
            if (!TextUtils.isEmpty(str)) {
                SocketIoServers servers = new Gson().fromJson(str, SocketIoServers.class);
                if (servers != null) {
                    // Only index 0 is used; any other servers in the list are ignored.
                    if (servers.getSocket_io().size() > 0) {
                        return (String) servers.getSocket_io().get(0);
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Handles "payload" events. The first argument is parsed as a JSON PayloadContainer, its
     * message id is acknowledged, and then its payload goes to the listener. Events with no
     * arguments are ignored, and parse errors are printed and dropped.
     */
    private class EventCallbackImpl implements EventCallback {

        @Override
        public void onEvent(JSONArray arguments, Acknowledge acknowledge) {
            if (arguments != null && arguments.length() > 0) {
                try {
                    PayloadContainer container = new Gson().fromJson(arguments.getString(0), PayloadContainer.class);
                    if (container != null) {
                        // The acknowledgement is only queued, not awaited, so it never delays
                        // delivery to the listener.
                        acknowledgeMessage(container.getMessageId());
                        callbackMessage(container.getPayload());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posting to senderHandler moves delivery off the socket's thread onto the thread that built
     * this object. The null check allows running without a listener.
     */
    private void callbackMessage(final String msg) {
        senderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMessageReceived(msg);
                }
            }
        });
    }

    /**
     * Like callbackMessage, this moves the failure report onto senderHandler's thread; errorCode
     * is one of the CONNECT_ERROR constants.
     */
    private void callbackConnectFailed(final int errorCode) {
        senderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectFailed(errorCode);
                }
            }
        });
    }

    /**
     * Sends an authenticated GET naming this device's UDID and the message id, plus the version
     * and network type. It does not wait for the reply, and any build error is only printed.
     */
    private void acknowledgeMessage(String msgId) {
        try {
            String url = String.format(PUSH_ACKNOWLEDGE_URL, UDIDUtil.getUDID(context), msgId,
                    SystemUtil.getFullVersion(), NetworkUtil.getNetworkType());
            HttpGet httpGet = new HttpGet(url);
            String authorizeString = "Basic " + Base64.encodeToString(PUSH_PAYLOAD_AUTHENTICATION.getBytes(), 2);
            httpGet.addHeader("Authorization", authorizeString);
            AsyncHttpClient.getDefaultInstance().execute(AsyncHttpRequest.create(httpGet), new HttpConnectCallback() {
                @Override
                public void onConnectCompleted(Exception ex, AsyncHttpResponse response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both methods run on the thread that built the client. onConnectFailed receives
     * CONNECT_ERROR_SERVER_EMPTY or CONNECT_ERROR_EXCEPTION.
     */
    public interface SocketIoClientListener {
        public void onMessageReceived(String msg);

        public void onConnectFailed(int errorCode);
    }

}
