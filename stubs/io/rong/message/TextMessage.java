/*
 * Stand-in for the IM SDK's text content io.rong.message.TextMessage (SDK not served by any Maven
 * registry); not the real library. Own code: a text message body, encoded as the JSON {"content": text}
 * with the object name "RC:TxtMsg".
 */
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    public static final String OBJECT_NAME = "RC:TxtMsg";

    private String content;

    private TextMessage(String content) {
        this.content = content == null ? "" : content;
    }

    /** Decodes the bytes encode() made; text that is not such JSON is taken as the text itself. */
    public TextMessage(byte[] data) {
        String text = data == null ? "" : new String(data, StandardCharsets.UTF_8);
        try {
            content = new JSONObject(text).optString("content", "");
        } catch (JSONException e) {
            content = text;
        }
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
