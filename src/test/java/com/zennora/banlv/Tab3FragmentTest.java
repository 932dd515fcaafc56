/*
 * Runs the speed tab against a local HTTP server that streams zeros in timed chunks. It checks a
 * full run, a stop by the button, a stop while the first request is still waiting, and a dropped
 * connection. serve() starts the server and sets the speedtest.url property, and stopServer clears
 * both after each test. waitFor polls the main looper until a page text reaches the expected
 * state.
 */
package com.zennora.banlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The speed test against a server of the test's own on this machine. */
@RunWith(RobolectricTestRunner.class)
public class Tab3FragmentTest {

    /**
     * A speed with two decimals in MB/S, such as 1.25MB/S.
     */
    private static final String MBPS = "\\d+\\.\\d\\dMB/S";
    private HttpServer server;
    /**
     * Set when the server's write fails or is interrupted; the stop test takes this as the client
     * having closed the download.
     */
    private volatile boolean clientLeft;
    /** When set, the next request is answered only once it is counted down. */
    private volatile CountDownLatch holdNext;

    /** Serves total bytes, a chunk at a time with a pause after each, and sets the setting to it. */
    private void serve(int total, int chunk, int pauseMillis) throws IOException
    {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Daemon threads, so a handler still sleeping between chunks does not keep the JVM
        // running.
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> {
            try (OutputStream body = exchange.getResponseBody())
            {
                // Taking and clearing holdNext here holds only the first request after it is set.
                // The test waits for holdNext to become null to know that request has arrived.
                CountDownLatch hold = holdNext;
                holdNext = null;
                if (hold != null)
                {
                    hold.await();
                }
                exchange.sendResponseHeaders(200, total);
                // Sends total/chunk writes: 2 MiB in 128 KiB chunks is 16 writes, about 1.6 s at
                // 100 ms apart.
                for (int sent = 0; sent < total; sent += chunk)
                {
                    body.write(new byte[chunk]);
                    body.flush();
                    Thread.sleep(pauseMillis);
                }
            } catch (IOException | InterruptedException e)
            {
                clientLeft = true;
            }
        });
        server.start();
        System.setProperty("speedtest.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/test.bin");
    }

    @After
    public void stopServer()
    {
        server.stop(0);
        System.clearProperty("speedtest.url");
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Waits up to 15 s, checking every 50 ms after running pending main-thread work.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(50))
        {
            Ui.idle();
            if (condition.getAsBoolean())
            {
                return true;
            }
        }
        return false;
    }

    /** Starts a test on a long download and returns the speed page once it shows a speed. */
    private View aRunningTest() throws Exception
    {
        // 64 MiB in 64 KiB chunks every 100 ms is 1024 writes, over 100 s, so the test is still
        // running whenever the caller acts.
        serve(64 << 20, 64 << 10, 100);
        View page = Ui.tab(Ui.launch(), R.id.tabSpeed);
        page.findViewById(R.id.btnTest).performClick();
        assertTrue(waitFor(() -> Ui.text(page, R.id.speed).matches(MBPS)));
        return page;
    }

    @Test
    public void aWholeTestRunsToItsEnd() throws Exception
    {
        serve(2 << 20, 128 << 10, 100);
        View page = Ui.tab(Ui.launch(), R.id.tabSpeed);
        page.findViewById(R.id.btnTest).performClick();
        assertTrue(waitFor(() -> Ui.text(page, R.id.btnTest).equals("停止测速")));
        assertTrue(waitFor(() -> Ui.text(page, R.id.speed).matches(MBPS)));
        assertTrue(Ui.text(page, R.id.yanchi).matches("\\d+ms"));

        // After the end, the live speed resets to 0KB/S and download keeps a positive MB/S figure.
        assertTrue(waitFor(() -> Ui.text(page, R.id.btnTest).equals("开始测速")));
        assertEquals("0KB/S", Ui.text(page, R.id.speed));
        assertTrue(Ui.text(page, R.id.download).matches(MBPS));
        assertTrue(Double.parseDouble(Ui.text(page, R.id.download).replace("MB/S", "")) > 0);
    }

    @Test
    public void stopEndsARunningTest() throws Exception
    {
        View page = aRunningTest();

        page.findViewById(R.id.btnTest).performClick();
        assertEquals("开始测速", Ui.text(page, R.id.btnTest));
        assertEquals("0KB/S", Ui.text(page, R.id.speed));
        // The server sees its write fail once the client has closed the download.
        assertTrue(waitFor(() -> clientLeft));
    }

    @Test
    public void aStopWhileConnectingLeavesTheNextTestAlone() throws Exception
    {
        serve(4 << 20, 64 << 10, 50);
        CountDownLatch firstAnswer = new CountDownLatch(1);
        holdNext = firstAnswer;
        View page = Ui.tab(Ui.launch(), R.id.tabSpeed);
        page.findViewById(R.id.btnTest).performClick();
        // holdNext turns null once the first request reaches the server and is held there.
        assertTrue(waitFor(() -> holdNext == null));
        // stopped while its first request waits for an answer, then started again
        page.findViewById(R.id.btnTest).performClick();
        Ui.idle();
        page.findViewById(R.id.btnTest).performClick();
        assertTrue(waitFor(() -> Ui.text(page, R.id.speed).matches(MBPS)));

        // the stopped test's answer comes mid-second: a reset of the new counters shows a negative speed
        Thread.sleep(500);
        firstAnswer.countDown();
        assertTrue(waitFor(() -> {
            // Each poll until the end checks that the live speed reads as MB/S or 0KB/S, never
            // another form such as a negative figure.
            assertTrue(Ui.text(page, R.id.speed).matches(MBPS + "|0KB/S"));
            return Ui.text(page, R.id.btnTest).equals("开始测速");
        }));
    }

    @Test
    public void aDroppedConnectionEndsTheTest() throws Exception
    {
        View page = aRunningTest();

        // Stopping the server cuts the download off midway.
        server.stop(0);
        assertTrue(waitFor(() -> Ui.text(page, R.id.btnTest).equals("开始测速")));
        assertEquals("0KB/S", Ui.text(page, R.id.speed));
    }
}
