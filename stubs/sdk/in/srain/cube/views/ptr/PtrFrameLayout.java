// Stand-in for the ultra-ptr load-more fork's PtrFrameLayout: a plain FrameLayout around the content
// that keeps the mode (which pulls are allowed), the handler and whether a refresh or load is running.
// The pull itself is a touch gesture on a device; here autoRefresh() and autoLoadMore() make it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private Mode mode = Mode.BOTH;
    private PtrHandler handler;
    private boolean pullToRefresh;
    private int state = IDLE;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMode(Mode mode) {
        this.mode = mode != null ? mode : Mode.NONE;
    }

    public Mode getMode() {
        return mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** Whether a pull starts the refresh as soon as it is far enough (true) or on release (false). */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /**
     * The pull-down: when the mode allows REFRESH (REFRESH or BOTH), a handler is set and nothing is
     * running, marks the frame refreshing and calls the handler's onRefreshBegin. Returns whether it did.
     */
    public boolean autoRefresh() {
        if (state != IDLE || handler == null || !(mode == Mode.REFRESH || mode == Mode.BOTH)) {
            return false;
        }
        state = REFRESHING;
        handler.onRefreshBegin(this);
        return true;
    }

    /**
     * The pull-up: when the mode allows LOAD_MORE (LOAD_MORE or BOTH), the handler is a PtrHandler2 and
     * nothing is running, marks the frame loading and calls the handler's onLoadMoreBegin. Returns whether it did.
     */
    public boolean autoLoadMore() {
        if (state != IDLE || !(handler instanceof PtrHandler2) || !(mode == Mode.LOAD_MORE || mode == Mode.BOTH)) {
            return false;
        }
        state = LOADING_MORE;
        ((PtrHandler2) handler).onLoadMoreBegin(this);
        return true;
    }

    /** Ends the running refresh or load-more; the next pull can start. */
    public void refreshComplete() {
        state = IDLE;
    }
}
