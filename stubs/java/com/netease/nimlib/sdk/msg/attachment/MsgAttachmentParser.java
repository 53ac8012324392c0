// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk.msg.attachment;

/** Turns a custom payload (the output of {@link MsgAttachment#toJson}) back into an attachment. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
