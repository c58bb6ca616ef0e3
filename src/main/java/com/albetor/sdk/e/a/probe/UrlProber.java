/*
 * Probes one URL through the configured HTTP proxy and collects timing results that arrive
 * asynchronously through a task runner. probe registers a ProbeCallback as a listener, then
 * fetchWithRedirects sends GET requests, following up to three redirects by hand and recording the
 * URLs it tries in the callback. Responses that reach the callback are matched against those URLs,
 * parsed into ProbeData and copied into the shared ProbeResult by ResultWriter, which also
 * releases the latch that probe may wait on for up to 15 seconds. The listener is removed before
 * the result is returned, whether or not the probe succeeded.
 */
package com.albetor.sdk.e.a.probe;

import android.os.Build;
import android.text.TextUtils;

import com.albetor.sdk.diagnosis.task.ResponseDispatcher.ResponseListener;
import com.albetor.sdk.diagnosis.task.TaskRunner;
import com.albetor.sdk.service.ServiceContext;
import com.albetor.sdk.ssl.CommonUtils;
import com.albetor.sdk.ssl.TlsUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

@NBSInstrumented
public final class UrlProber {

    private final ServiceContext serviceContext;
    private final String url;
    /**
     * A new callback is created by each probe call, and fetchWithRedirects records attempts on it,
     * so it must be set before that method runs.
     */
    private ProbeCallback listener;
    private final TaskRunner taskRunner;
    private final boolean forceBypass;
    /**
     * Session id of the task runner, sent on every request in the x-maa-netdiagnosis header.
     */
    private final String netDiagnosis;

    /**
     * Limit on redirects: the hop reached on the third redirect is marked as the final one, and a
     * fourth 3xx response ends the fetch with 0.
     */
    private static final int maxRedirects = 3;
    private static final String logTag = CommonUtils.makeTag("");

    public UrlProber(TaskRunner wrapper, String url, boolean forceBypass, ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        this.netDiagnosis = wrapper.getSession().id;
        this.taskRunner = wrapper;
        this.url = url;
        this.forceBypass = forceBypass;
    }

