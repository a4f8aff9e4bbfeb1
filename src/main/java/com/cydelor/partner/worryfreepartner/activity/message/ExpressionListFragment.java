/*
 * Fragment that shows a fixed grid of emoji for chat input. onCreateView inflates the grid,
 * creates the adapter with this fragment as its callback, and then fills in nine entries. When the
 * adapter reports a choice through showEmjo, the fragment passes the name on to whichever
 * OnShowEmjoListener was set.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.EmjoInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.ExpressionGridviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情 显示
 */
public class ExpressionListFragment extends Fragment implements ExpressionGridviewAdapter.OnShowEditTextListener {

    @BindView(R.id.image_grid)
    GridView imageGrid;

    ExpressionGridviewAdapter gridviewAdapter;
    List<EmjoInfo> infos = new ArrayList<>();
    EmjoInfo emjoInfo;

    /**
     * The host sets this through setListener. While it is null, emoji choices are dropped.
     */
    OnShowEmjoListener listener;

    public void setListener(OnShowEmjoListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_expression_gridview, container, false);


        ButterKnife.bind(this, view);
        // initView must run first, because initData fills and refreshes gridviewAdapter, which
        // would still be null if the order were swapped.
        initView();
        initData();
        return view;
    }

    private void initData() {
        infos.clear();

        // Each entry pairs a bracketed text token with a bitmap key. emjoInfo is reused as a
        // scratch reference, but every entry is a new object, so the list holds nine distinct
        // items.
        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[生气]";
        emjoInfo.bitmap = "angry";
        infos.add(emjoInfo);

        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[酷]";
        emjoInfo.bitmap = "cool";
        infos.add(emjoInfo);


        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[哭]";
        emjoInfo.bitmap = "cry";
        infos.add(emjoInfo);

        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[高兴]";
        emjoInfo.bitmap = "happy";
        infos.add(emjoInfo);

        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[吻]";
        emjoInfo.bitmap = "kiss";
        infos.add(emjoInfo);

        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[呆呆]";
        emjoInfo.bitmap = "logy";
        infos.add(emjoInfo);

        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[可爱]";
        emjoInfo.bitmap = "lovely";
        infos.add(emjoInfo);

        emjoInfo = new EmjoInfo();
        emjoInfo.name = "[震惊]";
        emjoInfo.bitmap = "shock";
        infos.add(emjoInfo);

        emjoInfo = new EmjoInfo();
        // The ninth cell carries the delete token rather than a face.
        emjoInfo.name = "[删除]";
        emjoInfo.bitmap = "icon_chat_delete";
        infos.add(emjoInfo);
        gridviewAdapter.setInfos(infos);
        gridviewAdapter.notifyDataSetChanged();
    }

    private void initView() {
        gridviewAdapter = new ExpressionGridviewAdapter(getActivity(), this);
        imageGrid.setAdapter(gridviewAdapter);
    }

    @Override
    public void showEmjo(String name) {

        if (listener != null) {
            listener.onShowEmjo(name);
        }
    }

    public interface OnShowEmjoListener {
        void onShowEmjo(String content);
    }

}
