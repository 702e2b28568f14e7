/*
 * Stand-in for the IM SDK's model io.rong.imlib.model.ChatRoomInfo (SDK not served by any Maven
 * registry); not the real library. Own code written from ChatroomInfoAdapter, GetChatRoomInfoTask and
 * GetChatRoomInfoCallbackStub: a chat room's id, member count and members in the asked order. Chat rooms
 * themselves are not replaced.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomInfo {

    /** Which members a chat room query returns first. */
    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_ASC(1), RC_CHAT_ROOM_MEMBER_DESC(2);

        private final int value;

        ChatRoomMemberOrder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String chatRoomId;
    private int totalMemberCount;
    private List<ChatRoomMemberInfo> memberInfo = new ArrayList<>();
    private ChatRoomMemberOrder memberOrder = ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public List<ChatRoomMemberInfo> getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(List<ChatRoomMemberInfo> memberInfo) {
        this.memberInfo = memberInfo;
    }

    public ChatRoomMemberOrder getMemberOrder() {
        return memberOrder;
    }

    public void setMemberOrder(ChatRoomMemberOrder memberOrder) {
        this.memberOrder = memberOrder;
    }
}
