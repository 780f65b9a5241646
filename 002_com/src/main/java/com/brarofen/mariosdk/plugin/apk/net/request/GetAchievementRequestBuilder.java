/*
 * Builds a GET request for a player's achievements, with optional paging, an ID filter and a
 * status filter. Each setter chains, and setContentParams adds a parameter only when its value is
 * set: a nonzero number or a non-empty collection. Status enums become their toString forms when
 * they are set, not when the request is built.
 */
package com.brarofen.mariosdk.plugin.apk.net.request;

import com.brarofen.mariosdk.plugin.api.model.model.AchievementStatus;
import com.brarofen.mariosdk.plugin.apk.net.base.request.MarioHttpRequestBuilder;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class GetAchievementRequestBuilder extends MarioHttpRequestBuilder {
  private static final String URL = "https://game-sdk.example/api/v1/game/achievement/player/get";
  private static final String ACHIEVEMRNT_START = "start";
  private static final String ACHIEVEMRNT_LEN = "length";
  private static final String ACHIEVEMRNT_IDS = "achievementIds";
  private static final String ACHIEVEMRNT_STATUS = "status";
  /**
   * 0 marks the value as unset, so an explicit start or length of 0 cannot be sent.
   */
  private long start = 0;
  private long len = 0;
  private Set<String> achievementIds;
  private List<String> achievementStatus;

  public GetAchievementRequestBuilder() {
    setMethod(AbstractHttpRequestBuilder.Method.GET);
  }

  public GetAchievementRequestBuilder setAchievementRevealIds(Set<String> ids) {
    // The caller's set is kept by reference and only read later, in setContentParams.
    this.achievementIds = ids;
    return this;
  }

  public GetAchievementRequestBuilder setAchievementStatus(List<AchievementStatus> status) {
    // A null or empty list clears the status filter, so no status parameter is sent.
    if (status != null && status.size() > 0) {
      achievementStatus = new ArrayList<>();
      for (AchievementStatus statusSrc : status) {
        achievementStatus.add(statusSrc.toString());
      }
    } else {
      achievementStatus = null;
    }
    return this;
  }

  public GetAchievementRequestBuilder setStart(long start) {
    this.start = start;
    return this;
  }

  public GetAchievementRequestBuilder setLen(long len) {
    this.len = len;
    return this;
  }

  protected String getUrl() {
    return URL;
  }

  @Override
  protected void setContentParams(Map<String, Object> contentParams) {
    super.setContentParams(contentParams);
    // A negative value is still sent; only exactly 0 is left out. For example, setStart(-1) puts
    // -1 and setStart(0) puts nothing.
    if (start != 0) {
      contentParams.put(ACHIEVEMRNT_START, this.start);
    }
    if (len != 0) {
      contentParams.put(ACHIEVEMRNT_LEN, this.len);
    }
    if (achievementIds != null && achievementIds.size() > 0) {
      // The collections are sent as JSON arrays, so an ID set {"a","b"} becomes ["a","b"], in the
      // set's iteration order.
      contentParams.put(ACHIEVEMRNT_IDS, new JSONArray(achievementIds));
    }
    if (achievementStatus != null && achievementStatus.size() > 0) {
      contentParams.put(ACHIEVEMRNT_STATUS, new JSONArray(achievementStatus));
    }
  }
}
