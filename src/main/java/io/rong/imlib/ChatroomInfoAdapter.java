/*
 * Builds a ChatRoomInfo from a native chat room query and hands it to an IResultCallback, while
 * errors pass straight through as the native code. The room id comes from the constructor, since
 * the success callback receives only a count and a member array.
 */
package io.rong.imlib;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;

import java.util.ArrayList;
import java.util.List;

class ChatroomInfoAdapter implements NativeObject.ChatroomInfoListener {
    final NativeClient client;
    final String roomId;
    final NativeClient.IResultCallback callback;

    ChatroomInfoAdapter(NativeClient nativeClient, String str, NativeClient.IResultCallback iResultCallback) {
        client = nativeClient;
        roomId = str;
        callback = iResultCallback;
    }

    /**
     * A null member array gives an empty member list rather than null, so the ChatRoomInfo always
     * holds a list. The total count is taken from memberCount, not from the array length, so the
     * two can differ; for example, a count of 50 may come with 3 members.
     */
    public void OnSuccess(int memberCount, NativeObject.UserInfo[] infos) {
        List<ChatRoomMemberInfo> list = new ArrayList<ChatRoomMemberInfo>();
        if (infos != null) {
            for (int index = 0; index < infos.length; index++) {
                ChatRoomMemberInfo memberInfo = new ChatRoomMemberInfo();
                memberInfo.setUserId(infos[index].getUserId());
                memberInfo.setJoinTime(infos[index].getJoinTime());
                list.add(memberInfo);
            }
        }
        ChatRoomInfo obj = new ChatRoomInfo();
        obj.setChatRoomId(roomId);
        obj.setTotalMemberCount(memberCount);
        obj.setMemberInfo(list);
        callback.onSuccess(obj);
    }

    public void OnError(int i) {
        callback.onError(i);
    }
}
