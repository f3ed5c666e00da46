/*
 * Tests that the game fetches its safe-mode switch over HTTP at start and hands the value to
 * setSMode, and that a missing server or an error page leaves the switch unset without ending the
 * app. Setting the proxy properties sends the app's absolute URL to the mock server, so its
 * request line shows the full URL, and the properties are cleared after each test so later tests
 * use no proxy. sModes() polls because the setSMode line may appear after launch returns.
 */
package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// A local server stands in as the HTTP proxy, so the app's own URL reaches it.
@RunWith(RobolectricTestRunner.class)
public class SafeModeTest {

    MockWebServer server = new MockWebServer();

    @Before
    public void proxy() throws Exception {
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void noProxy() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Removes the handler installed by the error-page test so it does not outlive that test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        server.shutdown();
    }

    static List<ShadowLog.LogItem> sModes(long millis) throws InterruptedException {
        // Waits in 100 ms steps, at most millis/100 of them, and stops at the first setSMode line;
        // 5000 gives up to 50 waits. An empty list is returned when none arrives.
        for (long i = 0; i < millis / 100 && ShadowLog.getLogsForTag("setSMode").isEmpty(); i++) {
            Thread.sleep(100);
        }
        return ShadowLog.getLogsForTag("setSMode");
    }

    @Test
    public void switchFromTheServerReachesSetSMode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"r\":true}"));
        StartTest.launch();
        // takeRequest waits up to 5 s; through a proxy the request line carries the whole URL, not
        // just the path.
        assertEquals("GET http://static.example/safemode/s.json HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
        assertEquals("true", sModes(5000).get(0).msg);
    }

    @Test
    public void withNoServerTheGameStillStarts() throws Exception {
        // Shutting the server down before launch makes the connection fail.
        server.shutdown();
        // The game activity must not be finishing despite the failed fetch.
        assertFalse(StartTest.launch().get().isFinishing());
        assertEquals(List.of(), sModes(1000));
    }

    @Test
    public void anErrorPageLeavesTheSwitchAloneAndEndsNothing() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>(); // on a device an uncaught exception ends the app
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // An HTML error body, not the JSON the switch is parsed from.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>Server Error</html>"));
        StartTest.launch();
        server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(List.of(), sModes(1000));
        assertEquals(List.of(), uncaught);
    }
}
