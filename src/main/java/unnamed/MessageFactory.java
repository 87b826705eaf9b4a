/*
 * Builds handler messages from the shared pool. Every overload ends in createMessage(what, arg1,
 * obj), with 0 or null for any value left out, so create(5, 7) gives what 5, arg1 7 and obj null.
 */
package unnamed;

import android.os.Message;

/**
 * Handler messages: what, arg1 and obj.
 */
public class MessageFactory {

    public static Message create(int what) {
        return createMessage(what, 0, null);
    }

    public static Message create(int what, Object obj) {
        return createMessage(what, 0, obj);
    }

    public static Message create(int what, int arg1) {
        return createMessage(what, arg1, null);
    }

    public static Message create(int what, int arg1, Object obj) {
        return createMessage(what, arg1, obj);
    }

    public static Message createMessage(int what, Object obj) {
        return createMessage(what, 0, obj);
    }

    public static Message createMessage(int what, int arg1) {
        return createMessage(what, arg1, null);
    }

    public static Message createMessage(int what, int arg1, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        return message;
    }
}
