/*
 * Shows one page of up to three pending items taken from a list the host supplies, with "size"
 * from the arguments serving as the 1-based page number. The host sets the full list and a click
 * listener on the fragment; onCreate reads the page number, then onCreateView binds the list view
 * and calls initView, which copies that page's slice into showInfos and gives it to the adapter. A
 * click reports the item's tag, its position within the page and the page number to the listener.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.WaitSomethingInfo;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.TodoSomethingAdapter;

import java.util.ArrayList;

public class TodoSomethingFragment extends Fragment{
    ArrayList<WaitSomethingInfo> waitSomethingInfos=new ArrayList<>();
    ArrayList<WaitSomethingInfo> showInfos=new ArrayList<>();
    @BindView(R.id.todo_lv)
    ListViewForScrollView todoLv;
    TodoSomethingAdapter somethingAdapter;
    /**
     * Page number read in onCreate; 0 when the argument is missing.
     */
    int size=0;
    WaitItemClickListener listener;
    Context context;

    /**
     * Must be called before the view is created, since initView reads this list to build the page.
     */
    public void setWaitSomethingInfos(ArrayList<WaitSomethingInfo> waitSomethingInfos) {
        this.waitSomethingInfos = waitSomethingInfos;
    }

    public void setListener(WaitItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("############","onCreate");
        // Requires arguments to be set; getArguments() is null for a fragment created without
        // them.
        size=getArguments().getInt("size",0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_todo_something,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }
    private void initView(){
        Log.e("############","initView");
        // Cleared so that recreating the view does not append the same slice a second time.
        showInfos.clear();
        // Each page shows up to three items; "size" is the 1-based page number
        if(waitSomethingInfos.size()>size*3){
            // With 8 items, page 2 passes the check (8 > 6) and takes indices 3 to 5, while page 3
            // fails it (8 > 9) and takes indices 6 to 7 below.
            for(int i=(size-1)*3;i<size*3;i++){
                showInfos.add(waitSomethingInfos.get(i));
            }
        }else{
            for(int i=(size-1)*3;i<waitSomethingInfos.size();i++){
                showInfos.add(waitSomethingInfos.get(i));
            }
        }
        somethingAdapter=new TodoSomethingAdapter(getActivity());
        somethingAdapter.setArrayList(showInfos);
        todoLv.setAdapter(somethingAdapter);
        todoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(listener!=null){
                    // i is the position within this page, not in the full list; the full index is
                    // (size-1)*3+i.
                    listener.waitClicked(showInfos.get(i).tag,i,size);
                }
            }
        });

    }
    public interface WaitItemClickListener{
        void waitClicked(String tag,int position,int size);
    };
}
