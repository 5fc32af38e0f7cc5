/*
 * Supplies one VideoFragment per page of a vertical pager, passing each page the id of the video
 * at that position in the list given to setUrlList.
 */
package com.valrivik.fourgentlemen.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrivik.fourgentlemen.fragments.VideoFragment;
import com.valrivik.fourgentlemen.models.VideoShowModel;

import java.util.List;

public class VerticalViewPagerAdapter extends FragmentPagerAdapter{

    private List<VideoShowModel> urlList;
    private int id ;

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setUrlList(List<VideoShowModel> urlList) {
        this.urlList = urlList;

    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        VideoFragment fragment = new VideoFragment();
        if(urlList!=null&&urlList.size()>0){
            Bundle args = new Bundle();
            if(position>=urlList.size()){
                args.putInt(VideoViewHolder.VIDEO_ID,urlList.get(position%urlList.size()).getId());
            }else{
                args.putInt(VideoViewHolder.VIDEO_ID,urlList.get(position).getId());
            }
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
