/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves and whose server cannot be
 * reached here: the body of a message.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
