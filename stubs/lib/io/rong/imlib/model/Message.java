// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.Message): a message with its content and sent status.
package io.rong.imlib.model;

public class Message {
    public enum SentStatus { SENDING, FAILED, SENT, RECEIVED, READ }

    private MessageContent content;
    private SentStatus sentStatus = SentStatus.SENDING;

    public MessageContent getContent() { return content; }
    public void setContent(MessageContent content) { this.content = content; }
    public SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }
}
