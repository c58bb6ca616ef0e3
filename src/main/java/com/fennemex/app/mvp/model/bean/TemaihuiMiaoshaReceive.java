/*
 * Holds the flash-sale time window as three strings: start, stop and current time. Each is passed
 * through unchanged by its accessors.
 */
package com.fennemex.app.mvp.model.bean;

/**
 *
 * 说明: 特卖汇秒杀时间接口响应体
 * */
public class TemaihuiMiaoshaReceive {

    private String StartTime;               // 特卖汇模块时间
    private String StopTime;                // 特卖汇模块时间
    /**
     * CurrentTime arrives with the window in the same response; it is a string and is not parsed
     * here.
     */
    private String CurrentTime;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStopTime() {
        return StopTime;
    }

    public void setStopTime(String stopTime) {
        StopTime = stopTime;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }
}
