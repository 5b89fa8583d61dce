package com.calvenor.krunner.business.activity;

/**
 * 类描述：车辆控制接口
 */
public interface IControlCarActivity {
    /**
     * 开门成功
     */
    public void onOpenDoorSuccess();
    /**
     * 寻车成功
     */
    public void onSeekCarSuccess();

    /**
     * 闭车成功
     */
    void onCloseCarSuccess();
    //请求失败
    public void onControlError(String data);
}
