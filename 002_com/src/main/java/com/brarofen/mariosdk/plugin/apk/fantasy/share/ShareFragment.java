package com.brarofen.mariosdk.plugin.apk.fantasy.share;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.utils.ScreenShotUtils;

import java.io.File;

/**
 * The share page: the screenshot taken as it opened, and the QR code of the game's download.
 */
public class ShareFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mario_sdk_share_fragment, container, false);
    File screenShot = ScreenShotUtils.getScreenShotFile(getActivity());
    if (screenShot.exists()) {
      ((ImageView) view.findViewById(R.id.share_screenshot))
          .setImageBitmap(BitmapFactory.decodeFile(screenShot.getPath()));
    }
    final ImageView qr = (ImageView) view.findViewById(R.id.share_qr);
    ShareQrManager.getInstance().downLoadQr(new ShareQrManager.QrDownloadCallback() {
      @Override
      public void onSuccess() {
        qr.setImageBitmap(ShareQrManager.getInstance().getQrBitmap());
      }

      @Override
      public void onFailure(String errMsg) {
      }
    });
    return view;
  }
}
