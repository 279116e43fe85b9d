/*
 * Pages discover-event tabs: it keeps its own list of DiscoverEventTab entries, builds a new
 * DiscoverEventFragment for a position from that tab's title and type, and answers position and
 * identity queries from the same list. addFragment and removeFragment change the list first and
 * then call notifyDataSetChanged, so the pager is refreshed against the new contents.
 */
package com.bralerel.android_vip.company.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bralerel.android_vip.common.adapter.BaseFragmentPagerAdapter;
import com.bralerel.android_vip.company.ui.fragment.DiscoverEventFragment;
import com.bralerel.android_vip.company.ui.fragment.DiscoverEventTab;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragmentAdapter extends BaseFragmentPagerAdapter {
    private List<DiscoverEventTab> fragments = new ArrayList<>();



    /**
     * Copies the references from the given list, so later edits to the caller's list do not change
     * the pages; a null list gives zero pages.
     */
    public CompanyFragmentAdapter(FragmentManager fm, List<DiscoverEventTab> fragments) {
        super(fm);
        this.fragments.clear();
        if(fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

   public int indexOfFragment(DiscoverEventTab fragment){
       return fragments.indexOf(fragment);
   }

    @Override
    public int getDataPosition(Object object) {
        // Casts to DiscoverEventTab, so any other object type throws ClassCastException; a tab not
        // in the list gives -1 from List.indexOf.
        return indexOfFragment((DiscoverEventTab) object);
    }

    @Override
    public Fragment getItem(int position) {

      // Each call creates a new fragment; the stored tab only supplies its title and type.
      return DiscoverEventFragment.newInstance(fragments.get(position).title, fragments.get(position).type);
    }

    public void addFragment(int position, DiscoverEventTab fragment){
        fragments.add(position, fragment);
        notifyDataSetChanged();
    }

    protected boolean isSameFragment(DiscoverEventTab f1, DiscoverEventTab f2) {
        return f1.equals(f2);
    }

    @Override
    protected boolean isSameItem(Object item1, Object item2) {
        return  isSameFragment((DiscoverEventTab) item1, (DiscoverEventTab) item2);
    }

    @Override
    protected Object getItemAt(int position) {
        return getFragment(position);
    }

    protected DiscoverEventTab getFragment(int position) {
        return fragments.get(position);
    }

    public void removeFragment(int position){
        fragments.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
