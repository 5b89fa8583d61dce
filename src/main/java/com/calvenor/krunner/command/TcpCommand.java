package com.calvenor.krunner.command;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AES;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds the packets TcpService sends to the car-control server. A packet is a header (total
 * length, header length, command id, version, uin; then sequence, plain body length,
 * compression, encryption, return code) and the AES-encrypted JSON body; on the wire it goes
 * as its hex text. The auth body is encrypted with the default key and carries a fresh random
 * key, CommonContant.AES_PRIVITEKEY, under which the reply comes; later bodies go with the
 * session key CommonContant.AES_OPENKEY.
 */
public class TcpCommand {
    public static final int CMD_HEARTBEAT = 0x00, CMD_AUTH = 0x01, CMD_CONTROL = 0x1001;
    private static final int VERSION = 1;
    private static final String AES_DEFAULT_KEY = "YOUR_16_BYTE_KEY";
    private static volatile TcpCommand instance;
    private final String memberId;
    private int sequence;

    private TcpCommand(String memberId) {
        this.memberId = memberId;
    }

    /** The first call's memberId is kept; later calls return the same instance. */
    public static TcpCommand getInstance(String memberId) {
        if (instance == null) {
            synchronized (TcpCommand.class) {
                if (instance == null) {
                    instance = new TcpCommand(memberId);
                }
            }
        }
        return instance;
    }

    public byte[] authMessage() {
        CommonContant.AES_PRIVITEKEY = CommonUtils.getRandomString(16);
        JSONObject body = new JSONObject();
        body.put("imei", memberId);
        body.put("random_key", CommonContant.AES_PRIVITEKEY);
        body.put("has_vtc", 0);
        return packet(CMD_AUTH, body.toJSONString(), AES_DEFAULT_KEY);
    }

    /** A heartbeat is the header alone. */
    public byte[] heartbeatMessage() {
        ByteBuffer b = ByteBuffer.allocate(16);
        b.putShort((short) 16).putShort((short) 16).putShort((short) CMD_HEARTBEAT).putShort((short) VERSION).putLong(uin());
        return hex(b.array());
    }

    /** A car command: cmd, id, uin (car), orderId, orderType, carTypeId. */
    public byte[] controlMessage(Map<String, Integer> map) {
        return packet(CMD_CONTROL, new JSONObject(new java.util.LinkedHashMap<String, Object>(map)).toJSONString(), CommonContant.AES_OPENKEY);
    }

    private synchronized byte[] packet(int cmdId, String json, String key) {
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        byte[] body = new AES(key.getBytes()).encrypt(plain, key.getBytes());
        int headerLen = 24;
        ByteBuffer b = ByteBuffer.allocate(headerLen + body.length);
        b.putShort((short) (headerLen + body.length)).putShort((short) headerLen).putShort((short) cmdId)
                .putShort((short) VERSION).putLong(uin())
                .putShort((short) (++sequence & 0xffff)).putShort((short) plain.length)
                .put((byte) 0).put((byte) 1).putShort((short) 0)
                .put(body);
        return hex(b.array());
    }

    private long uin() {
        try {
            return Long.parseLong(memberId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) {
            s.append(String.format("%02X", x & 0xff));
        }
        return s.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
