/*
 * Controllers implement bind to connect one typed view with one typed model.
 */
package com.brarofen.plugin.bridge.mvc;

public interface BaseController<V extends BaseView, M extends BaseModel> {

  void bind(V view, M model);

}
