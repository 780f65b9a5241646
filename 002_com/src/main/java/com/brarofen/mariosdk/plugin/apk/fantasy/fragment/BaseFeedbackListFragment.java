/*
 * Shared base for the feedback list screens: it shows a header, a footer with the SDK version and
 * a button that opens a web page, and fills a ListView with FAQ items fetched over HTTP. Once the
 * view exists, requestContent sends a GET to the URL the subclass gives, and Gson parses the body
 * into the subclass's type argument T. The subclass's convertResponse turns that into FaqItem
 * rows, and a tap on a row goes back to the subclass's onItemClick.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.base.utils.CollectionUtils;
import com.google.gson.Gson;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.http.FantasyRequestQueue;
import com.brarofen.mariosdk.plugin.apk.http.model.FaqItem;
import com.brarofen.mariosdk.plugin.apk.utils.SDKUtils;
import com.brarofen.mariosdk.plugin.apk.utils.WebViewUtils;
import com.brarofen.mariosdk.plugin.apk.view.VipHeader;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarofen.oakenshield.volley.toolbox.GsonRequest;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public abstract class BaseFeedbackListFragment<T> extends Fragment {

  protected ListView listView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return inflater.inflate(R.layout.v2_feedback_faq_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    VipHeader vipHeader = (VipHeader) view.findViewById(R.id.header_mark_area);
    vipHeader.update();
    listView = (ListView) view.findViewById(R.id.faq_list);
    // The footer is added before any adapter is set, because on older Android versions
    // addFooterView fails once setAdapter has been called.
    View faqFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.v2_item_feedback_entrance, listView, false);
    TextView version = (TextView) faqFooterView.findViewById(R.id.version);
    version.setText(getString(R.string.feedback_version, SDKUtils.getSDKVersion() + "." + SDKUtils.getSdkVersionCode()));

    TextView callkefuButton = (TextView) faqFooterView.findViewById(R.id.btn_call_kefu);
    callkefuButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url = getString(R.string.feedback_faq_url);
        WebViewUtils.showWebView(v.getContext(), url, "faq");
      }
    });
    listView.addFooterView(faqFooterView);
    // This runs each time the view is created, so returning to the fragment sends a new request.
    requestContent();
  }


  private void requestContent() {
    // An empty URL means nothing to load, and the list keeps only its footer.
    if (TextUtils.isEmpty(getQueryUrl())) {
      return;
    }

    // Method 0 is GET; the response type is the subclass's type argument
    GsonRequest<T> requestCollection = new GsonRequest<T> (0, getQueryUrl(),
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0], new Response.Listener<T>() {
      @Override
      public void onResponse(T response) {

        // convertResponse is called before response is null-checked, so implementations must
        // accept null themselves.
        List<FaqItem> faqItemList = convertResponse(response);
        // A null or empty list leaves the ListView without an adapter.
        if (response != null && !CollectionUtils.isEmpty(faqItemList)) {
          listView.setAdapter(new FaqItemAdapter(getActivity(), faqItemList));
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // Failures are only logged; the screen shows no error.
        error.printStackTrace();
      }
    }, new Gson());
    FantasyRequestQueue.getRequestQueue().add(requestCollection);
  }

  protected abstract List<FaqItem> convertResponse(T response);

  protected abstract String getQueryUrl();

  protected abstract void onItemClick(FaqItem faqItem);


  /**
   * Adapter created only from onResponse, which passes it a non-empty list. Row ids are simply
   * positions.
   */
  private class FaqItemAdapter extends BaseAdapter {

    private final List<FaqItem> data;
    private final Context context;

    private FaqItemAdapter(Context context, List<FaqItem> data) {
      this.data = data;
      this.context = context;
    }


    @Override
    public int getCount() {
      return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
      return data.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View rootView;
      if (convertView == null) {
        rootView = LayoutInflater.from(context).inflate(R.layout.v2_faq_item_layout, parent, false);
      } else {
        rootView = convertView;
      }

      TextView title = (TextView) rootView.findViewById(R.id.title);
      title.setText(data.get(position).getTitle());
      // The listener is set again on every bind, so a recycled row reports its current position
      // and not the one it was first inflated for.
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClick(data.get(position));
        }
      });
      return rootView;
    }
  }
}
