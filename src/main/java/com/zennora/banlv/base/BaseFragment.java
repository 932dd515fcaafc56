package com.zennora.banlv.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Binds the views first (a page's _ViewBinding, if it has one), so initView and initData can
     * use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    protected void initView()
    {
    }

    protected void initData()
    {
    }

    /**
     * The action a page runs when the user asks for it.
     */
    protected void onLazyLoad()
    {
    }

    protected void requestLoad()
    {
        onLazyLoad();
    }
}
