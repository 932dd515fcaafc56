/*
 * Takes a free-text opinion. Submit checks the box, then either warns the user or thanks them and
 * closes the page.
 */
package com.zennora.banlv.activty;

import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.R;
import com.zennora.banlv.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews()
    {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Trimming first means a box of only spaces counts as empty, so the warning toast
            // shows and the page stays open. Any other text is only checked, then thanked and the
            // page closed.
            if (content.getText().toString().trim().isEmpty())
            {
                Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
