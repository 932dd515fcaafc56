/*
 * Shows a one-column list of ten countries, each a flag icon and a name, under a titled top bar.
 * initView builds the adapter, lays out the list and fills it. A tap on any row calls requestLoad,
 * and onLazyLoad opens ChooseAddrActivity. Views are found through getCachedView, which keeps
 * findViewById results by id until onDestroyView clears them.
 */
package com.zennora.banlv.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.R;
import com.zennora.banlv.ViewIds;
import com.zennora.banlv.activty.ChooseAddrActivity;
import com.zennora.banlv.adapter.CountryAdapter;
import com.zennora.banlv.base.BaseFragment;
import com.zennora.banlv.decoration.GridSpacingItemDecoration;
import com.zennora.banlv.entity.CountryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChooseCountryFragment extends BaseFragment {

    /**
     * Created on first use by getCachedView; keys are view ids.
     */
    private HashMap<Integer, View> viewCache;
    private CountryAdapter adapter;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView()
    {
        super.initView();

        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).setTitle("选择国家");

        adapter = new CountryAdapter();
        // The position is ignored, so every row leads to the same action.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                onCountryClicked(ChooseCountryFragment.this);
            }
        });
        ((RecyclerView) getCachedView(ViewIds.list)).setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        ((RecyclerView) getCachedView(ViewIds.list)).addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(getActivity(), 16), 0));
        ((RecyclerView) getCachedView(ViewIds.list)).setAdapter(adapter);
        // Must run after the adapter is created, because loadCountries hands its list to
        // adapter.setList.
        loadCountries();
    }

    public static final void onCountryClicked(ChooseCountryFragment fragment) {
        fragment.requestLoad();
    }

    private final void loadCountries() {
        List<CountryInfo> list = new ArrayList<>();
        // icon and name are parallel arrays: entry i of each forms one CountryInfo. The loop runs
        // to the fixed len of 10, so an array with fewer than 10 entries throws
        // ArrayIndexOutOfBoundsException.
        int[] icon = {R.mipmap.zhongguo, R.mipmap.beimeizhou4, R.mipmap.ouzhou7, R.mipmap.ouzhou4, R.mipmap.yazhou3, R.mipmap.ouzhou2, R.mipmap.dayangzhou1, R.mipmap.beimeizhou3, R.mipmap.ouzhou3, R.mipmap.ouzhou5};
        String[] name = new String[]{"中国", "美国", "英国", "法国", "日本", "德国", "澳大利亚", "加拿大", "俄罗斯", "芬兰"};
        int len = 10;
        for (int i = 0; i < len; i++) {

            list.add(new CountryInfo(icon[i], name[i]));
        }
        adapter.setList(list);
    }

    @Override
    protected void onLazyLoad()
    {
        // Runs on the lazy-load path; here it only opens the address-choosing screen.
        ChooseAddrActivity.Companion.start(requireActivity());
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A null from findViewById is stored, but because
     * a stored null reads the same as a miss, that id is looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that views from a destroyed hierarchy are not handed out after the view is
        // created again.
        clearViewCache();
    }
}
