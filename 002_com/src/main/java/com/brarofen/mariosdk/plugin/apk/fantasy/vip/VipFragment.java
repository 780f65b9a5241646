package com.brarofen.mariosdk.plugin.apk.fantasy.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;

/**
 * The user's VIP page: rank, the recharge so far and to the next rank, the privileges of each
 * rank, and the profile's tips and balance.
 */
public class VipFragment extends Fragment {

  private final VipModel vipModel = new VipModel();
  private final VipProfileModel profileModel = new VipProfileModel();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.mario_sdk_vip_fragment, container, false);
    vipModel.loadData(inflater.getContext(), new Runnable() {
      @Override
      public void run() {
        ((TextView) view.findViewById(R.id.vip_rank_title)).setText(vipModel.rankTitle);
        ((TextView) view.findViewById(R.id.vip_recharge_amount)).setText(
            getString(R.string.mario_sdk_vip_recharged, vipModel.currentRechargeAmount,
                vipModel.enterToVipNeedRechargeAmount));
        ((ProgressBar) view.findViewById(R.id.vip_progress))
            .setProgress((int) (vipModel.processRatio * 100));
        StringBuilder privileges = new StringBuilder();
        for (VipModel.VipPrivillegeLevelModel level : vipModel.privillegeLevelList) {
          privileges.append(level.rankTitle).append('\n');
          for (VipModel.VipPrivillegeItemModel item : level.privillegeItemList) {
            privileges.append("  ").append(item.title).append(": ").append(item.summary).append('\n');
          }
        }
        ((TextView) view.findViewById(R.id.vip_privileges)).setText(privileges);
      }
    });
    profileModel.loadData(inflater.getContext(), new Runnable() {
      @Override
      public void run() {
        ((TextView) view.findViewById(R.id.vip_profile_tips)).setText(
            profileModel.membershipPrivilegesTips);
      }
    });
    return view;
  }
}
