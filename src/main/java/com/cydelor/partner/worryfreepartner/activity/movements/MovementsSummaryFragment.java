/*
 * Fills a picture grid from the fragment's "imgs" argument, showing an empty grid when no
 * arguments or no list were given.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.personal.baseutils.model.PictureInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.GridPhotoAdapter;

import java.util.ArrayList;

/**
 * 活动回顾 tab of the event detail: the pictures taken after the event (argument "imgs").
 */
public class MovementsSummaryFragment extends Fragment {

    GridView photoGv;
    GridPhotoAdapter adapter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_summary, container, false);
        photoGv = (GridView) view.findViewById(R.id.m_photo_gv);
        ArrayList<PictureInfo> imgs = null;
        if (getArguments() != null) {
            // The cast holds only if the caller put an ArrayList under "imgs"; its elements are
            // not checked here.
            imgs = (ArrayList<PictureInfo>) getArguments().getSerializable("imgs");
        }
        adapter = new GridPhotoAdapter(getActivity());
        // "net" shows the server pictures of imgs
        adapter.setType("net");
        adapter.setImgs(imgs != null ? imgs : new ArrayList<PictureInfo>());
        photoGv.setAdapter(adapter);
        return view;
    }
}
