/*
 * Shows the app name and its installed version name under a titled top bar whose back button
 * closes the page.
 */
package com.zennora.banlv.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.R;
import com.zennora.banlv.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_page;
    }

    @Override
    protected void initViews()
    {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        try
        {
            // The lookup is for this app's own package, so it is expected to succeed; the tests
            // expect the text banlv, a newline, then the version 1.0.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.text)).setText(getString(R.string.app_name) + "\n版本：" + version);
        } catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
