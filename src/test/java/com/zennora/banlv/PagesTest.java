/*
 * Checks the country list and the pages opened from it and from the Me tab: their titles, texts
 * and back buttons, and the feedback form's two outcomes.
 */
package com.zennora.banlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.banlv.activty.AboutActivity;
import com.zennora.banlv.activty.ChooseAddrActivity;
import com.zennora.banlv.activty.FeedbackActivity;
import com.zennora.banlv.activty.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void countriesAreListedAndOpenTheAddressPage()
    {
        RecyclerView list = Ui.tab(Ui.launch(), R.id.tabCountry).findViewById(R.id.list);
        // Ui.rows lays the list out tall enough that every row has a view holder, and the icon
        // loop below relies on that.
        assertEquals(List.of("中国", "美国", "英国", "法国", "日本", "德国", "澳大利亚", "加拿大", "俄罗斯", "芬兰"), Ui.rows(list));
        // Icon ids, in the same order as the names above.
        int[] icons = {R.mipmap.zhongguo, R.mipmap.beimeizhou4, R.mipmap.ouzhou7, R.mipmap.ouzhou4, R.mipmap.yazhou3, R.mipmap.ouzhou2, R.mipmap.dayangzhou1, R.mipmap.beimeizhou3, R.mipmap.ouzhou3, R.mipmap.ouzhou5};
        for (int i = 0; i < icons.length; i++)
        {
            ImageView icon = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.icon);
            // getCreatedFromResId tells which drawable resource each icon was loaded from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Tapping row 6 opens the address page.
        Ui.assertClosesBack(Ui.opens(list.findViewHolderForAdapterPosition(6).itemView, ChooseAddrActivity.class), "选择地址");
    }

    @Test
    public void eachRowOfMeOpensItsPage()
    {
        View me = Ui.tab(Ui.launch(), R.id.tabMe);
        Ui.assertClosesBack(Ui.opens(me.findViewById(R.id.feedback), FeedbackActivity.class), "意见反馈");
        // The policy and the agreement both open PrivacyActivity and differ only in the type
        // extra, so each text is checked along with its title.
        Activity policy = Ui.opens(me.findViewById(R.id.policy), PrivacyActivity.class);
        assertEquals(policy.getString(R.string.privacy_text), Ui.text(policy.getWindow().getDecorView(), R.id.text));
        Ui.assertClosesBack(policy, "隐私政策");
        Activity agreement = Ui.opens(me.findViewById(R.id.userRule), PrivacyActivity.class);
        assertEquals(agreement.getString(R.string.agreement_text), Ui.text(agreement.getWindow().getDecorView(), R.id.text));
        Ui.assertClosesBack(agreement, "用户协议");
        Activity about = Ui.opens(me.findViewById(R.id.about), AboutActivity.class);
        // The app name and the version read from the package, joined by a newline.
        assertEquals("banlv\n版本：1.0", Ui.text(about.getWindow().getDecorView(), R.id.text));
        Ui.assertClosesBack(about, "关于我们");
    }

    @Test
    public void feedbackRefusesEmptyTextAndTakesAFilledOne()
    {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.content)).setText("  ");
        // Spaces only: trimmed to empty, so the warning shows and the page stays open.
        page.findViewById(R.id.submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.content)).setText("测速很快");
        // Any non-blank text gets the thanks and finishes the page.
        page.findViewById(R.id.submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
