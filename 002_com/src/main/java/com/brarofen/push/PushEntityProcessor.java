/*
 * Returns true when an implementation takes a push entity, judged with the given Context.
 */
package com.brarofen.push;

import android.content.Context;

import com.brarofen.push.protocol.StandardPushEntity;

public interface PushEntityProcessor {

  boolean onReceiveEntity(Context context, StandardPushEntity pushEntity);

}
