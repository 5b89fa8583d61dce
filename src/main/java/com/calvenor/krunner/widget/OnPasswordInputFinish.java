/*
 * One-method callback that receives the password string once input is done.
 */
package com.calvenor.krunner.widget;

/*
 *  描述：密码输入结束后回调接口
 */
public interface OnPasswordInputFinish {
    public void inputFinish(String password);
}
