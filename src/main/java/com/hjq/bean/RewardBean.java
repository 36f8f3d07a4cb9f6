package com.hjq.bean;

import com.google.gson.Gson;

/**
 * The body of an award request: when the ad showed and closed, what it was and what it earned.
 */
public class RewardBean {
    private String vsTs;
    private long ts;
    private String tid;
    private String adSource;
    private String adType;
    private String ecpm;
    private String adUnitId;
    private String vfTs;
    private String vDur;

    public void setVsTs(String vsTs) {
        this.vsTs = vsTs;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setVfTs(String vfTs) {
        this.vfTs = vfTs;
    }

    public void setvDur(String vDur) {
        this.vDur = vDur;
    }

    public String getJson() {
        return new Gson().toJson(this);
    }
}
