// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written here because no registry serves it.
// Only the members the app calls; the setters return the layout so calls can be chained.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** Called when the user pulls down far enough and lets go. */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Called when the user pulls up at the end, or scrolls the list to its end. Setting it turns load-more on, unless setEnableLoadMore was called. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Turns pulling up (and loading more at the end of the list) on or off; this overrides the default. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends the refresh indicator; does nothing if no refresh is showing. */
    RefreshLayout finishRefresh();

    /** Ends the load-more indicator; does nothing if no load-more is showing. */
    RefreshLayout finishLoadMore();

    /** The layout view itself. */
    ViewGroup getLayout();
}
