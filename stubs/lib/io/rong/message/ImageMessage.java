// Stand-in for RongCloud IMLib 2.x (io.rong.message.ImageMessage): a message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private final android.net.Uri remoteUri;

    public ImageMessage(android.net.Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public android.net.Uri getRemoteUri() {
        return remoteUri;
    }
}
