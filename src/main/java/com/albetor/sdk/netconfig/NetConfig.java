/*
 * Holds one network configuration as public fields that are set once from a Builder and never
 * reassigned, plus a private levels table that is read through getLevel. The Builder starts with a
 * default for every field and seeds levels with ids 1 to 4. Its setters overwrite single values,
 * and build passes the builder to the constructor, which copies its values across. parse hands a
 * JSON string to ConfigParser, and the no-argument constructor produces a configuration made
 * entirely of builder defaults.
 */
package com.albetor.sdk.netconfig;

import android.util.SparseArray;

import java.util.List;

/**
 * SDK 网络配置封装
 */
public final class NetConfig {

    public final int delay;
    public final boolean secure;
    /**
     * 上传策略
     */
    public final UploadPolicy policy;
    public final int sendInterval;
    public final boolean debugMode;
    public final boolean keepAlive;
    public final long timestamp;
    public final String extraHost;
    public final boolean logEnabled;
    public final String appSecret;
    public final int mode;
    public final int priority;
    public final boolean cacheEnabled;
    public final String appKey;
    public final String region;
    public final String cluster;
    public final List<Node> nodes;
    /**
     * 判断路径是否匹配的正则表达式
     */
    public final String pattern;
    public final List<Rule> rules;
    public final Backoff backoff;
    public final String tag;

    /**
     * Fields are assigned by reference, so the nodes and rules lists, the levels table and the
     * Server, Signal, Backoff and policy objects are the same instances the builder holds;
     * mutating one of them later is seen by every config built from it.
     */
    NetConfig(Builder builder) {
        timestamp = builder.timestamp;
        delay = builder.delay;
        secure = builder.secure;
        // The builder field is named policyValue and defaults to a fresh UploadPolicy, but if
        // setPolicy was given null, getUploadHost will throw NullPointerException.
        policy = builder.policyValue;
        sendInterval = builder.sendInterval;
        extraHost = builder.extraHost;
        maxRetries = builder.maxRetries;
        pattern = builder.pattern;
        mode = builder.mode;
        priority = builder.priority;
        logEnabled = builder.logEnabled;
        appKey = builder.appKey;
        // The builder's own SparseArray is kept, so a table passed to setLevels is shared rather
        // than copied.
        levels = builder.levels;
        appSecret = builder.appSecret;
        region = builder.region;
        cluster = builder.cluster;
        channel = builder.channel;
        offset = builder.offset;
        redirectRule = builder.redirectRule;
        primaryServer = builder.primaryValue;
        backupServer = builder.backupValue;
        keepAlive = builder.keepAlive;
        debugMode = builder.debugMode;
        rules = builder.rules;
        nodes = builder.nodes;
        signal = builder.signal;
        asyncEnabled = builder.asyncEnabled;
        syncEnabled = builder.syncEnabled;
        hostOverride = builder.hostOverride;
        proxyHost = builder.proxyHost;
        cacheEnabled = builder.cacheEnabled;
        backoff = builder.backoff;
        defaultHost = builder.defaultHost;
        timeoutSeconds = builder.timeoutSeconds;
        tag = builder.tag;
    }

    /**
     * @return UploadPolicy 上报请求地址
     */
    public final String getUploadHost() {
        // Reads the URL from the policy; with builder defaults this is UploadPolicy's default
        // address.
        return policy.getUrl();
    }

    /**
     * @return 返回指定等级的对象，不存在时返回等级 3 的对象
     */
    public final Level getLevel(int n) {
        // SparseArray.get returns null for a missing key, which triggers the fallback below.
        Level res = levels.get(n);
        if (res == null) {
            Object[] args = new Object[]{n};
            // Falls back to key 3. With the four seeded levels, getLevel(7) returns level 3 and
            // getLevel(2) returns level 2; if a table from setLevels lacks key 3, the result is
            // null.
            res = levels.get(3);
        }
        return res;
    }

    /**
     * NetConfig Builder。
     */
    public static final class Builder {

        private long timestamp = 0;
        private int delay = 0;
        private boolean secure = false;
        /**
         * UploadPolicy 实体对象
         */
        private UploadPolicy policyValue = new UploadPolicy();
        /**
         * The default of 60 matches ConfigUtils.defaultSendInterval.
         */
        private int sendInterval = 60;
        private String extraHost = "";
        private int maxRetries = 2;
        /**
         * 判断路径是否匹配
         */
        private String pattern = ".*";
        /**
         * The default of 2 lies within the 1 to 3 range that ConfigUtils.isValidMode accepts.
         */
        private int mode = 2;
        /**
         * Starts at -1, outside the 0 to 2 range that ConfigUtils.isValidPriority accepts, and
         * stays there until setPriority is called.
         */
        private int priority = -1;
        private boolean logEnabled = true;
        private String appKey = "";
        /**
         * Filled with four levels by the Builder constructor below.
         */
        private SparseArray<Level> levels = new SparseArray<>();
        private String appSecret = "";
        private String region = "";
        private String cluster = "";
        private String tag = "";
        private String channel = "";
        private int offset = 0;
        /**
         * Same text as ConfigUtils.redirectSignal.
         */
        private String redirectRule = "ws_cdn_signal=302_redirect";
        private int timeoutSeconds = 60;
        private Server primaryValue = null;
        private Server backupValue = null;
        private boolean keepAlive = true;
        private boolean debugMode = false;
        private List<Rule> rules = null;
        private List<Node> nodes = null;
        private Signal signal = null;
        private boolean asyncEnabled = false;
        private String hostOverride = null;
        private boolean syncEnabled = false;
        private String proxyHost = "";
        private boolean cacheEnabled = true;
        private boolean forced = false;
        /**
         * Same host as ConfigUtils.defaultHost.
         */
        private String defaultHost = "maangh2.service.example";
        private Backoff backoff = new Backoff(3, 1.6f, 120);

