/*
 * Records analytics events either by category, action and label or by a single tag or event id,
 * each with a string map; real-time variants mirror both forms.
 */
package com.brarofen.plugin.bridge.function;

import java.util.Map;

public interface LogFunction extends BaseFunction {
  
   void onEvent(String category, String action, String label, Map<String, String> nameValues);

   void onEvent(String tag, Map<String, String> values);
   
   public void onEventRealTime(String category, String action, String label, Map<String, String> dimensions);
   
   public void onEventRealTime(String eventId, Map<String, String> attributes);
}
