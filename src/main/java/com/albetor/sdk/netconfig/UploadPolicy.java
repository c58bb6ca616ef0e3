/*
 * Describes how logs are uploaded: an interval, a maximum count, a target URL and a Ratio, all
 * fixed at construction. The no-argument constructor uses interval 10, count 100, the default URL
 * and a 1/1 ratio. A maxCount of -1 means no limit. getTotalValue scales any other count by the
 * ratio's denominator, and isSameAs compares all four fields.
 */
package com.albetor.sdk.netconfig;

import android.text.TextUtils;

/**
 * 上传日志策略
 */
public final class UploadPolicy {

    private static final int DEFAULT_INTERVAL = 10;
    private static final int DEFAULT_MAX_COUNT = 100;
    /**
     * 上报地址
     */
    private static String defaultUrl = "http://mlog.service.example/file";
    /**
     * 表示上传数量不限制
     */
    private static int unlimited = -1;
    /**
     * 上传日志间隔
     */
    private final int interval;
    /**
     * 上传日志条数限制
     */
    private final int maxCount;
    /**
     * 上报地址
     */
    private final String url;
    /**
     * 分子和分母
     */
    private final Ratio ratio;

    public UploadPolicy() {
        this(DEFAULT_INTERVAL, DEFAULT_MAX_COUNT, defaultUrl, new Ratio());
    }

    /**
     * This constructor is package-private, so only code in this package can set custom values. The
     * ratio is not checked for null, yet isRatioChanged, getTotalValue and isSameAs all
     * dereference it.
     */
    UploadPolicy(int interval, int maxCount, String url, Ratio ratio) {
        this.interval = interval;
        this.maxCount = maxCount;
        this.url = url;
        this.ratio = ratio;
    }

    /**
     * 获取上传日志间隔时间
     *
     * @return 日志上传间隔
     */
    public final int getInterval() {
        return interval;
    }

    /**
     * 获取上传地址
     *
     * @return 上传地址
     */
    public final String getUrl() {
        return url;
    }

    /**
     * 获取最大上传数量限制
     *
     * @return 最大上传数量限制
     */
    public final int getMaxCount() {
        return maxCount;
    }

    /**
     * 获取上传数量策略是否为不限制
     *
     * @return 如果为不限制则返回 `true`，否则返回 `false`
     */
    public final boolean isUnlimited() {
        // Compares against -1; 0 or any positive count is a finite limit here.
        return maxCount == unlimited;
    }

    /**
     * Ratio 类定义
     */
    public static final class Ratio {
        /**
         * 分子
         */
        final int numerator;
        /**
         * 分母
         */
        final int denominator;

        Ratio() {
            // With 1/1 the numerator equals the denominator, so isRatioChanged is false for a
            // default policy.
            this(1, 1);
        }

        Ratio(int numerator, int denominator) {
            this.numerator = numerator;
            this.denominator = denominator;
        }

        /**
         * @return 分母
         */
        public final int getDenominator() {
            return denominator;
        }

        /**
         * @return 分子
         */
        private int getNumerator() {
            return numerator;
        }

        /**
         * @param ratio 要比较的 Ratio 对象
         * @return 如果两个 Ratio 对象中的分子和分母分别相等，则返回 true，否则返回 false
         */
        public final boolean isSameRatio(Ratio ratio) {
            // Fields are compared exactly, so 2/4 and 1/2 count as different.
            return numerator == ratio.numerator && denominator == ratio.denominator;
        }

    }

    /**
     * @return 分子和分母
     */
    public final Ratio getRatio() {
        return ratio;
    }

    /**
     * 分子与分母是否不同
     *
     * @return 如果不同则返回 `true`，否则返回 `false`
     */
    public final boolean isRatioChanged() {
        // True whenever the two parts differ; for example, 1/2 gives true and 3/3 gives false.
        return ratio.getNumerator() != ratio.getDenominator();
    }

    /**
     * @return 计算策略值，返回 `-1` 则表示策略为不限制
     */
    public final int getTotalValue() {
        int count = maxCount;
        Object[] messageKey = new Object[]{maxCount};
        int denominator = ratio.getDenominator();
        Object[] logArgs = new Object[]{denominator};
        StringBuilder frequencyText = new StringBuilder("fre:");
        frequencyText.append(ratio.getNumerator());
        // Only a limited count is scaled: maxCount 100 with denominator 5 returns 500, while -1 is
        // returned as is, whatever the ratio.
        if (maxCount != unlimited) {
            count = maxCount * ratio.getDenominator();
            logArgs = new Object[]{count};
        }
        return count;
    }

    /**
     * 比较当前对象与另一个 UploadPolicy 对象是否相同。
     *
     * @param uploadPolicy 另一个要比较的 UploadPolicy 对象。
     * @return 如果两个 UploadPolicy 相同，则返回 `true`。否则返回 `false`。
     */
    public final boolean isSameAs(UploadPolicy uploadPolicy) {
        // TextUtils.equals treats two null URLs as equal; the other policy must not be null.
        return interval == uploadPolicy.interval && maxCount == uploadPolicy.maxCount
                && TextUtils.equals(url, uploadPolicy.url) && ratio.isSameRatio(uploadPolicy.ratio);
    }
}
