/*
 * Stand-in for the IM SDK's model io.rong.imlib.model.ChatRoomMemberInfo (SDK not served by any Maven
 * registry); not the real library. Own code written from ChatroomInfoAdapter: one member of a chat room
 * and when it joined. Chat rooms themselves are not replaced.
 */
package io.rong.imlib.model;

public class ChatRoomMemberInfo {

    private String userId;
    private long joinTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
}
