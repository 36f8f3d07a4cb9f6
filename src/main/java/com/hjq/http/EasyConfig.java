package com.hjq.http;

import com.hjq.bean.RecommendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the host hands to this layer: where events are reported, who refreshes the balance, and the
 * apps to recommend. The listeners are never null; until set they do nothing.
 */
public class EasyConfig {
    private static final EasyConfig instance = new EasyConfig();
    private ExceptionListener exceptionListener = (event, params) -> {
    };
    private UpdateListener updateListener = (refreshCoin, refreshCash) -> {
    };
    private List<RecommendBean> recommendBeans = new ArrayList<>();

    public interface ExceptionListener {
        void report(String event, HashMap<String, Object> params);
    }

    public interface UpdateListener {
        void dataUpdate(boolean refreshCoin, boolean refreshCash);
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public ExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public EasyConfig setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        return this;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public EasyConfig setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public List<RecommendBean> getRecommendBeans() {
        return recommendBeans;
    }

    public EasyConfig setRecommendBeans(List<RecommendBean> recommendBeans) {
        this.recommendBeans = recommendBeans;
        return this;
    }
}
