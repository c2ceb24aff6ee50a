/*
 * Holds a message id and its content. The constructor gives both arguments to a native prepare
 * step, then passes the returned array to a native finishing step together with this object; the
 * getters are native too.
 */
package id.vida.analytics;

import cdk_auth.Loader;

public final class Message {
    public String messageId;
    public String messageContent;

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1135908152);
    }

    public Message(String messageId, String message) {
        Object[] os = $cdk_auth$B5650fe4d(messageId, message);
        // Runs second because it needs the array the prepare step returned.
        $cdk_auth$E5650fe4d(this, os);
    }

    private static native Object[] $cdk_auth$B5650fe4d(String messageId, String message);

    private static native void $cdk_auth$E5650fe4d(Object target, Object values);

    public final native String getMessageId();

    public final native String getMessageContent();
}
