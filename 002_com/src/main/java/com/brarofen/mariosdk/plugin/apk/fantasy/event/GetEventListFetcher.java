/*
 * Fetcher for the event list: each fetch fills a fresh list through CampaignUtil.getCampaignList
 * and returns it. The index and pageSize arguments are ignored, so every page request returns the
 * same full list.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.event;

import com.brarofen.mariosdk.plugin.apk.fetcher.BaseFetcher;
import com.brarofen.mariosdk.plugin.apk.model.EventModel;
import com.brarofen.mariosdk.plugin.apk.net.CampaignUtil;

import java.util.ArrayList;
import java.util.List;

public class GetEventListFetcher extends BaseFetcher<EventModel> {

  private List<EventModel> list;

  @Override
  protected List<EventModel> fetchHttpData(int index, final int pageSize) {
    // A new list replaces the field on every call, so results from an earlier fetch are not
    // carried over.
    list = new ArrayList<EventModel>();
    CampaignUtil.getCampaignList(list);
    return list;
  }

  @Override
  protected String getCacheKey() {
    return null;
  }

}
