// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.MessageContent): the base of every message body.
package io.rong.imlib.model;

public abstract class MessageContent {
}
