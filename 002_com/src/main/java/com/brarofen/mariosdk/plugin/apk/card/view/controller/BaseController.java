/*
 * Binds a model of type M onto a view of type V; each implementation decides how.
 */
package com.brarofen.mariosdk.plugin.apk.card.view.controller;

import com.brarofen.mariosdk.plugin.apk.view.BaseView;
import com.brarofen.mariosdk.plugin.apk.view.model.BaseModel;

public interface BaseController<V extends BaseView, M extends BaseModel> {
  void bind(V view, M model);
}
