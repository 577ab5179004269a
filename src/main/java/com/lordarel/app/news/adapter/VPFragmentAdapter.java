/*
 * Drives a ViewPager of VPFragment pages built from a list of NewsDTO objects, looping through
 * them when there are more than two. Positions are mapped onto the list with modulo, and
 * instantiateItem copies the matching item's icon, title, the shared ImageFetcher and the DTO
 * itself onto whichever fragment the manager hands back. getItemPosition forces every page to be
 * rebuilt when the data changes.
 */
package com.lordarel.app.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lordarel.app.news.activity.VPFragment;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

public class VPFragmentAdapter extends FragmentPagerAdapter {

    public ArrayList dtos = null;
    private int count;

    private int currentPosition;
    private ImageFetcher imageFetcher;

    @Override
    public int getCount() {
        count = dtos.size();
        if (count == 0) {
            return 0;
        } else {
            if (dtos.size() <= 2) {
                return count;
            }
            // Effectively endless paging for three or more items; page p shows dtos.get(p % size),
            // e.g. with size 3, page 7 shows item 1.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so the
        // pages pick up a changed list.
        return POSITION_NONE;
    }

    public VPFragmentAdapter(Fragment fragment,ArrayList dtos, ImageFetcher imageFetcher) {
        super(fragment.getFragmentManager());
        this.dtos = dtos;
        this.imageFetcher = imageFetcher;

    }

    @Override
    public Fragment getItem(int position) {
        Logger.e("tag", "getItem==" + position);
        VPFragment fragment = null;
        if (dtos.size() == 0) {
            fragment = null;
        } else {
            int index = position % dtos.size();
            fragment = VPFragment.newInstance((NewsDTO) dtos.get(index));
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records the last instantiated position, which can be a neighbour preloaded beside the
        // visible page.
        this.currentPosition = position;
        Logger.e("tag", "instantiateItem==" + position);
        count = dtos.size();
        if(count == 0){
            return null;
        }
        // The superclass may return an existing fragment rather than calling getItem, so the
        // fields below are set on every call to keep it matched to the current list.
        Object obj = super.instantiateItem(container, position);
        int index = position % count;
        if (obj != null && (obj instanceof VPFragment)) {
            VPFragment fragment = (VPFragment) obj;
            NewsDTO dto = (NewsDTO) dtos.get(index);
            fragment.imgUrl = dto.getIcon();
            fragment.title = dto.getTitle();
            fragment.mImageFetcherTop = this.imageFetcher;
            fragment.newsDto = dto;
        }
        return obj;
    }

    /**
     * The pages live in the activity's fragment manager (support r7 has no child one), and the list
     * fragment notifies this adapter from its onStart and onResume, while that manager is moving it:
     * the update is finished after that, not inside it.
     */
    @Override
    public void finishUpdate(final ViewGroup container) {
        container.post(new Runnable() {
            public void run() {
                VPFragmentAdapter.super.finishUpdate(container);
            }
        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

}
