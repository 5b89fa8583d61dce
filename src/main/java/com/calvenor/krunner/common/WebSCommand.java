/*
 * Builds the two JSON packets sent over the car-control link: a handshake and a control command.
 * Each packet holds an AES-encrypted, Base64 "content" string and a plain "request" object with
 * the sender system, type, target object id and a timestamp transaction id. authMessage creates a
 * new random key and writes it to the shared CarControlWS.AES_PRIVATE_KEY, which links the
 * handshake to state used elsewhere. ControlMessage encrypts with CarControlWS.AES_OPEN_KEY
 * instead.
 */
package com.calvenor.krunner.common;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.command.CarControlWS;
import com.calvenor.krunner.utils.AES;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.L;

import java.util.HashMap;
import java.util.Map;

public class WebSCommand {
    private static volatile WebSCommand instance;

    public static WebSCommand getInstance() {
        if (instance == null) {
            synchronized (WebSCommand.class) {
                if (instance == null) {
                    instance = new WebSCommand();
                }
            }
        }
        return instance;
    }

    /**
     * The fixed key used only to encrypt the handshake content.
     */
    private static final String AES_DEFAULT_KEY = "YOUR_16_BYTE_KEY";

    private static final String TAG = "WebSCommand";
    static int nextSEQ = 1;

    private WebSCommand() {
    }

    //握手包 登陆认证
    public String authMessage(String objectId) {
        // Each call replaces the shared key, so CarControlWS.AES_PRIVATE_KEY always holds the key
        // from the most recently built handshake.
        CarControlWS.AES_PRIVATE_KEY = CommonUtils.getRandomString(16);
        //内容
        final Map<String, Object> content = new HashMap<>();
        // The new key travels inside the content. That content is encrypted with AES_DEFAULT_KEY,
        // not with the new key, and then Base64-encoded without line breaks.
        content.put("random_key", CarControlWS.AES_PRIVATE_KEY);
        //内容 字符串
        String contentJson = new JSONObject(content).toString();
        //内容 字符串  base64
        String encryptedContent = Base64.encodeToString(new AES(AES_DEFAULT_KEY.getBytes()).encrypt(contentJson.getBytes(), AES_DEFAULT_KEY.getBytes()), Base64.NO_WRAP);
        // Resulting shape: {"content": "<base64>", "request": {fromsystem, type, objectid,
        // transactionid}}.
        JSONObject pack = new JSONObject();
        //内容放入  pack
        pack.put("content", encryptedContent);
        //请求参数
        final Map<String, Object> request = new HashMap<>();
        request.put("fromsystem", "800");
        request.put("type", "1");
        request.put("objectid", objectId);
        // The transaction id is a timestamp string, so two packets built in the same tick may
        // share it.
        request.put("transactionid", CommonUtils.timestampStr());
        JSONObject jsonObject = new JSONObject(request);
        pack.put("request", jsonObject);
        //pack  放入  最终的请求包
        String packJson = pack.toString();
        L.i(packJson);
        return packJson;
    }

    //操作包
    public String ControlMessage(int cmd, int id, String carId, String orderId, String orderType, String carTypeId, String objectId) {

        //内容
        final Map<String, Object> content = new HashMap<>();
        // Numbers are sent as strings; for example, cmd 3 becomes "3".
        content.put("id", "" + id);
        content.put("cmd", "" + cmd);
        content.put("carId", carId);
        content.put("orderId", orderId);
        content.put("carTypeId", carTypeId);
        content.put("orderType", orderType);
        // Coordinates come from stored preferences and default to 0f, which becomes "0.0".
        content.put("longitude", CustomSPUtil.get(KRunnerApp.getContext(), "UserLongitude", (float) 0).toString());
        content.put("latitude", CustomSPUtil.get(KRunnerApp.getContext(), "UserLatitude", (float) 0).toString());
        //内容 字符串
        String contentJson = new JSONObject(content).toString();
        L.i("发送数据", contentJson);
        //内容 字符串  base64
        String encryptedContent = Base64.encodeToString(new AES(CarControlWS.AES_OPEN_KEY.getBytes()).encrypt(contentJson.getBytes(), CarControlWS.AES_OPEN_KEY.getBytes()), Base64.NO_WRAP);
        JSONObject pack = new JSONObject();
        //内容放入  pack
        pack.put("content", encryptedContent);
        //请求参数
        final Map<String, Object> request = new HashMap<>();
        request.put("fromsystem", "800");
        // "" + 0x1001 yields the string "4097", where the handshake uses "1".
        request.put("type", "" + 0x1001);
        request.put("objectid", objectId);
        request.put("transactionid", CommonUtils.timestampStr());
        JSONObject jsonObject = new JSONObject(request);
        pack.put("request", jsonObject);
        //pack  放入  最终的请求包
        return pack.toString();
    }

}
