package com.brarofen.plugin.bridge.function.log;

/**
 * Finer card kinds for logging, named by the screen where the card appears.
 */
public enum CardSubType {
  // 评论卡片类型
  COMMENTS,
  // 阅读器内容卡片类型
  IAS,
  // 无搜索结果的推荐卡片类型
  NO_RESULT,
  // 清理结果页面的推荐卡片类型
  CLEAN_RESULT,
  // 清理引导界面的结果卡片类型
  CLEAN_GUIDE,
  // OneBox卡片类型
  ONEBOX,
}
