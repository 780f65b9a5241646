package com.brarofen.pluginframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brarofen.pluginframework.config.PluginType;
import com.brarofen.pluginframework.config.XmlConfigLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginFrameworkInitorTest {

  private static XmlConfigLoader config(String name, String uri) throws Exception {
    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<plugins><plugin><name>" + name
        + "</name><uri>" + uri + "</uri><version>1</version></plugin></plugins>";
    return new XmlConfigLoader(new ByteArrayInputStream(xml.getBytes("UTF-8")));
  }

  @Test
  public void installsAndStartsThePluginsOfItsList() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // a package built by this module's build stands for the plug-in
    File apk = new File("target/resources.ap_").getAbsoluteFile();

    assertTrue(PluginFrameworkInitor.init(context, config("demo-plugin.apk", "file://" + apk), PluginType.SDK_USE));
    PluginManager manager = PluginManager.getInstance();
    // the version code is read from the package (this module's manifest gives 1)
    assertEquals(1, manager.getPluginVersionCode("demo-plugin.apk"));
    assertNotNull(manager.getPlugin("demo-plugin.apk"));

    // a file that is no package is refused
    File junk = new File(context.getCacheDir(), "junk.apk");
    FileOutputStream out = new FileOutputStream(junk);
    out.write("not a package".getBytes("UTF-8"));
    out.close();
    assertFalse(PluginFrameworkInitor.init(context, config("junk.apk", "file://" + junk), PluginType.SDK_USE));
    assertEquals(-1, manager.getPluginVersionCode("junk.apk"));
  }
}
