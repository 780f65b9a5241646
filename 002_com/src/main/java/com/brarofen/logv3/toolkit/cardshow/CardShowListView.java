/*
 * A ListView that reports card-show events through its own CardShowTracker once
 * setNeedLogCardShow(true) is called. Enabling finds each CardShowAdapter inside the current
 * adapter, reaching through AdapterGroup children and WrapperListAdapter wrappers, and marks it
 * and hands it this view's callback. It also routes recycled rows to the tracker and starts
 * tracking. While the flag is set, attaching and detaching the view start and stop the tracker,
 * and setAdapter repeats the setup for a new adapter.
 */
package com.brarofen.logv3.toolkit.cardshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import app.core.AdapterGroup;
import app.core.CardShowAdapter;
import app.core.CardShowCallback;
import app.core.CardShowTracker;

public class CardShowListView extends ListView {

  /**
   * Off by default, so startCardShowLog and stopCardShowLog do nothing until logging is enabled.
   */
  private boolean needLogCardShow = false;
  private final CardShowTracker cardShowTracker = new CardShowTracker();
  private CardShowCallback cardShowCallback = new CardShowCallback() {};

  public CardShowListView(Context context) {
    super(context);
  }

  public CardShowListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CardShowListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startCardShowLog();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopCardShowLog();
  }

  public void startCardShowLog() {
    if (needLogCardShow) {
      cardShowTracker.start(this);
    }
  }

  public void stopCardShowLog() {
    if (needLogCardShow) {
      cardShowTracker.stop();
    }
  }

  public void setNeedLogCardShow(boolean needLogCardShow) {
    // Keeps the previous value so that turning logging off stops the tracker only if the flag had
    // been on.
    boolean wasLogging = this.needLogCardShow;
    this.needLogCardShow = needLogCardShow;
    if (!this.needLogCardShow) {
      if (wasLogging) {
        cardShowTracker.stop();
      }
      return;
    }
    attachCardShowAdapter(getAdapter());
    setRecyclerListener(new AbsListView.RecyclerListener() {
      @Override
      public void onMovedToScrapHeap(View view) {
        cardShowTracker.onViewRecycled(view);
      }
    });

    startCardShowLog();
  }

  // Walks through grouped and wrapped adapters to enable card-show logging on each leaf adapter.
  private void attachCardShowAdapter(Adapter adapter) {
    if (adapter == null) {
      return;
    } else if (adapter instanceof AdapterGroup) {

      for (Adapter child : ((AdapterGroup) adapter).getAdapters()) {
        attachCardShowAdapter(child);
      }

    } else if (adapter instanceof WrapperListAdapter) {

      attachCardShowAdapter(((WrapperListAdapter) adapter).getWrappedAdapter());

    } else if (adapter instanceof CardShowAdapter) {

      ((CardShowAdapter) adapter).setNeedLogCardShow(true);
      ((CardShowAdapter) adapter).setCardShowCallback(cardShowCallback);

    }
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    // Re-applies the current flag so that a newly set adapter tree is marked too. When the flag is
    // false and was already false, this does nothing.
    setNeedLogCardShow(needLogCardShow);
  }

}
