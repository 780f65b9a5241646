package com.brarofen.plugin.bridge.function.log;

/**
 * Top-level kinds of logged cards; VIDEO and BANNER have no comment.
 */
public enum CardType {
  // app卡片
  APP,
  // 游戏卡片
  GAME,
  VIDEO,
  // 电子书卡片
  EBOOK,
  // 壁纸卡片
  WALLPAPER,
  BANNER,
  // 网页卡片
  WEB,
  // 二级页面跳转卡片
  DIVERSION,
  // 引导卡片
  GUIDE,
  // 列表卡片
  LIST,
  // 应用更新卡片
  APP_UPDATE,
  // 更新提醒卡片
  SELF_UPDATE,
  // 免流量卡片类型
  FREE_FLOW,
  // 社区相关类型
  CATEGORY, // 频道行业卡片
  BACKUP, // 备份卡片
  PROFILE, // 个人信息卡片
  
  // 新增卡片类型
  // 清理卡片
  CLEAN,
  // 使用阅读器阅读内容卡片
  IAS_CONTENT,
  // 视频票卡的分享引导卡片
  VIDEO_TICKET_SHARE,
  // 埋点信息的分类代码
  SECTION,
  // 使用阅读器查看Banner类型卡片
  IAS_BANNER,
  // 人脉卡片
  PERSON,
  // Music cards
  MUSIC,
  /**
   * Variants of music cards; VIDEO_EPISODES below is not one of them.
   */
  MUSIC_ALBUM,
  MUSIC_PLAYLIST,
  MUSIC_RANKING,
  MUSIC_SONG,
  MUSIC_SINGER,
  VIDEO_EPISODES,
}
