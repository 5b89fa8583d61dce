/*
 * Keeps a TCP connection from an Android service to a control server and authenticates on it.
 * Incoming frames arrive as hex text, are split into length-prefixed messages, AES-decrypted and
 * passed on as broadcasts. onStart runs InitSocketThread, which connects, starts ReadThread, sends
 * the auth message and registers the command receiver. The auth reply stores the session key,
 * resends the last control command and starts a 30-second heartbeat on the main-thread Handler.
 * When any send fails, the reader is stopped and a new InitSocketThread is started, while mSocket,
 * sendTime and controlByte are shared between the main thread and the worker threads.
 */
package com.calvenor.krunner.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.calvenor.krunner.command.TcpCommand;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.tcpbean.ControlBody;
import com.calvenor.krunner.tcpbean.Header;
import com.calvenor.krunner.tcpbean.MsgType;
import com.calvenor.krunner.tcpbean.NettyMessage;
import com.calvenor.krunner.tcpbean.RespBody;
import com.calvenor.krunner.utils.AES;
import com.calvenor.krunner.utils.HexUtils;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.SPUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;

public class TcpService extends Service {

    private static final String TAG = "TcpService";
    /**
     * Holds the last control command received by broadcast so that an AUTH reply after a reconnect
     * can send it again; nothing here clears it, so every later auth reply resends it.
     */
    byte[] controlByte = null;

    /**
     * Holds the time in milliseconds of the last successful write; a heartbeat is skipped while
     * this is under 30 s old, so other traffic postpones heartbeats.
     */
    private long sendTime = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so
     * runnables posted from the worker threads run on the main thread.
     */
    private Handler mHandler = new Handler();
    private TcpCommand command ;
    private ReadThread mReadThread;

