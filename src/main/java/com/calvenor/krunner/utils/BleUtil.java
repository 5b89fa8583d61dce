/*
 * Builds the encrypted byte commands sent to a car over Bluetooth. A text message of a verb, the
 * device name, the timestamp and an AES-encrypted check code is turned into bytes through its hex
 * form. The check code comes from a counter persisted under "CarSCode", which is incremented and
 * saved on every command. The AES key is the MD5 of the stored carToken joined with the salt.
 */
package com.calvenor.krunner.utils;

import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.common.CommonUtils;

public class BleUtil {

    private static String password = "YOUR_BLE_KEY_SALT";//密钥加盐

    public static String signalCode = "fordream=00";//传入的信令前部分

    //通过指令和时间戳加密包括序列号的字符串返回byte指令
    public static byte[] cmdToByte(int cmd,String bleName,Long time) {
        return HexUtils.toByteArray(HexUtils.string2HexString(encryptMessage(cmd,bleName, time)));
    }

    //根据指令加密信息体
    private static String encryptMessage(int cmd,String bleName,Long time){
        String message = "";
        String bluetoothCode = "";
        try {
            // If encryption throws, the trace is printed and the code stays empty, so the message
            // still goes out with an empty last field.
            bluetoothCode = AES.encrypt(getSKey(), getCheckCode());//加密校验码
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only commands 2 to 5 build a message; any other cmd returns an empty string.
        switch (cmd){
            case 2://开门
                message = "OpenD " + bleName + " " + time + " " + bluetoothCode;
                break;
            case 3://关门
                message = "CloseD " + bleName + " " + time + " " + bluetoothCode;
                break;
            case 4://闪灯
                message = "Light " + bleName + " " + time + " " + bluetoothCode;
                break;
            case 5://鸣笛
                message = "Horn " + bleName + " " + time + " " + bluetoothCode;
                break;
        }
        L.i("characteristic",message);
        return message;
    }

    //获取校验码
    private static String getCheckCode(){
        int CarSCode = (int)CustomSPUtil.get(KRunnerApp.getContext(),"CarSCode",0);
        // A counter of 0 means unseeded. It is rebuilt from characters 8, 9, 12 and 13 of
        // carTimeStamp, so that string needs at least 14 characters with digits there. For
        // example, the digits 0, 0, 1 and 2 seed 12, and this call returns signalCode followed by
        // 13.
        if(CarSCode==0) {
            String carTimeStamp = (String) CustomSPUtil.get(KRunnerApp.getContext(), "carTimeStamp","");
            if(CommonUtils.isEmpty(carTimeStamp)){
                return null;
            }
            char[] time =  carTimeStamp.toCharArray();
            String SCode = "" + time[8] + time[9] + time[12] + time[13];
            CarSCode = Integer.valueOf(SCode);
        }
        CarSCode++;
        CustomSPUtil.put(KRunnerApp.getContext(),"CarSCode",CarSCode);
        return signalCode+CarSCode;
    }

    //获取加密密钥
    private static String getSKey(){
        return MD5Util.MD5(CustomSPUtil.get(KRunnerApp.getContext(),"carToken","")+password);
    }

}
