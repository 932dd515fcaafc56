/*
 * A tab with a titled top bar and four entries. Taps on them open feedback, one of two
 * PrivacyActivity pages, or the about screen. The fields and the click handler are wired by the
 * matching ViewBinding class.
 */
package com.zennora.banlv.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.R;
import com.zennora.banlv.activty.AboutActivity;
import com.zennora.banlv.activty.FeedbackActivity;
import com.zennora.banlv.activty.PrivacyActivity;
import com.zennora.banlv.base.BaseFragment;

public class MeFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_me_ui;
    }


    @Override
    protected void initData()
    {
        // topBar is filled in by the binding, so this needs binding to have run first.
        topBar.setTitle("我的");
    }


    @Override
    protected void onLazyLoad()
    {
        super.onLazyLoad();


    }

    @OnClick({R.id.feedback, R.id.policy, R.id.userRule, R.id.about})
    public void onViewClick(View view)
    {
        // One handler serves all four ids; it picks the action from the id of the view that was
        // clicked.
        switch (view.getId())
        {
            case R.id.feedback:
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // The second argument tells PrivacyActivity which page to show: 0 for the policy
                // entry and 1 for the user-rule entry.
                PrivacyActivity.start(getActivity(), 0);
                break;
            case R.id.userRule:
                PrivacyActivity.start(getActivity(), 1);
                break;
            case R.id.about:
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }
}
