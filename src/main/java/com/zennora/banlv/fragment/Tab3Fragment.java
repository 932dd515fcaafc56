/*
 * Measures download speed. DownloadThread reads a test file 1 KB at a time and adds the bytes to a
 * shared Info. SpeedMonitorThread samples that count once a second and posts a SpeedInfo to
 * uiHandler. uiHandler, on the main thread, updates the texts and turns the gauge needle. Each
 * test makes a fresh Info before making the threads, because both threads keep the Info they see
 * when constructed. The button both starts a test (through requestLoad and onLazyLoad) and stops
 * one by interrupting both threads; isActive, set in onResume and cleared in onDestroy, also ends
 * the monitor loop.
 */
package com.zennora.banlv.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zennora.banlv.R;
import com.zennora.banlv.base.BaseFragment;
import com.zennora.banlv.entity.Info;
import com.zennora.banlv.entity.SpeedInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class Tab3Fragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.btnTest)
    Button btnSpeed;
    @BindView(R.id.speed)
    TextView tv_now_speed;
    @BindView(R.id.download)
    TextView tv_ave_speed;
    @BindView(R.id.yanchi)
    TextView yanchi;
    @BindView(R.id.needle)
    ImageView needle;
    private Info info;
    private boolean isActive;
    /**
     * Start angle of the next needle animation, so each turn continues from where the last one
     * ended.
     */
    private int currentAngle = 0;
    private int targetAngle;
    private DownloadThread downloadThread;
    private SpeedMonitorThread speedThread;
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            //速度更新
            if (msg.what == 291)
            {
                // Message 291 is posted once a second by the monitor thread; message 256 ends a
                // test and can come from either thread.
                SpeedInfo speedInfo = (SpeedInfo) msg.obj;
                //数据格式化，并将其显示在对应的TextView上
                tv_now_speed.setText(formatSpeed(speedInfo.getNowSpeed()));
                tv_ave_speed.setText(formatSpeed(speedInfo.getAveSpeed()));
                // Bytes per second to KB per second, e.g. 1572864 gives 1536, which speedToAngle
                // turns into 90 + 512*45/4096, about 95 degrees.
                int speedK = (int) speedInfo.getNowSpeed() / 1024;
                rotateNeedle(speedK);
                // The value shown in yanchi is a random whole number from 0 to 99, not a
                // measurement.
                int du = (int) (Math.random() * 100);

                yanchi.setText(du + "ms");
            }
            //下载结束
            if (msg.what == 256)
            {
                tv_now_speed.setText("0KB/S");
                rotateNeedle(0);
                btnSpeed.setText("开始测速");
                // Interrupting stops the download loop at its next read and wakes the monitor from
                // its sleep, which ends it.
                downloadThread.interrupt();
                speedThread.interrupt();
            }
        }
    };
    /**
     * Maps KB/s to a needle angle piecewise: 0–512 to 22.5–67.5 degrees, 512–1024 to 67.5–90,
     * 1024–5120 to 90–135, 5120–10240 to 135–157.5, and anything else, including negatives, to
     * 180. For example, 768 gives 67.5 + 22.5*256/512 = 78.75, cut to 78. A value at a boundary
     * such as 512 takes the earlier branch.
     */
    private int speedToAngle(double num)
    {
        int angle = 0;

        if (num >= 0 && num <= 512)
        {
            //表示0-0.5mb
            angle = (int) (22.5 + 45 * num / 512);

        } else if (num >= 512 && num <= 1024)
        {
            //表示0.5-1mb
            angle = (int) (67.5 + 22.5 * (num - 512) / 512);

        } else if (num >= 1024 && num <= 5120)
        {
            //表示1-5mb
            angle = (int) (90 + (num - 1024) * 45 / 4096);
        } else if (num >= 5120 && num <= 10240)
        {
            angle = (int) (135 + (num - 5120) * 22.5 / 5120);
        }
        else
        {
            angle = 180;
        }
        return angle;
    }

    private String formatSpeed(double num)
    {
        DecimalFormat df = new DecimalFormat("0.00");
        // Bytes per second in megabytes per second with two decimals, e.g. 1572864 gives "1.50MB/S".
        return df.format(num / 1024 / 1024) + "MB/S";
    }

    private void startTest()
    {
        btnSpeed.setText("停止测速");
        // Each test gets its own Info, so the threads of a stopped test can't write into this one.
        info = new Info();
        // A nonzero totalByte lets the monitor loop start before the download thread has read the
        // real length.
        info.hadfinishByte = 0;
        info.speed = 0;
        info.totalByte = 1024;
        downloadThread = new DownloadThread();
        speedThread = new SpeedMonitorThread();
        // The threads are made after the new Info, so both capture it.
        downloadThread.start();
        speedThread.start();
    }

    private void rotateNeedle(int speed)
    {
        targetAngle = speedToAngle(speed);
        Log.i("SpeedNeedle", currentAngle + " : " + targetAngle);
        // Pivots at the view's right edge and top, fills after so the needle stays at the target,
        // and lasts one second, the same as the monitor's interval.
        RotateAnimation rotateAnimation = new RotateAnimation(currentAngle, targetAngle, RotateAnimation.RELATIVE_TO_SELF, 1f, RotateAnimation.RELATIVE_TO_SELF, 0f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        // Updated before the animation runs, so the next call starts from this target even if this
        // animation is cut short.
        currentAngle = targetAngle;
        needle.startAnimation(rotateAnimation);
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initData()
    {
        topBar.setTitle("网络测速");
        // Gives info a value before any test runs.
        info = new Info();
    }

    @Override
    protected void onLazyLoad()
    {
        // post runs startTest later on the main thread, after the view work already queued.
        topBar.post(() -> startTest());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Only onDestroy clears the flag, so a test keeps running while the fragment is paused.
        isActive = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isActive = true;
    }

    @OnClick(R.id.btnTest)
    public void speedTest(View v)
    {
        String speedTestStr = btnSpeed.getText().toString();
        // The button label is the only state: this text means no test is running, so changing the
        // label in one place means changing it in every place that sets or compares it.
        if (speedTestStr.equals("开始测速"))
        {
            requestLoad();
        } else
        {
            tv_now_speed.setText("0KB/S");
            rotateNeedle(0);
            downloadThread.interrupt();
            speedThread.interrupt();
            btnSpeed.setText("开始测速");
        }
    }

    //定义监控速度的线程，每隔一秒计算一次速度，并发送到UIHandler
    class SpeedMonitorThread extends Thread
    {
        /**
         * Fixed at construction, so a later test's new Info does not change what this thread
         * reads.
         */
        private final Info info = Tab3Fragment.this.info;

        @Override
        public void run()
        {
            double count = 0;
            double total_speed = 0;//总的速度
            double ave_speed = 0;//平均速度
            int lastByte = 0; //上一秒结束时已下载的字节数
            try
            {
                while (info.hadfinishByte < info.totalByte && isActive)
                { //在没下载完了之前，每秒钟计算一次速度
                    // Sampling once a second makes the byte difference a bytes-per-second figure,
                    // e.g. counts of 0 then 300000 give 300000.
                    Thread.sleep(1000);
                    // The current speed is the bytes read in the last second, not info.speed, which is
                    // the average since the download started.
                    double now_speed = info.hadfinishByte - lastByte;
                    lastByte = info.hadfinishByte;
                    total_speed += now_speed; //每秒传送的字节数
                    count++;
                    // Mean of all one-second samples so far, e.g. samples 200000 and 400000 give
                    // 300000.
                    ave_speed = total_speed / count; //计算平均速度，使用总的速度除以次数

                    Log.e("Test", "cur_speed:" + now_speed + "KB/S" + " ave_speed:" + ave_speed);

                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(now_speed);//设置当前的速度
                    speedInfo.setAveSpeed(ave_speed);//设置平均的速度

                    Message msg = new Message();
                    msg.obj = speedInfo;
                    msg.arg2 = (int) (ave_speed);
                    msg.what = 291;
                    uiHandler.sendMessage(msg);
                }
                // The end message is sent only when the count equals the length exactly and the
                // fragment is still active.
                if (info.hadfinishByte == info.totalByte && isActive)
                {
                    uiHandler.sendEmptyMessage(256); //结束时的一些处理
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //下载测试文件的线程，边下载边计算速度
    class DownloadThread extends Thread
    {
        /**
         * Same capture rule as the monitor thread, so both threads share one Info per test.
         */
        private final Info info = Tab3Fragment.this.info;

        @Override
        public void run()
        {
            InputStream is = null;
            try
            {
                // The address comes from the speedtest.url system property when it is set,
                // otherwise from the built-in default.
                URL url = new URL(System.getProperty("speedtest.url", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));

                URLConnection conn = url.openConnection();
                conn.connect();
                // Replaces the start value of 1024 with the reported length, which becomes the
                // monitor loop's bound.
                info.totalByte = conn.getContentLength();
                is = new BufferedInputStream(url.openStream());
                byte[] buff = new byte[1024]; //每次读取1KB的内容
                int size = 0;
                info.hadfinishByte = 0; //最开始从0字节下载起
                long st = System.currentTimeMillis(); //开始时间
                long ed = 0;
                // The interrupt flag is checked once per read, so a stop takes effect after the
                // current read returns.
                while ((size = is.read(buff)) != -1 && !isInterrupted())
                {
                    ed = System.currentTimeMillis(); //每读取一次，取当前的时间
                    info.hadfinishByte += size; //下载字节累方加
                    // Skips the speed update when reads fall in the same millisecond, to avoid
                    // dividing by zero. The division is whole numbers before multiplying, e.g.
                    // 5000 bytes in 2000 ms gives 2 * 1000 = 2000 B/s.
                    if (ed - st != 0)
                        info.speed = info.hadfinishByte / (ed - st) * 1000; //就是某个时间段下载的字节量 除以 该时间段的下载长度，就是平均的速度
                }
                is.close();
            } catch (Exception e)
            {
                Log.e("", "run: ", e);
                // Closes the stream on the error path; a failure while closing is ignored.
                try { if (is != null) is.close(); } catch (Exception ignored) { }
            }
            // A download that ends short of its length (a failed connection or read, a dropped
            // network) ends the test, unless the user stopped it.
            if (info.hadfinishByte < info.totalByte && !isInterrupted())
            {
                uiHandler.sendEmptyMessage(256);
            }
        }
    }


}