    /**
     * Returns the shared result, which the callback fills from another thread; when no connection
     * can be opened (-2) or the runner is stopped (-1), it returns at once without waiting.
     */
    public final ProbeResult probe() {
        Object[] objArr = new Object[]{this.url, Boolean.valueOf(this.forceBypass)};
        final ProbeResult result = new ProbeResult(this.url);
        result.startTime = System.currentTimeMillis();
        int httpUrlProbe = 0;
        try {
            CountDownLatch latch = new CountDownLatch(1);
            this.listener = new ProbeCallback(latch, result, this.forceBypass);
            this.taskRunner.addListener(this.listener);
            httpUrlProbe = fetchWithRedirects();
            objArr = new Object[]{Integer.valueOf(httpUrlProbe)};
            // Waits only after a completed fetch (0) or one that threw (-10), and only if no
            // matching response has already arrived; if await times out after 15 seconds, the
            // result keeps whatever the callback has written so far.
            if ((httpUrlProbe == 0 || httpUrlProbe == -10) && !this.listener.isDone() && !this.taskRunner.isStopped()) {
                objArr = new Object[]{Boolean.valueOf(latch.await(15, TimeUnit.SECONDS))};
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path so the callback does not stay registered with the runner.
            this.taskRunner.removeListener(this.listener);
        }
        return result;
    }

    // Follows redirects by hand, at most maxRedirects times.
    private int fetchWithRedirects() {
        // Return codes: 0 after a 200 body is read, after too many redirects, after a redirect
        // without a Location header, or on any other status; -2 when no connection could be
        // opened; -10 when anything throws; -1 when the runner is stopped, including before the
        // first request.
        boolean redirected = false;
        String url = this.url;
        HttpURLConnection connection = null;
        // Passed to recordAttempt as its second argument: 0 marks the first URL, and redirected
        // becomes true only when the count reaches maxRedirects.
        int redirectCount = 0;
        InputStream stream = null;
        // Checked before every request, so a stop between redirects ends the loop with -1.
        while (!this.taskRunner.isStopped()) {
            try {
                boolean ssl = url.contains("https://");
                connection = openConnection2(url, ssl);
                if (connection != null) {
                    // Trace: a request to A records firstUrl A with count 0; after redirects from
                    // A to B to C to D, D is tried with count 3 and redirected true and becomes
                    // secondUrl, while B and C are not recorded.
                    this.listener.recordAttempt(url, redirectCount, redirected);
                    setupRequest(connection, this.forceBypass, this.netDiagnosis, ssl);
                    int statusCode = connection.getResponseCode();
                    if (statusCode == 200) {
                        stream = connection.getInputStream();
                        byte[] buffer = new byte[1024];
                        // Reads and discards the body so the request runs to completion; the
                        // result fields are filled only by the callback, not from this stream.
                        while (stream.read(buffer) != -1) {
                        }
                        int i = 0;
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                            }
                        }
                        if (connection == null) {
                            return i;
                        }
                        connection.disconnect();
                        return i;
                    } else if (isRedirect(statusCode)) {
                        // The count is increased before the check, so with maxRedirects 3 the
                        // fourth 3xx response returns 0 without sending another request.
                        redirectCount++;
                        if (redirectCount > maxRedirects) {
                            if (connection != null) {
                                connection.disconnect();
                            }
                            return 0;
                        } else if (redirectCount == maxRedirects) {
                            // True for the final allowed hop; it tells recordAttempt to store that
                            // URL as secondUrl and lets the callback accept a 3xx report.
                            redirected = true;
                        }
                        // The next pass of the loop requests this URL; a missing or empty Location
                        // header ends the fetch with 0.
                        url = getLocation(connection);
                        if (!TextUtils.isEmpty(url)) {
                            Object[] objArr = new Object[]{url};
                            if (connection != null) {
                                connection.disconnect();
                            }
                        } else {
                            if (connection != null) {
                                connection.disconnect();
                            }
                            return 0;
                        }
                    } else {
                        Object[] objArr2 = new Object[]{Integer.valueOf(statusCode)};
                        if (connection != null) {
                            connection.disconnect();
                        }
                        // A status that is neither 200 nor 3xx still returns 0, so probe goes on
                        // to wait for the callback's report.
                        return 0;
                    }
                } else {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // -2 makes probe skip the wait entirely.
                    return -2;
                }
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e2) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                // Any throwable, such as an IOException from getResponseCode, returns -10, and
                // probe still waits after that code.
                return -10;
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
        return -1;
    }

    /**
     * True for 300 through 399; for example 302 and 304 count as redirects and 400 does not.
     */
    private static boolean isRedirect(int statusCode) {
        return statusCode >= 300 && statusCode < 400;
    }

    private static String getLocation(HttpURLConnection connection) {
        // Tries "Location" first, then the lowercase spelling if that is null or empty; the result
        // may still be null, which the caller treats as the end of the redirects.
        String location = connection.getHeaderField("Location");
        if (TextUtils.isEmpty(location)) {
            return connection.getHeaderField("location");
        }
        return location;
    }

