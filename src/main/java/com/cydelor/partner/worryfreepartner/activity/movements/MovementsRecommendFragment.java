/*
 * Fills a description text and a picture grid from the fragment's arguments, falling back to empty
 * text and an empty grid when either is missing.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.personal.baseutils.model.PictureInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.GridPhotoAdapter;

import java.util.ArrayList;

/**
 * 活动说明 tab of the event detail: the description (argument "desc") and the pictures given
 * with it (argument "imgs").
 */
public class MovementsRecommendFragment extends Fragment {

    TextView descTv;
    GridView photoGv;
    GridPhotoAdapter adapter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_recommend, container, false);
        descTv = (TextView) view.findViewById(R.id.m_desc_tv);
        photoGv = (GridView) view.findViewById(R.id.m_photo_gv);
        String desc = null;
        ArrayList<PictureInfo> imgs = null;
        // A fragment created without arguments still gets a view, with empty text and no pictures.
        if (getArguments() != null) {
            desc = getArguments().getString("desc");
            // The value under "imgs" has to be an ArrayList of PictureInfo; the cast checks only
            // the list type, not its elements.
            imgs = (ArrayList<PictureInfo>) getArguments().getSerializable("imgs");
        }
        descTv.setText(desc != null ? desc : "");
        adapter = new GridPhotoAdapter(getActivity());
        // Same "net" mode as the review tab's grid.
        adapter.setType("net");
        adapter.setImgs(imgs != null ? imgs : new ArrayList<PictureInfo>());
        photoGv.setAdapter(adapter);
        return view;
    }
}
