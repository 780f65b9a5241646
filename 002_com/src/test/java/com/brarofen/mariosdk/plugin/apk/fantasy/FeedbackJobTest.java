package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.idle;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.tap;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.view.VipHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.PagesPaths;
import stubs.server.StubServer;

/** FAQ categories → docs → detail → the customer-service page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

  /** The page's FAQ list once it holds count rows (and its footer). */
  private static ListView faqList(FFActivity page, int count) throws Exception {
    await(() -> {
      ListView list = (ListView) page.findViewById(R.id.faq_list);
      return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count + 1;
    });
    ListView list = (ListView) page.findViewById(R.id.faq_list);
    shadowOf(list).populateItems();
    return list;
  }

  private static String row(ListView list, int i) {
    return ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
  }

  @Test
  public void aUserFindsAnAnswerAndReachesCustomerService() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    PagesPaths.register(StubServer.start());
    sdk.register("13955550001", "password-1");
    FFActivity.launch(sdk.game, FFActivity.FFItem.FEEDBACK_CATEGORY, null);
    FFActivity page = started(FFActivity.class);

    ListView categories = faqList(page, 2);
    assertEquals("Account", row(categories, 1));
    VipHeader header = (VipHeader) page.findViewById(R.id.header_mark_area);
    await(() -> "Member".equals(((TextView) header.getChildAt(1)).getText().toString()));

    categories.getChildAt(0).performClick();
    idle();
    ListView docs = faqList(page, 2);
    assertEquals("Refunds", row(docs, 1));
    docs.getChildAt(0).performClick();
    idle();
    assertEquals("Paid but no coins", text(page, R.id.faq_title));
    assertEquals("Coins arrive within five minutes of a payment.", text(page, R.id.faq_content));

    tap(page, R.id.btn_call_kefu);
    FFActivity kefu = started(FFActivity.class);
    assertEquals("faq", text(kefu, R.id.title));
    assertEquals("http://support.example/kefu",
        shadowOf((WebView) kefu.findViewById(R.id.mario_sdk_webview)).getLastLoadedUrl());
  }
}