    /**
     * Must run before getResponseCode connects, because HttpURLConnection rejects request
     * properties and method changes once it is connected.
     */
    private static void setupRequest(HttpURLConnection connection, boolean forceBypass, String netDiagnosis, boolean ssl) throws ProtocolException {
        if (!forceBypass) {
            connection.addRequestProperty("x-maa-force-bypass", "true");
        }
        connection.addRequestProperty("x-maa-netdiagnosis", netDiagnosis);
        if (ssl) {
            try {
                String trustAllUserAgent;
                String userAgent = ((HttpsURLConnection) connection).getRequestProperty("User-Agent");
                if (userAgent == null) {
                    trustAllUserAgent = System.getProperty("http.agent") + "x-via-maa-tls".trim();
                } else {
                    trustAllUserAgent = userAgent + "x-via-maa-tls";
                }
                ((HttpsURLConnection) connection).setRequestProperty("User-Agent", trustAllUserAgent);
                ((HttpsURLConnection) connection).setSSLSocketFactory(TlsUtil.createTrustAllSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(TlsUtil.wrapHostnameVerifier(null));
            } catch (Exception e) {
            }
        }
        // 10 seconds each for connect and read, so one hop can take about 20 seconds, which is
        // separate from probe's 15-second wait.
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(10000);
        connection.setRequestMethod("GET");
        // Connection: close asks the server not to keep the socket open; it is set only on API
        // levels above 13.
        if (Build.VERSION.SDK_INT > 13) {
            connection.setRequestProperty("Connection", "close");
        }
    }

    /**
     * Returns null, which fetchWithRedirects turns into -2, when no HTTP proxy is configured or
     * when opening the connection throws; a direct connection is never attempted.
     */
    private HttpURLConnection openConnection2(final String url, boolean ssl) throws MalformedURLException, IOException {
        Proxy proxy = this.serviceContext.getProxySettings().getHttpProxy();
        try {
            if (proxy == null) {
                return null;
            }
            if (ssl) {
                HttpsURLConnection connection = (HttpsURLConnection) NBSInstrumentation
                        .openConnectionWithProxy(new URL(url)
                                .openConnection(proxy));
                // Automatic redirects are turned off so that each 3xx response reaches
                // fetchWithRedirects and each hop can be recorded.
                connection.setInstanceFollowRedirects(false);
                return connection;
            }
            HttpURLConnection connection2 = (HttpURLConnection) NBSInstrumentation
                    .openConnectionWithProxy(new URL(url)
                            .openConnection(proxy));
            connection2.setInstanceFollowRedirects(false);
            return connection2;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Receives response strings through the runner, decides whether one belongs to this probe and,
     * once it has filled the result, releases probe's wait. recordAttempt, called on the probing
     * thread, and handleResponse share state under the callback's own monitor.
     */
    static final class ProbeCallback implements ResponseListener {

        /**
         * Holds the URLs and time of the attempts a response may refer to; timestamp is compared
         * with the parsed report's timestamp to drop reports older than the latest recorded
         * attempt.
         */
        static final class ProbeState {
            public String firstUrl;
            public boolean redirected;
            public String secondUrl;
            public long timestamp;
            public int attempts;
            private String extra;
        }

        private final CountDownLatch latch;
        private final ProbeResult result;
        private final ProbeState state;
        /**
         * Copy of forceBypass: a report is accepted only if its flags contain P or p exactly when
         * this is true.
         */
        private final boolean strict;
        /**
         * Set once a response fills the result; probe reads it through isDone to skip the wait.
         */
        private boolean responded;

        public ProbeCallback(CountDownLatch latch, ProbeResult result, boolean forceBypass) {
            this.latch = latch;
            this.result = result;
            this.state = new ProbeState();
            this.strict = forceBypass;
            this.responded = false;
        }

        @Override
        public final void onResponse(String response) {
            // Counts down only when handleResponse reports that the result was filled, so
            // unrelated or rejected responses leave probe waiting.
            if (handleResponse(response)) {
                synchronized (ProbeCallback.this) {
                    this.responded = true;
                    this.latch.countDown();
                }
            }
        }

        private void release() {
            synchronized (ProbeCallback.this) {
                this.responded = true;
                this.latch.countDown();
            }
        }

        public final boolean isDone() {
            boolean z;
            synchronized (ProbeCallback.this) {
                z = this.responded;
            }
            return z;
        }

        /**
         * httpCode carries the redirect count from fetchWithRedirects, not a status. A count of 0
         * stores firstUrl; a positive count stores secondUrl only when isHighlyRedirected is true;
         * other hops change nothing, not even the timestamp.
         */
        public final void recordAttempt(String url, int httpCode, boolean isHighlyRedirected) {
            synchronized (this) {
                Object[] objArr = new Object[]{url, Integer.valueOf(httpCode), Boolean.valueOf(isHighlyRedirected)};
                boolean isFallback = httpCode > 0;
                if (!isFallback || isHighlyRedirected) {
                    if (isFallback) {
                        this.state.secondUrl = url;
                    } else {
                        this.state.firstUrl = url;
                    }
                    this.state.redirected = isHighlyRedirected;
                    // Updated with each recorded URL, so reports with an earlier timestamp than
                    // the latest recorded attempt are treated as stale.
                    this.state.timestamp = System.currentTimeMillis();
                }
            }
        }

        private boolean handleResponse(String response) {
            boolean filled = false;
            Object[] objArr = new Object[]{response};
            synchronized (ProbeCallback.this) {
                // If no first attempt has been recorded yet, no response can be matched.
                if (this.state.firstUrl == null) {
                    objArr = new Object[0];
                } else if (response.contains(this.state.firstUrl) || (this.state.secondUrl != null && response.contains(this.state.secondUrl))) {
                    ProbeData dataSet = new ProbeData();
                    if (dataSet.parse(response)) {
                        // Rejects reports older than the last recorded attempt, for example a
                        // state timestamp of 1000 against a report timestamp of 900.
                        if (this.state.timestamp > dataSet.timestamp) {
                            objArr = new Object[0];
                        } else {
                            boolean z;
                            // When strict is true the flags must contain P or p; when strict is
                            // false they must contain neither.
                            if (this.strict == (dataSet.flags.contains("P") || dataSet.flags.contains("p"))) {
                                z = true;
                            } else {
                                z = false;
                            }
                            if (z) {
                                // A 3xx report is accepted only if the fetch reached its last
                                // allowed hop; otherwise the method returns false and probe keeps
                                // waiting.
                                if (!UrlProber.isRedirect(dataSet.statusCode) || this.state.redirected) {
                                    objArr = new Object[]{response};
                                    // ResultWriter.fill always returns true, so an accepted report
                                    // always releases the latch.
                                    filled = ResultWriter.fill(this.result, dataSet);
                                } else {
                                    objArr = new Object[]{dataSet.statusCode};
                                }
                            } else {
                                objArr = new Object[0];
                            }
                        }
                    } else {
                        objArr = new Object[0];
                        // the response could not be parsed
                        this.result.statusCode = 578;
                        filled = true;
                    }
                } else {
                    objArr = new Object[0];
                }
            }
            return filled;
        }
    }

    /**
     * Copies fields from a parsed ProbeData into the ProbeResult; the report's status code decides
     * which fields are copied and which are set to -1.
     */
    static final class ResultWriter {
        private final ProbeData data;
        private final ProbeResult result;

        private ResultWriter(ProbeResult result, ProbeData data) {
            this.result = result;
            this.data = data;
        }

        public static boolean fill(ProbeResult result, ProbeData data) {
            ResultWriter writer = new ResultWriter(result, data);
            writer.fillAll();
            return true;
        }

        private void fillAll() {
            this.result.flags = this.data.flags;
            int i = this.data.statusCode;
            // Anything below 600 except -1 is treated as success, including 3xx codes and other
            // negative values. For example, 404 goes to fillSuccess, -1 to fillCommon, 611 to
            // fillError, and 650 only updates flags.
            if (600 > i && i != -1) {
                fillSuccess();
                return;
            }
            switch (i) {
                case -1:
                    fillCommon();
                    return;
                case 600:
                case 601:
                case 602:
                    fillTimeout();
                    return;
                case 610:
                case 611:
                    fillError();
                    return;
                case 620:
                case 621:
                case 622:
                case 623:
                    fillPartial();
                    return;
                case 697:
                    fillFailed();
                    return;
                default:
                    return;
            }
        }

        private void fillSuccess() {
            this.result.statusCode = this.data.statusCode;
            this.result.remoteAddress = this.data.remoteAddress;
            this.result.localAddress = this.data.localAddress;
            this.result.dnsTime = this.data.dnsTime;
            this.result.flags = this.data.flags;
            this.result.connectTime = this.data.connectTime;
            this.result.tlsTime = this.data.tlsTime;
            this.result.sendTime = this.data.sendTime;
            this.result.waitTime = this.data.waitTime;
            boolean timeMismatch;
            ProbeData dataSet = this.data;
            // receiveTime becomes -1 only when both sizes are known (not negative) and differ; for
            // example, contentLength 2048 with receivedBytes 1024 gives -1, while contentLength -1
            // keeps the reported time.
            if (dataSet.contentLength < 0 || dataSet.receivedBytes < 0 || dataSet.contentLength == dataSet.receivedBytes) {
                timeMismatch = false;
            } else {
                timeMismatch = true;
            }
            if (timeMismatch) {
                this.result.receiveTime = -1;
            } else {
                this.result.receiveTime = this.data.receiveTime;
            }
            this.result.receivedBytes = this.data.receivedBytes;
            this.result.complete();
        }

        /**
         * Used for status -1: copies every timing and the error detail as reported, without the
         * size check of fillSuccess and without calling complete.
         */
        private void fillCommon() {
            this.result.statusCode = this.data.statusCode;
            this.result.errorDetail = this.data.errorDetail;
            this.result.statusCode = this.data.statusCode;
            this.result.remoteAddress = this.data.remoteAddress;
            this.result.localAddress = this.data.localAddress;
            this.result.dnsTime = this.data.dnsTime;
            this.result.flags = this.data.flags;
            this.result.connectTime = this.data.connectTime;
            this.result.tlsTime = this.data.tlsTime;
            this.result.sendTime = this.data.sendTime;
            this.result.waitTime = this.data.waitTime;
            this.result.receiveTime = this.data.receiveTime;
        }

        /**
         * Codes 620 to 623: keeps the timings up to sending and the remote address, and sets wait
         * and receive to -1.
         */
        private void fillPartial() {
            this.result.statusCode = -1;
            this.result.dnsTime = this.data.dnsTime;
            this.result.connectTime = this.data.connectTime;
            this.result.tlsTime = this.data.tlsTime;
            this.result.sendTime = this.data.sendTime;
            this.result.waitTime = -1;
            this.result.receiveTime = -1;
            this.result.remoteAddress = this.data.remoteAddress;
        }

        /**
         * Codes 610 and 611: keeps the DNS and connect times, the remote address and the error
         * message; the later timings become -1.
         */
        private void fillError() {
            this.result.statusCode = -1;
            this.result.remoteAddress = this.data.remoteAddress;
            this.result.dnsTime = this.data.dnsTime;
            this.result.connectTime = this.data.connectTime;
            this.result.tlsTime = -1;
            this.result.sendTime = -1;
            this.result.waitTime = -1;
            this.result.receiveTime = -1;
            this.result.errorMessage = this.data.errorMessage;
        }

        /**
         * Codes 600 to 602: keeps only the DNS time and the remote address; every later timing
         * becomes -1.
         */
        private void fillTimeout() {
            this.result.statusCode = -1;
            this.result.dnsTime = this.data.dnsTime;
            this.result.connectTime = -1;
            this.result.tlsTime = -1;
            this.result.sendTime = -1;
            this.result.waitTime = -1;
            this.result.receiveTime = -1;
            this.result.remoteAddress = this.data.remoteAddress;
        }

        /**
         * Code 697: sets the status and every timing to -1 and leaves the addresses untouched.
         */
        private void fillFailed() {
            this.result.statusCode = -1;
            this.result.dnsTime = -1;
            this.result.connectTime = -1;
            this.result.tlsTime = -1;
            this.result.sendTime = -1;
            this.result.waitTime = -1;
            this.result.receiveTime = -1;
        }
    }
}
