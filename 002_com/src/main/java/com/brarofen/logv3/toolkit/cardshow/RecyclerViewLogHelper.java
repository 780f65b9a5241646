/*
 * Logs "card show" events for items of a RecyclerView, at most once per item id, 300 ms after an
 * item view's action is posted. Unlike the list helper, one post can log several views: run()
 * collects the item view itself and, where allowed, loggable descendant views, then sends each to
 * the hosting activity or the shared logger. startListening binds the view and posts for laid-out
 * children. Each item view reuses one tagged action, and all actions share the listening flag and
 * logged-id list.
 */
package com.brarofen.logv3.toolkit.cardshow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.log.R;
import com.brarofen.logv3.toolkit.BaseLogActivityInterface;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewLogHelper {

    private static final int             TAG_KEY_LOG        = R.id.tag_log_card_show_action;
    private final List<Long>             showedIds          = new ArrayList<Long>();
    private static final long            LOG_CARD_SHOW_DELAY  = 300L;
    private boolean isStartListening = false;
    private RecyclerView                   recyclerView;

    private boolean ableToLogCardShow() {
        if (recyclerView != null && ViewUtils.isViewAttachedToDecorView(recyclerView) && recyclerView.getVisibility() == View.VISIBLE) {
            Boolean inCurrentPage = ViewUtils.isViewInViewPagerCurrentPage(recyclerView);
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
        if (!isStartListening) {
            return;
        }
        if (!ableToLogCardShow()) {
            return;
        }
        
        // All gates are checked before touching the tag, so an ineligible call leaves any pending
        // action's item id unchanged.
        Runnable action = getLogCardShowRunnable(view, itemId);
        view.postDelayed(action, LOG_CARD_SHOW_DELAY);
    }
    
    public void clearHistory() {
        showedIds.clear();
    }

    public void cancelCardShow(View view) {
        Runnable action = getLogCardShowRunnable(view);
        view.removeCallbacks(action);
    }

    public void startListening(RecyclerView recyclerView) {
        // Kept even if the check below fails; only the flag blocks later posts.
        this.recyclerView = recyclerView;
        if (!ableToLogCardShow()) {
            return;
        }

        isStartListening = true;
        // Only children currently laid out are visited, and each child's adapter position is what
        // gets passed to getItemId.
        for (int i = 0 ; i < recyclerView.getChildCount() ; i++) {
            View v = recyclerView.getChildAt(i);
            int position = recyclerView.getChildPosition(v);
            // NO_POSITION has no adapter item, so there is no id to look up.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            
            logCardShowIfEligible(v, recyclerView.getAdapter().getItemId(position));
        }
    }

    public void stopListening() {
        this.recyclerView = null;
        // A later start logs the same ids again; pending actions skip because the flag is false.
        showedIds.clear();
        isStartListening = false;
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
            // Cards are collected at run time, so the subtree as it stands 300 ms after posting is
            // what gets logged.
            List<View> cards = new ArrayList<View>();
            addCards(view, cards);

            Context context = view.getContext();
            // Resolved once from the item view's context and used for every collected card.
            BaseLogActivityInterface logactivity = null;
            if (context instanceof BaseLogActivityInterface) {
                logactivity = (BaseLogActivityInterface) context;
            }
            
            for (View card : cards) {
                if (logactivity != null) {
                    logactivity.onLogCardShow(card);
                } else {
                    LogManager.getLogger().logCardShow(card);
                }
            }
            
            // The item id is marked once for the whole group, so every card under one item is
            // logged in the same run.
            showedIds.add(itemId);
        }
    }

    /**
     * Depth-first in child order, so a card comes before its descendants. A loggable view is
     * added, and its children are searched only if it also allows sub-card logging. A view that is
     * not loggable is never added, but its children are still searched. Non-group views end the
     * recursion.
     */
    private void addCards(View view, List<View> cards) {
        if (LogManager.isViewAbleLogCardShow(view)) {
            cards.add(view);
            LogManager.getLogger();
            if (!LogManager.isViewAbleLogSubCardShow(view)) {
                return;
            }
        }

        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            addCards(group.getChildAt(i), cards);
        }
    }
}
