/*
 * Maps a GiftInfo.GiftDetail from the HTTP layer onto a GiftModel field by field, renaming content
 * to description and subject to title, and taking the icon URL from the px78 entry.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model.GiftInfo;

public class GiftModelUtil {
    private GiftModelUtil() {
    }

    public static GiftModel convertFromGiftDetail(GiftInfo.GiftDetail giftDetail) {
        // Returns null when the detail or either count is missing, so callers must null-check the
        // result before use.
        if (giftDetail == null || giftDetail.getReceivedCount() == null || giftDetail.getRemnantCount() == null) {
            return null;
        }
        GiftModel giftModel = new GiftModel();
        giftModel.setDescription(giftDetail.getContent());
        giftModel.setRemnantCount(giftDetail.getRemnantCount());
        giftModel.setReceivedCount(giftDetail.getReceivedCount());
        giftModel.setPackageName(giftDetail.getPackageName());
        giftModel.setTitle(giftDetail.getSubject());
        giftModel.setDirections(giftDetail.getDirections());
        giftModel.setExchangeDateRange(giftDetail.getExchangeDateRange());
        giftModel.setId(giftDetail.getId());
        giftModel.setReceived(giftDetail.isReceived());
        giftModel.setProvideType(giftDetail.getProvideType());
        giftModel.setEndDateStamp(giftDetail.getEndDateStamp());
        giftModel.setCdkey(giftDetail.getCdkey());
        // With no icons the icon URL is simply left unset rather than failing.
        if (giftDetail.getIcons() != null) {
            giftModel.setIconUrl(giftDetail.getIcons().getPx78());
        }
        return giftModel;
    }
}
