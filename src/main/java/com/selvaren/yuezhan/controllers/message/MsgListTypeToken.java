/*
 * Holds the generic type List<Message> so MsgListCallback can have Gson parse the notifications
 * array into a typed list; the outer callback is kept but not read.
 */
package com.selvaren.yuezhan.controllers.message;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.Message;

import java.util.List;

class MsgListTypeToken extends TypeToken<List<Message>> {
        final MsgListCallback outer;


        MsgListTypeToken(MsgListCallback msgListCallback) {
                outer = msgListCallback;
        }
}
