// Stand-in for BaseRecyclerViewAdapterHelper's SimpleLoadMoreView (no registry serves that library): only what this app calls.
package com.chad.library.adapter.base.loadmore;

/**
 * The default load-more footer. The stand-in adapter draws no footer row, so this only marks the
 * choice.
 */
public class SimpleLoadMoreView {
}