    /**
     * Holds the current connection, which each initSocket replaces; sendMsg reads it from both the
     * main thread and worker threads.
     */
    private WeakReference<Socket> mSocket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Built once with the stored member id, with an empty string as the default; it supplies
        // the auth and heartbeat frames.
        command  =  TcpCommand.getInstance((String) SPUtils.get(getApplication(), "memberid",""));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Each start request opens a fresh connection on a worker thread, which keeps the blocking
        // connect off the main thread.
        new InitSocketThread().start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseLastSocket(mSocket);
        // Removing both runnables stops a pending heartbeat or reconnect from opening a connection
        // after the service is gone.
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.removeCallbacks(reconnectRunnable);
        try {
            unregisterReceiver(this.mReceiver);
        } catch (IllegalArgumentException e) {
            // 广播未注册
        }
        if (mReadThread != null) {
            // This only sets a flag; the reader leaves at its next loop check and then closes the
            // socket it refers to.
            mReadThread.requestStop();
        }
        L.i("TCPService","++++++++++++++++++++++++++++++++onDestroy");
    }

    /**
     * 初始化socket
     * 1.连接服务器
     * 2.发送认证消息
     */
    private void initSocket() throws UnknownHostException, IOException {


        // The car-control server's address is a setting, "host:port" (default localhost:8882).
        String[] address = System.getProperty("krunner.tcp", "localhost:8882").split(":");
        // An unresolvable host throws UnknownHostException and a refused connect throws
        // IOException; InitSocketThread handles both. A setting without a colon or with a
        // non-numeric port throws a runtime exception that is not caught, so no retry is
        // scheduled.
        Socket socket = new Socket(address[0], Integer.parseInt(address[1]));
        mSocket = new WeakReference<Socket>(socket);
        // The reader starts before the auth message is sent so that the auth reply is consumed.
        mReadThread = new ReadThread(socket);
        mReadThread.start();

        // When auth cannot be sent, a new InitSocketThread starts at once with no delay, unlike
        // connect failures, which wait 30 s through reconnectRunnable.
        boolean isSuccess = sendMsg(command.authMessage());//认证
        if (!isSuccess) {
            L.e(TAG, "restart");
            mHandler.removeCallbacks(heartBeatRunnable);
            mReadThread.requestStop();
            releaseLastSocket(mSocket);
            new InitSocketThread().start();
        }
    }


    /**
     * 发送消息
     */
    public boolean sendMsg(byte[] msg) {
        // Callers treat false as a reason to reconnect, so a missing or already-collected socket
        // must return false rather than throw.
        if (null == mSocket || null == mSocket.get()) {
            return false;
        }
        Socket soc = mSocket.get();
        try {
            // A closed socket or a shut-down output gives false, and an IOException from the write
            // is logged and also gives false.
            if (!soc.isClosed() && !soc.isOutputShutdown()) {
                OutputStream os = soc.getOutputStream();
                os.write(msg);
                os.flush();
                sendTime = System.currentTimeMillis();//每次发送成数据，就改一下最后成功发送的时间，节省心跳间隔时间
                Log.i(TAG, "发送成功的时间：" + sendTime);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }




    /**
     * 释放上一个 Socket
     */
    private void releaseLastSocket(WeakReference<Socket> mSocket) {
        // A null reference or a collected socket needs nothing; errors on close are only logged.
        if (null != mSocket) {
            try {
                Socket sk = mSocket.get();
                if (sk != null && !sk.isClosed()) {
                    sk.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public class ReadThread extends Thread {

        private WeakReference<Socket> mWeakSocket;
        public boolean isRequestStop;
        /**
         * Holds hex text that no complete frame has consumed yet; it is put in front of the next
         * read.
         */
        private String pendingHex = "";

        public ReadThread(Socket socket) {
            mWeakSocket = new WeakReference<>(socket);
            isRequestStop = false;
        }

        public void requestStop() {
            isRequestStop = true;
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            super.run();
            // The socket is fetched again on each pass, so after processInput returns false (no
            // data, too short, or an incomplete frame) reading resumes on the same socket. If the
            // socket is closed or collected, the loop keeps checking until requestStop, and it
            // closes the socket on exit.
            while (!isRequestStop) {
                Socket socket = mWeakSocket.get();
                if (null != socket && !socket.isClosed()) {
                    try {
                        InputStream is = socket.getInputStream();
                        while (!isRequestStop && !socket.isClosed() && !socket.isInputShutdown()) {
                            boolean isSuccess = processInput(is);
                            if (!isSuccess) {
                                break;
                            }
                            try {
                                sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        L.e(TAG, "error");
                    }
                }
            }
            releaseLastSocket(mWeakSocket);
        }


        boolean processInput(InputStream is) {
            byte[] bytes=CommonUtils.toByteArray(is);
            ByteBuf inBuf = Unpooled.copiedBuffer(bytes);
            int readLen = inBuf.readableBytes();
            if (readLen <= 0) {
                L.i("可读取字节长度:" + readLen + "");
                return false;
            }

            byte[] srcBytes = new byte[readLen];
            inBuf.readBytes(srcBytes);
            // Incoming bytes are handled as hex text at two characters per byte, which the
            // even-length cut below and substring(readerIndex * 2) rely on.
            String hexStr = pendingHex + new String(srcBytes);
            L.i("接收的原始数据=" + hexStr + "\t长度=" + readLen );
            // Only an even-length prefix is decoded; with 7 characters, the first 6 become 3 bytes
            // and the seventh waits for the next read.
            byte[] hexBytes = HexUtils.hexStringToByte(hexStr.substring(0, hexStr.length() / 2 * 2));

            ByteBuf hexBuf = Unpooled.copiedBuffer(hexBytes);
            readLen = hexBuf.readableBytes();
            // 未解析完的数据留到下次读取时拼接
            pendingHex = hexStr;
            if (readLen < 2) {
                L.e("总长度" + readLen + "<2个字节，不满足协议规定");
                return false;
            }
            // 总长度（2个字节） + 头部长度（2个字节）
            if (readLen < 4) {
                L.e("总长度" + readLen + "<4个字节，不满足协议规定(2总长度+2头部长度)");
                return false;
            }
            // The first unsigned short of a frame is its total length, including those 2 bytes.
            // For example, the text "0006ABCDEF" decodes to 5 bytes; 6 > 5, so the reader index is
            // reset, false is returned and all 10 characters stay in pendingHex.
            while (readLen >= 4) {
                // 标记 reader index 位置
                hexBuf.markReaderIndex();
                // 消息长度
                int dataLength = hexBuf.readUnsignedShort();
                L.d("解码后：可读取数据长度=" + readLen + "\t消息长度值=" + dataLength);
                if (readLen < dataLength) {
                    // 重置到 reader 处
                    hexBuf.resetReaderIndex();
                    return false;
                }
                // 重置到 reader index 处
                hexBuf.resetReaderIndex();
                byte[] msgBytes = new byte[dataLength];
                // 读取一条message
                hexBuf.readBytes(msgBytes);
                // The consumed frame is dropped from pendingHex at twice its byte offset; after a
                // 24-byte frame, the first 48 characters go.
                pendingHex = hexStr.substring(hexBuf.readerIndex() * 2);
                readLen = hexBuf.readableBytes();
                // srcBytes is the whole raw read, not only this frame.
                NettyMessage message = convertToNettyMessage(Unpooled.copiedBuffer(msgBytes),srcBytes);
                // 不支持的cmdID：跳过该消息
                if (message == null) {
                    // pendingHex has already moved past this frame, so a skipped frame is not read
                    // again.
                    continue;
                }
                if(message.getMsgType() == MsgType.HEARTBEAT){
                    L.i("heatbeat");

                }else if(message.getMsgType() ==MsgType.AUTH){
                    // The session key is stored globally, and convertToNettyMessage uses it to
                    // decrypt every later non-auth body. The last control command is then replayed
                    // and the heartbeat timer is restarted with a single queued copy.
                    RespBody body = (RespBody) message.getBody();
                    CommonContant.AES_OPENKEY = body.getSession_key();
                    if(controlByte!=null) {
                        sendMsg(controlByte);
                    }
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mHandler.postDelayed(heartBeatRunnable,
                            30000);
                }else if(message.getMsgType() == MsgType.CONTROL_BACKPACK){
                    // CONTROL_BACKPACK and CONTROL bodies are turned back into JSON and sent on
                    // different actions; HEARTBEAT only logs, and REPORT and BUG get no handling.
                    Intent intent = new Intent("com.calvenor.krunner.controlresult_ACTION");
                    intent.putExtra("message", new Gson().toJson(message.getBody()));
                    sendBroadcast(intent);
                }else if(message.getMsgType() == MsgType.CONTROL){
                    Intent intent = new Intent("com.calvenor.krunner.requestresult_ACTION");
                    intent.putExtra("message", new Gson().toJson(message.getBody()));
                    sendBroadcast(intent);
                }
            }
            return true;
        }
    }

    /**
     * Reads a fixed 16-byte head (2+2+2+2+8), and heartbeats stop there. Other types read 8 more
     * bytes (2+2+1+1+2) and then totalLen - headerLen body bytes; for example, totalLen 40 with
     * headerLen 24 gives 16 body bytes.
     */
    private NettyMessage convertToNettyMessage(ByteBuf buf, byte[] srcBytes) {
        // 总长度
        int totalLen = buf.readUnsignedShort();
        // 消息头长度
        int headerLen = buf.readUnsignedShort();
        // 命令ID
        int cmdId = buf.readUnsignedShort();
        // 盒子版本号
        int boxversion = buf.readUnsignedShort();
        // 盒子UIN
        long boxuin = buf.readLong();
        MsgType msgType = convertCmdId(cmdId);
        L.d("消息头长度=" + headerLen + "\tcmdID=" + cmdId + "\tMsgType=" + msgType
                + "\tboxversion=" + boxversion + "\tboxuin=" + boxuin);
        if (null == msgType) {
            L.d("不支持的cmdID:" + cmdId);
            return null;
        }
        NettyMessage message = new NettyMessage();
        Header header = new Header();
        header.setTotallen(totalLen);
        header.setHeaderLen(headerLen);
        header.setCmdId(cmdId);
        header.setBoxversion(boxversion);
        header.setBoxuin(boxuin);
        Object body = null;
        if(msgType == MsgType.HEARTBEAT){
            // A heartbeat keeps the raw text bytes of the whole read, and its body stays null.
            message.setSrcBytes(srcBytes);
        }else {
            // 序列号
            header.setSequence(buf.readUnsignedShort());
            // 原始包体长度
            header.setOriginalBodyLen(buf.readUnsignedShort());
            // 压缩算法
            header.setCompressAlgorithm(buf.readUnsignedByte());
            // 加密算法
            header.setCryptAlgorithm(buf.readUnsignedByte());
            // return code
            header.setRetCode(buf.readUnsignedShort());

            int bodyLen = totalLen - headerLen;
            // 包体数据
            byte[] encBodyByte = new byte[bodyLen];
            buf.readBytes(encBodyByte);

            byte[] aesKey;
            // 解密包体数据
            if(msgType != MsgType.AUTH) {
                aesKey = CommonContant.AES_OPENKEY.getBytes();
            }else {
                aesKey = CommonContant.AES_PRIVITEKEY.getBytes();
            }
            AES aes = new AES(aesKey);
            byte[] decBodyByte = aes.decrypt(encBodyByte, aesKey);
            String jsonBody = new String(decBodyByte);
            // 认证响应含会话密钥，不写入日志
            if (msgType != MsgType.AUTH) {
                L.i("解密后获得的json=" + jsonBody);
            }
            // 包体是 JSON 结构,需要进一步解析
            switch (msgType) {
                case AUTH: // 认证
                    body = new Gson().fromJson(jsonBody, RespBody.class);
                    break;
                case CONTROL_BACKPACK:
                    body = new Gson().fromJson(jsonBody, ControlBody.class);
                    break;
                case CONTROL:
                    body = new Gson().fromJson(jsonBody, ControlBody.class);
                default:
                    break;
            }
        }
        message.setHeader(header);
        message.setBody(body);
        message.setMsgType(msgType);

        return message;
    }

    /**
     * Any id not listed returns null, which makes processInput skip the frame.
     */
    private MsgType convertCmdId(int cmdId) {
        MsgType msgType = null;
        switch (cmdId) {
            case TcpCommand.CMD_HEARTBEAT:
                msgType = MsgType.HEARTBEAT;
                break;
            case TcpCommand.CMD_CONTROL:
                msgType = MsgType.CONTROL;
                break;
            case TcpCommand.CMD_AUTH:
                msgType = MsgType.AUTH;
                break;
            case 0x02:
                msgType = MsgType.REPORT;
                break;
            case 0x04:
                msgType = MsgType.CONTROL_BACKPACK;
                break;
            case 0x03:
                msgType = MsgType.BUG;
                break;
            default:
                break;
        }
        return msgType;
    }

    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {

            // A heartbeat goes out only when nothing has been sent successfully for 30 s.
            if (System.currentTimeMillis() - sendTime >= 30000) {
                boolean isSuccess = sendMsg(command.heartbeatMessage());//如果发送失败，就重新初始化一个socket
                // The reader is stopped and a new connection is started; the old socket is closed
                // by the reader when it exits.
                if (!isSuccess) {
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mReadThread.requestStop();
                    new InitSocketThread().start();
                }
            }
            // It reposts itself even after a failed send, so the check keeps running every 30 s.
            mHandler.postDelayed(this, 30 * 1000);
        }
    };

    /**
     * Tries the server again when it could not be reached.
     */
    private Runnable reconnectRunnable = new Runnable() {

        @Override
        public void run() {
            // InitSocketThread posts this after a connect failure; it runs on the main thread and
            // only starts a new thread.
            new InitSocketThread().start();
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.i("mliyu", "--+++++++---");
            if (action.equals("com.calvenor.krunner.carcontrol_ACTION")) {
                // The command is stored before sending so that it can be replayed once a reconnect
                // has authenticated.
                controlByte = intent.getByteArrayExtra("message");
                L.i("controlByte", controlByte+"-----");
                boolean isSuccess = sendMsg(controlByte);
                L.i("isSuccess", isSuccess+"");
                // The old socket is not closed here; the stopped reader closes it when it leaves
                // its loop.
                if (!isSuccess) {
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mReadThread.requestStop();
                    new InitSocketThread().start();
                }
            }
        }
    };

    /**
     * 注册车辆控制广播
     */

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calvenor.krunner.carcontrol_ACTION");
        // From Android 13 on, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(mReceiver, intentFilter);
        }
        L.i("registerReceiver", "register------>");
    }


    class InitSocketThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                initSocket();
                // This runs after every successful initSocket, reconnects included, so commands
                // are accepted only once a connection has been made.
                registerReceiver();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                // Both connect failures are retried the same way, 30 s later through
                // reconnectRunnable.
                mHandler.postDelayed(reconnectRunnable, 30000);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.postDelayed(reconnectRunnable, 30000);
            }
        }

    }

}
