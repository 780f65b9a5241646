/*
 * Logs a one-time "card show" event per item id for rows of an AbsListView, 300 ms after a row's
 * action is posted. startListening binds the list and, if it is attached, visible and on the
 * current pager page, posts an action for every visible row. logCardShowIfEligible posts a row's
 * action and cancelCardShow withdraws it. All actions share the listening flag and the logged-id
 * list, so a run after stopListening, or for an id already logged, does nothing.
 */
package com.brarofen.logv3.toolkit.cardshow;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.log.R;
import com.brarofen.logv3.toolkit.BaseLogActivityInterface;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CardShowLogHelper {

    /**
     * Key under which each row view holds its single LogCardShowAction, so a repost and
     * cancelCardShow deal with the same Runnable instance.
     */
    private static final int             TAG_KEY_LOG        = R.id.tag_log_card_show_action;
    /**
     * Ids already logged; run() skips them until clearHistory or stopListening empties the list.
     */
    private final List<Long>             showedIds          = new ArrayList<Long>();
    private static final long            LOG_CARD_SHOW_DELAY  = 300L;
    private boolean isStartListening = false;
    private AbsListView                   listView;

    private boolean ableToLogCardShow() {
        if (listView != null && ViewUtils.isViewAttachedToDecorView(listView) && listView.getVisibility() == View.VISIBLE) {
            Boolean inCurrentPage = ViewUtils.isViewInViewPagerCurrentPage(listView);
            // A null answer is treated like being on the current page.
            if (inCurrentPage == null || inCurrentPage)  {
                return true;
            }
        }

        return false;
    }

    public void logCardShowIfEligible(View view, long itemId) {
        if (!SystemUtil.aboveApiLevel(11)) {
            return;
        }

        if (!LogManager.isViewAbleLogCardShow(view)) {
            return;
        }
        // The tagged action's item id is replaced here even when a check below returns early, so a
        // post still pending for this view will log the newest id.
        Runnable action = getLogCardShowRunnable(view, itemId);
        if (!isStartListening) {
            return;
        }
        if (!ableToLogCardShow()) {
            return;
        }

        view.postDelayed(action, LOG_CARD_SHOW_DELAY);
    }

    public void cancelCardShow(View view) {
        Runnable action = getLogCardShowRunnable(view);
        view.removeCallbacks(action);
    }

    public void startListening(AbsListView absListView) {
        this.listView = absListView;
        if (!ableToLogCardShow()) {
            return;
        }

        isStartListening = true;
        int visiblePositionStart = listView.getFirstVisiblePosition();
        int visiblePositionEnd = listView.getLastVisiblePosition();
        // Child indexes are offsets from the first visible position: with positions 5 to 8
        // visible, children 0 to 3 are paired with the adapter ids of positions 5 to 8.
        for (int i = visiblePositionStart; i <= visiblePositionEnd; i++) {
            View v = listView.getChildAt(i - listView.getFirstVisiblePosition());
            logCardShowIfEligible(v, listView.getAdapter().getItemId(i));
        }
    }

    public void stopListening() {
        this.listView = null;
        // A later start logs the same ids again; pending actions see the false flag and skip.
        showedIds.clear();
        isStartListening = false;
    }

    public void clearHistory() {
        showedIds.clear();
    }

    public boolean isListening() {
        return isStartListening;
    }

    private LogCardShowAction getLogCardShowRunnable(View view, long itemId) {
        LogCardShowAction action = getLogCardShowRunnable(view);
        action.setItemId(itemId);
        return action;
    }

    private LogCardShowAction getLogCardShowRunnable(View view) {
        LogCardShowAction action = (LogCardShowAction) view.getTag(TAG_KEY_LOG);
        if (action == null) {
            action = new LogCardShowAction().setView(view);
            view.setTag(TAG_KEY_LOG, action);
        }

        return action;
    }

    /**
     * Inner, not static, so run() reads the helper's flag and id list as they are when it runs,
     * not when it was posted.
     */
    class LogCardShowAction implements Runnable {
        
        private View view;
        private long itemId;

        public LogCardShowAction setView(View view) {
            this.view = view;
            return this;
        }
        
        public LogCardShowAction setItemId(long itemId) {
            this.itemId = itemId;
            return this;
        }

        @Override
        public void run() {
            if (!isStartListening) {
                return;
            }
            if (showedIds.contains(itemId)) {
                return;
            }
            Context context = view.getContext();
            if (context instanceof BaseLogActivityInterface) {
                ((BaseLogActivityInterface) context).onLogCardShow(view);
            } else {
                LogManager.getLogger().logCardShow(view);
            }
           
            // Recorded only after logging, which is what makes later runs for the same id return
            // early.
            showedIds.add(itemId);
        }
    }
}
