/*
 * Stand-in for the IM SDK's model io.rong.imlib.model.PublicServiceProfile (SDK not served by any Maven
 * registry); not the real library. Own code written from ProfileCallbackAdapter: a public service
 * account's id, type and name. Public services themselves are not replaced.
 */
package io.rong.imlib.model;

public class PublicServiceProfile {

    private final String targetId;
    private final Conversation.ConversationType conversationType;
    private final String name;

    public PublicServiceProfile(String targetId, Conversation.ConversationType conversationType, String name) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.name = name;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getName() {
        return name;
    }
}
