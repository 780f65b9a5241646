package com.brarofen.mariosdk.plugin.apk.log;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarofen.logv3.model.packages.ClickEvent;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.PushPaths;
import stubs.server.StubServer;

/** A page show and a click are logged and reach the log server. */
@RunWith(RobolectricTestRunner.class)
public class LogJobsTest {

  @Test
  public void pageShowAndClickAreLoggedAndSent() throws Exception {
    PushPaths.register(StubServer.start());
    Activity activity = GameServerSupport.startSdk("9101");
    LinearLayout page = new LinearLayout(activity);
    Button button = new Button(activity);
    page.addView(button);
    activity.setContentView(page);

    LogHelperV3.logPageViewShow(page, "/notification/bonus", null);
    LogHelperV3.logClick(button, LogHelperV3.Module.NOTIFICATION, ViewLogPackage.Element.BUTTON,
        ViewLogPackage.Action.REDIRECT, "recharge");

    await(() -> events().size() >= 2);
    List<LogReportEvent> events = events();
    ShowEvent show = events.get(0).event_package.show_event;
    assertEquals(ShowEvent.Type.PAGE, show.type);
    assertEquals("/notification/bonus", show.view.url_package.url);
    ClickEvent click = events.get(1).event_package.click_event;
    assertEquals("notification", click.click.module);
    assertEquals("recharge", click.click.value);
    assertEquals(ViewLogPackage.Action.REDIRECT, click.click.action);
    assertEquals("/notification/bonus", click.click.url_package.url);
    assertNotNull(events.get(1).common_package.id_package.udid);
  }

  /** The events the log server received, in order. */
  private static List<LogReportEvent> events() throws Exception {
    List<LogReportEvent> events = new ArrayList<LogReportEvent>();
    for (byte[] batch : PushPaths.logs()) {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(batch));
      while (in.available() > 0) {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        events.add(new Wire().parseFrom(b, LogReportEvent.class));
      }
    }
    return events;
  }
}
