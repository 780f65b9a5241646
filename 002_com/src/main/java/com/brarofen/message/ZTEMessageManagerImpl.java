/*
 * Deletes SMS rows one at a time through the content resolver, putting each id into the returned
 * success list or the caller's failedIds, and reports a batch size of 10.
 */
package com.brarofen.message;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ZTEMessageManagerImpl extends MessageManagerImpl {

	public ZTEMessageManagerImpl(Context ctx) {
		super(ctx);
	}

	private static final int BATCH_DELETE_SIZE = 10;

	@Override
	public int getBatchDeleteSize() {
		return BATCH_DELETE_SIZE;
	}

	@Override
	public List<Long> batchDeleteSMS(List<Long> ids, List<Long> failedIds) {
		List<Long> successedIds = new ArrayList<Long>();
		for (Long id : ids) {
			Uri smsUri = ContentUris.withAppendedId(URI_SMS, id);
			int deleteCount = 0;
			try {
				deleteCount = ctx.getContentResolver().delete(smsUri, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An exception leaves deleteCount at 0, so that id is marked failed and the loop moves
			// on.
			if (deleteCount > 0) {
				successedIds.add(id);
			} else {
				failedIds.add(id);
			}
		}
		return successedIds;
	}
}
