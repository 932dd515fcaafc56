/*
 * Shows one of two static texts under a matching title, picked by the int extra type that start()
 * puts in the Intent.
 */
package com.zennora.banlv.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.R;
import com.zennora.banlv.base.BaseActivity;

/**
 * Type 0 shows the privacy policy, type 1 the user agreement.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type)
    {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_page;
    }

    @Override
    protected void initViews()
    {
        // Only 0 selects the policy. A missing extra defaults to 0 and so also shows the policy,
        // while 1 or any other value shows the user agreement.
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(policy ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.text)).setText(policy ? R.string.privacy_text : R.string.agreement_text);
    }
}