        /**
         * 默认放入等级 1 到 4
         */
        public Builder() {
            // Each level is stored under its own id field, so the keys come from Level; getLevel's
            // fallback needs one of them stored under 3.
            Level level1 = new Level(1);
            levels.put(level1.id, level1);
            Level level2 = new Level(2);
            levels.put(level2.id, level2);
            Level level3 = new Level(3);
            levels.put(level3.id, level3);
            Level level4 = new Level(4);
            levels.put(level4.id, level4);
        }

        /**
         * @param integer 超时时间
         */
        public final void setTimeoutSeconds(int integer) {
            // Setters store values as given, with no range check, and return nothing, so calls
            // cannot be chained.
            this.timeoutSeconds = integer;
        }

        public final void setTimestamp(long cacheTickTime) {
            this.timestamp = cacheTickTime;
        }

        public final void setDelay(int delay) {
            this.delay = delay;
        }

        public final void setSecure(boolean secure) {
            this.secure = secure;
        }

        /**
         * 上传策略
         *
         * @param policy UploadPolicy
         */
        public final void setPolicy(UploadPolicy policy) {
            this.policyValue = policy;
        }

        public final void setSendInterval(int interval) {
            this.sendInterval = interval;
        }

        public final void setExtraHost(String extraHost) {
            this.extraHost = extraHost;
        }

        public final void setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        public final void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public final void setMode(int mode) {
            this.mode = mode;
        }

        public final void setPriority(int priority) {
            this.priority = priority;
        }

        public final void setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
        }

        public final void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        /**
         * Replaces the seeded table completely, so getLevel's fallback then depends on the new
         * table holding key 3.
         */
        public final void setLevels(SparseArray<Level> levels) {
            this.levels = levels;
        }

        public final void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public final void setRegion(String region) {
            this.region = region;
        }

        public final void setCluster(String cluster) {
            this.cluster = cluster;
        }

        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final void setChannel(String channel) {
            this.channel = channel;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }

        public final void setRedirectRule(String redirectRule) {
            this.redirectRule = redirectRule;
        }

        public final void setPrimary(Server primaryValue) {
            this.primaryValue = primaryValue;
        }

        public final void setBackup(Server backupValue) {
            this.backupValue = backupValue;
        }

        public final void setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
        }

        public final void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }

        public final void setRules(List<Rule> rules) {
            this.rules = rules;
        }

        public final void setNodes(List<Node> nodes) {
            this.nodes = nodes;
        }

        public final void setSignal(Signal signal) {
            this.signal = signal;
        }

        public final void setAsyncEnabled(boolean asyncEnabled) {
            this.asyncEnabled = asyncEnabled;
        }

        public final void setHostOverride(String hostOverride) {
            this.hostOverride = hostOverride;
        }

        public final void setSyncEnabled(boolean syncEnabled) {
            this.syncEnabled = syncEnabled;
        }

        public final void setProxyHost(String proxyHost) {
            this.proxyHost = proxyHost;
        }

        public final void setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
        }

        public final void setForced(boolean forced) {
            this.forced = forced;
        }

        public final void setDefaultHost(String defaultHost) {
            this.defaultHost = defaultHost;
        }

        public final void setBackoff(Backoff backoff) {
            this.backoff = backoff;
        }

        /**
         * NetConfig Builder
         *
         * @return NetConfig 对象
         */
        public final NetConfig build() {
            // Reads the builder's current values on every call, so one builder can build several
            // configs, and those configs share the same list, table and object references.
            return new NetConfig(this);
        }
    }

    /**
     * 由字符串解析配置
     */
    public static NetConfig parse(String jsonStr) {
        // A new ConfigParser is created on every call.
        return new ConfigParser().parse(jsonStr);
    }

    /**
     * 无参构造函数
     */
    public NetConfig() {
        // Every field takes the default shown in Builder.
        this(new Builder());
    }

    private boolean pending;

    private final SparseArray<Level> levels;

    public final int maxRetries;

    public final int offset;

    public final Server primaryServer;

    public final Server backupServer;

    public final boolean asyncEnabled;

    public final boolean syncEnabled;

    public final String hostOverride;

    public final String proxyHost;

    public final String defaultHost;

    public final String channel;

    /**
     * ws_cdn_signal=302_redirect
     */
    public final String redirectRule;

    public final Signal signal;

    public final int timeoutSeconds;
}
