/*
 * Pager adapter serving a fixed fragment list, with tab titles taken by the same position.
 */
package app.fantasy.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
  private String[] titles;
  private List<Fragment> fragments;

  public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int position) {
    // Returns null when the list is null or empty; otherwise an out-of-range position throws from
    // List.get.
    return fragments == null || fragments.size() == 0 ? null : fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // A missing title shows as empty text; for example, three fragments with two titles leave the
    // third tab blank.
    return titles.length > position ? titles[position] : "";
  }

  @Override
  public int getCount() {
    // A null fragment list counts as zero pages.
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }

}
