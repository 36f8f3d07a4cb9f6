package com.ixdazo.app.coin.manager;

/**
 * Callbacks from the coin manager to the host; App forwards most of them to UnityRequest and
 * leaves several empty.
 */
public interface OnGameListener {

    /**
     * 登录回调
     */
    void loginCallback(String moneyUnit);

    /**
     * 改变IBU返回
     */
    void changeIbuCallback(String moneyUnit);

    /**
     * 显示此笔交易过
     */
    void haveCompletedTX(String hasWithdrawHistory);


    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 更新余额
     */
    void updateBalance(String remainingCash, String commodityCash, double progress);

    /**
     * 更新头像
     */
    void changeLogo(String filePath, String url, String color);

    /**
     * 刷新余额
     */
    void freshMoneyTxt();


    /**
     * 显示加载进度条
     */
    void showProgress();

    /**
     * 激励视频无广告填充时回调
     */
    void onNullReward(boolean isDismiss);

    /**
     * 展示toast
     */
    void showTXTip(String firstPrice);

    /**
     * Implementations may leave this empty, as App does.
     */
    void AdsInform(String tk, String networkType, String adId, String impressionId);

    void notifyShowDialog();

    /**
     * The old and new levels are passed through without range checks here.
     */
    void levelUpdate(int oldLevel, int newLevel);

    /**
     * 广告奖励
     *
     * @param reward 本次奖励
     * @param money  用户余额
     */
    void onReward(String reward, String money);

    /**
     * 广告奖励
     */
    void onReward(String gold, String currency, double price);

    /**
     * 游戏公告通知
     */
    void notifyInform(String content);
}
