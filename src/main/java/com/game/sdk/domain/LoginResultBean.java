/*
 * Reads the login answer's fields from the server JSON; HuoLoginActivity stores the result in
 * LoginDb and picks its next page from msg.
 */
package com.game.sdk.domain;

import org.json.JSONObject;

/** The server's answer to a login; reg is true when it registered the account. */
public class LoginResultBean {
    public final String mem_id;
    public final String user_token;
    public final boolean reg;
    public final Message msg;

    public LoginResultBean(JSONObject json) {
        mem_id = json.optString("mem_id");
        user_token = json.optString("user_token");
        reg = json.optBoolean("reg");
        // A msg object makes the login screen show the message page before it hands over the
        // login; without one, msg stays null and the login is handed over at once.
        JSONObject message = json.optJSONObject("msg");
        msg = message == null ? null : new Message(message.optString("title"), message.optString("message"));
    }

    public static class Message {
        private final String title;
        private final String message;

        public Message(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
