// Stand-in for RongCloud IMLib 2.x (io.rong.message.VoiceMessage): a message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private final android.net.Uri uri;

    public VoiceMessage(android.net.Uri uri) {
        this.uri = uri;
    }

    public android.net.Uri getUri() {
        return uri;
    }
}
