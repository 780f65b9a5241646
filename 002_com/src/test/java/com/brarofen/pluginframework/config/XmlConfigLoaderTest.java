package com.brarofen.pluginframework.config;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

public class XmlConfigLoaderTest {

  @Test
  public void loadsThePluginList() throws Exception {
    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<plugins>\n"
        + "  <plugin><name>oakenshield-plugin.apk</name><uri>file:///android_assets/oakenshield-plugin.apk</uri><version>7</version></plugin>\n"
        + "  <plugin><name>walkman</name><uri>file:///data/walkman.apk</uri><version>20</version></plugin>\n"
        + "</plugins>";
    XmlConfigLoader loader = new XmlConfigLoader(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    List<PluginItem> plugins = loader.loadPlugins();
    loader.close();

    assertEquals(2, plugins.size());
    assertEquals("oakenshield-plugin.apk", plugins.get(0).name);
    assertEquals("file:///android_assets/oakenshield-plugin.apk", plugins.get(0).uri);
    assertEquals(7, plugins.get(0).version);
    assertEquals("walkman", plugins.get(1).name);
    assertEquals(20, plugins.get(1).version);
  }
}
