// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.mvp;

/**
 * What a presenter sends back to the view it was obtained for. Dispatch is synchronous, on the
 * calling thread. No pooling: obtain() always allocates, so a message stays valid for as long as
 * a presenter holds it, and recycle() only clears it.
 */
public final class Message {
    public int what;
    public int arg1;
    public int arg2;
    public String str;
    /** Name of the presenter class given to obtain(IView, Class), or null. */
    public String presenter;
    public Object obj;
    public Object[] objs;

    private IView target;

    private Message() {
    }

    public static Message obtain(IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    public static Message obtain(IView target, Class presenter) {
        Message message = obtain(target);
        message.presenter = presenter == null ? null : presenter.getName();
        return message;
    }

    public IView getTarget() {
        return target;
    }

    /** True only when this message was obtained for that presenter class. */
    public boolean isFromThisPresenter(Class presenterClass) {
        return presenter != null && presenterClass != null && presenter.equals(presenterClass.getName());
    }

    /** Calls target.handleMessage(this), then recycles this message. */
    public void handleMessageToTarget() {
        handleMessageToTargetUnrecycle();
        recycle();
    }

    /** Calls target.handleMessage(this) and keeps the message as it is. */
    public void handleMessageToTargetUnrecycle() {
        if (target == null) {
            return;
        }
        target.handleMessage(this);
    }

    /** Clears every field and the target. Safe to call more than once. */
    public void recycle() {
        what = 0;
        arg1 = 0;
        arg2 = 0;
        str = null;
        presenter = null;
        obj = null;
        objs = null;
        target = null;
    }

    @Override
    public String toString() {
        return "Message{what=" + what + ", presenter=" + presenter + ", obj=" + obj + "}";
    }
}
