package com.ixdazo.app.coin.manager;

/**
 * Callbacks from the coin manager to the host; App forwards most of them to UnityRequest and
 * leaves several empty.
 */
public interface OnGameListener {

    /**
     * 登录回调
     */
    void loginCallback(String userName);

    /**
     * 改变IBU返回
     */
    void changeIbuCallback(String userName);

    /**
     * 显示此笔交易过
     */
    void haveCompletedTX(String reqNo);


    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 更新余额
     */
    void updateBalance(String userName, String md5Key, double NGNS);

    /**
     * 更新头像
     */
    void changeLogo(String logoUrl, String userName, String logoPath);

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
    void onNullReward(boolean isNull);

    /**
     * 展示toast
     */
    void showTXTip(String content);

    /**
     * Implementations may leave this empty, as App does.
     */
    void AdsInform(String type, String msg, String location, String fragmentName);

    void notifyShowDialog();

    /**
     * The level and experience values are passed through without range checks here.
     */
    void levelUpdate(int level, int exp);

    /**
     * 广告奖励
     *
     * @param placement 游戏指定广告位置
     * @param formType  展示形式
     */
    void onReward(String placement, String formType);

    /**
     * 广告奖励
     */
    void onReward(String adPlacementId, String businessId, double adNetWorkName);

    /**
     * 游戏公告通知
     */
    void notifyInform(String content);
}
