/*
 * Stand-in for the IM SDK's client class io.rong.imlib.RongIMClient (SDK not served by any Maven
 * registry); not the real library. This first part holds the connection: connect signs in at the
 * stand-in server (POST <server>im/connect {"token": token}) and keeps the signed-in user id.
 * The nested callback and error types are the ones the app and the first commit's io.rong pieces
 * name; more members are meant to be added here as the rest of the chat replacement is written.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import backend.StubHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class RongIMClient {

    /** The one client. */
    static final RongIMClient instance = new RongIMClient();

    /** Token of the last connect, null after logout. */
    private String token;
    /** User id the server gave for the token, null until a connect succeeds and after logout. */
    private String currentUserId;
    private boolean connected;
    /** Bumped by every connect, disconnect and logout, so that a late answer can tell it is stale. */
    private int generation;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * Connects with token on a background thread; callback hears the outcome on the main thread:
     * onSuccess(user id) for an accepted token, onTokenIncorrect() when the server refuses it
     * (HTTP 401), onError otherwise. A connect that a later connect, disconnect or logout overtook
     * ends in onError(IPC_DISCONNECT).
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        int ticket;
        synchronized (instance) {
            instance.generation++;
            instance.connected = false;
            instance.token = token;
            ticket = instance.generation;
        }
        new Thread(new ConnectTask(token, ticket, callback), "RongIMClient-connect").start();
        return instance;
    }

    /**
     * Closes the connection; the user stays known, so a later connect with the same token works.
     */
    public synchronized void disconnect() {
        generation++;
        connected = false;
    }

    /**
     * Closes the connection and forgets the user and token.
     */
    public synchronized void logout() {
        generation++;
        connected = false;
        token = null;
        currentUserId = null;
    }

    /**
     * Records a finished connect when no later call overtook it.
     *
     * @return whether the result is current
     */
    private synchronized boolean connectFinished(int ticket, String userId) {
        if (ticket != generation) {
            return false;
        }
        if (userId != null) {
            connected = true;
            currentUserId = userId;
        }
        return true;
    }

    private static final class ConnectTask implements Runnable {
        private final String token;
        private final int ticket;
        private final ConnectCallback callback;

        ConnectTask(String token, int ticket, ConnectCallback callback) {
            this.token = token;
            this.ticket = ticket;
            this.callback = callback;
        }

        @Override
        public void run() {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                JSONObject body = new JSONObject();
                body.put("token", token == null ? "" : token);
                JSONObject answer = StubHttp.post("im/connect", body);
                Object id = answer.opt("user_id");
                String userId = id == null || JSONObject.NULL.equals(id) ? "" : String.valueOf(id);
                if (userId.isEmpty()) {
                    main.post(new ConnectOutcome(callback, null, ErrorCode.UNKNOWN, false));
                } else if (!instance.connectFinished(ticket, userId)) {
                    main.post(new ConnectOutcome(callback, null, ErrorCode.IPC_DISCONNECT, false));
                } else {
                    main.post(new ConnectOutcome(callback, userId, null, false));
                }
            } catch (StubHttp.StatusException e) {
                instance.connectFinished(ticket, null);
                if (e.status == 401) {
                    main.post(new ConnectOutcome(callback, null, null, true));
                } else {
                    ErrorCode code = e.status >= 500 ? ErrorCode.RC_CONN_SERVER_UNAVAILABLE : ErrorCode.UNKNOWN;
                    main.post(new ConnectOutcome(callback, null, code, false));
                }
            } catch (IOException | JSONException e) {
                instance.connectFinished(ticket, null);
                main.post(new ConnectOutcome(callback, null, ErrorCode.RC_NET_UNAVAILABLE, false));
            }
        }
    }

    /**
     * Delivers one connect outcome on the main thread: a user id, an error code, or a refused token.
     */
    private static final class ConnectOutcome implements Runnable {
        private final ConnectCallback callback;
        private final String userId;
        private final ErrorCode error;
        private final boolean tokenIncorrect;

        ConnectOutcome(ConnectCallback callback, String userId, ErrorCode error, boolean tokenIncorrect) {
            this.callback = callback;
            this.userId = userId;
            this.error = error;
            this.tokenIncorrect = tokenIncorrect;
        }

        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            if (tokenIncorrect) {
                callback.onTokenIncorrect();
            } else if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(userId);
            }
        }
    }

    /**
     * Outcome of connect, heard on the main thread.
     */
    public abstract static class ConnectCallback {
        /** Connected as userId. */
        public abstract void onSuccess(String userId);

        /** Not connected, for the given reason. */
        public abstract void onError(ErrorCode errorCode);

        /** The server refused the token: a new one must be fetched. */
        public abstract void onTokenIncorrect();
    }

    /**
     * Failure reasons, each with a numeric code and a short message.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        IPC_DISCONNECT(-2, "connection to the IM service is closed"),
        RC_NET_UNAVAILABLE(30002, "network is unavailable"),
        RC_CONN_SERVER_UNAVAILABLE(31003, "IM server is unavailable"),
        RC_CONN_TOKEN_INCORRECT(31004, "token is incorrect");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The code with this numeric value; UNKNOWN for a value that has none.
         */
        public static ErrorCode valueOf(int code) {
            for (ErrorCode errorCode : values()) {
                if (errorCode.value == code) {
                    return errorCode;
                }
            }
            return UNKNOWN;
        }
    }
}
