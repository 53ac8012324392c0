// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk.msg.attachment;

/** Payload of a custom message; {@code toJson(false)} is what travels to the other side. */
public interface MsgAttachment {
    String toJson(boolean send);
}
