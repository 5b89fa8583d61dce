/*
 * Keeps one connection at a time. scanAndConnect first calls close; its LeScanCallback then
 * filters scan hits and, on the main looper, stops the scan and calls connectGatt with
 * coreCallback. coreCallback posts every GATT event to the main handler and drops any event whose
 * gatt is no longer the current field. write and the descriptor step of enableNotify go into the
 * operations queue, and busy marks one operation in flight. The matching GATT callback, or a
 * failed start, calls next to run the following operation. close resets the scan, the queue, the
 * callbacks and the connection together.
 */
package com.calvenor.blelibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvenor.blelibrary.conn.BleCharacterCallback;
import com.calvenor.blelibrary.conn.BleGattCallback;
import com.calvenor.blelibrary.data.ScanResult;
import com.calvenor.blelibrary.exception.OtherException;

import java.util.LinkedList;
import java.util.UUID;

/**
 * Finds one device by name or MAC, connects its GATT and runs characteristic writes and the
 * notification set-up one at a time, as GATT allows only one operation in flight.
 * <p>
 * Every callback runs on the main looper, except notified values, which are handed over as they
 * arrive. A {@link BleGattCallback} gets onFoundDevice/onNotFoundDevice for the scan,
 * onConnectSuccess and onConnectFailure for the connection, onServicesDiscovered once discovery
 * ends, and onConnectionStateChange only when an established connection is lost.
 */
public class BleBluetooth {
    /**
     * The descriptor of a characteristic that enableNotify writes the enable value to.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothAdapter adapter;
    /**
     * Main-looper handler that carries the scan timeout, the hand-over of a matching device and
     * the GATT events; close clears everything on it at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * GATT operations not yet started, in FIFO order; next removes and runs the head.
     */
    private final LinkedList<Runnable> operations = new LinkedList<>();
    /**
     * True while an operation started by next is waiting for its callback; enqueue runs a new
     * operation at once only when this is false.
     */
    private boolean busy;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private BleGattCallback gattCallback;
    /**
     * volatile because onCharacteristicChanged reads it on the thread GATT delivers on, not on the
     * handler.
     */
    private volatile BluetoothGatt gatt;
    /**
     * Set only after STATE_CONNECTED with success. It decides whether a later disconnect is
     * reported as a lost connection or as a failed connect.
     */
    private boolean connected;
    private BleCharacterCallback writeCallback;
    /**
     * volatile for the same reason as gatt: onCharacteristicChanged reads it without going through
     * the handler.
     */
    private volatile BluetoothGattCharacteristic notifyCharacteristic;
    private volatile BleCharacterCallback notifyCallback;

    public BleBluetooth(Context context) {
        // Keeps the application context, which outlives any activity passed in, for connectGatt.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // adapter stays null when the service is missing; isBlueEnable then returns false and so
        // does scanAndConnect.
        adapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Scans up to timeoutMillis for the device whose name equals name or whose address equals mac
     * (pass null for the other) and connects to the first match. Returns false when Bluetooth is
     * off or the scan could not start; then no callback follows.
     */
    public boolean scanAndConnect(final String name, final String mac, long timeoutMillis, BleGattCallback callback) {
        // Tears down any previous scan, queue and connection first, with no callback to the old
        // listener.
        close();
        if (!isBlueEnable()) {
            return false;
        }
        gattCallback = callback;
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                // A device matches on either test: the name must be exactly equal and the MAC is
                // compared ignoring case. A device that reports a null name never matches by name.
                if ((name != null && name.equals(device.getName()))
                        || (mac != null && mac.equalsIgnoreCase(device.getAddress()))) {
                    // The identity check drops hits that reach the handler after this scan was
                    // stopped or replaced. Since stopScan clears scanCallback, only the first
                    // posted hit connects.
                    final BluetoothAdapter.LeScanCallback self = this;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (scanCallback == self) {
                                stopScan();
                                connect(new ScanResult(device, rssi, scanRecord));
                            }
                        }
                    });
                }
            }
        };
        boolean started;
        try {
            // A SecurityException, such as a missing permission, is treated as a scan that did not
            // start.
            started = adapter.startLeScan(scanCallback);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            scanCallback = null;
            return false;
        }
        // stopScan cancels this timeout when a match connects, and close removes it too.
        handler.postDelayed(scanTimeout, timeoutMillis);
        return true;
    }

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            // scanCallback is null once a match was taken or close has run, so the timeout then
            // does nothing.
            if (scanCallback != null) {
                stopScan();
                gattCallback.onNotFoundDevice();
            }
        }
    };

    private void stopScan() {
        // Cancelling the timeout here ensures onNotFoundDevice cannot follow a found device.
        handler.removeCallbacks(scanTimeout);
        if (scanCallback != null) {
            try {
                adapter.stopLeScan(scanCallback);
            } catch (SecurityException ignored) {
            }
            scanCallback = null;
        }
    }

    private void connect(ScanResult result) {
        // onFoundDevice always comes before onConnectFailure or any connection result.
        gattCallback.onFoundDevice(result);
        try {
            // autoConnect false makes a direct connection attempt; the outcome arrives in
            // coreCallback.onConnectionStateChange.
            gatt = result.getDevice().connectGatt(context, false, coreCallback);
        } catch (SecurityException e) {
            gatt = null;
        }
        if (gatt == null) {
            gattCallback.onConnectFailure(new OtherException("connectGatt failed"));
        }
    }

    /**
     * Returns the characteristic of the connected device that has at least one of the given
     * properties, or null.
     */
    public BluetoothGattCharacteristic findCharacteristic(UUID serviceUuid, UUID characteristicUuid, int properties) {
        BluetoothGatt current = gatt;
        BluetoothGattService service = current == null ? null : current.getService(serviceUuid);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characteristicUuid);
        // Accepts a characteristic that has any of the requested bits. write passes
        // WRITE|WRITE_NO_RESPONSE, so a characteristic with only WRITE_NO_RESPONSE qualifies. The
        // result is null when there is no connection or the service or characteristic is missing.
        return characteristic != null && (characteristic.getProperties() & properties) != 0 ? characteristic : null;
    }

    public void write(UUID serviceUuid, UUID characteristicUuid, final byte[] data, final BleCharacterCallback callback) {
        final BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        // Reported at once on the calling thread, without queueing.
        if (characteristic == null) {
            callback.onFailure(new OtherException("this characteristic not support write!"));
            return;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                // Value and write type are set only when this operation reaches the head of the
                // queue, so queued writes to the same characteristic do not overwrite each other's
                // value early.
                characteristic.setValue(data);
                // Chooses a write without response whenever the characteristic supports one, even
                // if it also supports acknowledged writes.
                characteristic.setWriteType((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                        ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                // Set before writeCharacteristic so onCharacteristicWrite can find the caller. If
                // the write cannot start, it is cleared and the queue moves on.
                writeCallback = callback;
                if (gatt == null || !gatt.writeCharacteristic(characteristic)) {
                    writeCallback = null;
                    callback.onFailure(new OtherException("write characteristic failed"));
                    next();
                }
            }
        });
    }

    /**
     * Turns on notifications (or indications) of the characteristic; each value the device sends
     * then reaches callback.onSuccess, on the thread it arrives on.
     */
    public void enableNotify(UUID serviceUuid, UUID characteristicUuid, final BleCharacterCallback callback) {
        final BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE);
        // Local notification routing is turned on before the descriptor write; a failure here is
        // reported at once and nothing is queued.
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        // Only one characteristic receives notifications at a time; a later call replaces both the
        // target and the callback.
        notifyCharacteristic = characteristic;
        notifyCallback = callback;
        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        // Without the config descriptor no write is queued and no further callback follows;
        // notifications then depend only on the routing turned on above.
        if (descriptor == null) {
            return;
        }
        enqueue(new Runnable() {
            @Override
            public void run() {
                // Notifications are preferred over indications when both are supported.
                descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                // A write that cannot start is reported and the queue moves on. A started write
                // waits for onDescriptorWrite, which calls next.
                if (gatt == null || !gatt.writeDescriptor(descriptor)) {
                    callback.onFailure(new OtherException("write descriptor failed"));
                    next();
                }
            }
        });
    }

    private void enqueue(Runnable operation) {
        // Adds at the tail. When nothing is in flight, the head runs at once on the calling
        // thread.
        operations.add(operation);
        if (!busy) {
            next();
        }
    }

    private void next() {
        Runnable operation = operations.poll();
        // busy becomes false once the queue is empty, so the next enqueue starts its operation at
        // once.
        busy = operation != null;
        if (operation != null) {
            operation.run();
        }
    }

    /**
     * Stops a running scan, drops pending operations and disconnects; no callback follows.
     */
    public void close() {
        stopScan();
        // Drops any posted scan hit, timeout or GATT event not yet delivered, so none of them
        // reaches the old callback.
        handler.removeCallbacksAndMessages(null);
        operations.clear();
        busy = false;
        writeCallback = null;
        notifyCallback = null;
        notifyCharacteristic = null;
        connected = false;
        // The field is nulled before disconnecting, so later events from this gatt fail the g !=
        // gatt checks.
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            try {
                current.disconnect();
                current.close();
            } catch (SecurityException ignored) {
            }
        }
    }

    private final BluetoothGattCallback coreCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Events from a gatt that was already closed or replaced are dropped.
                    if (g != gatt) {
                        return;
                    }
                    BleGattCallback callback = gattCallback;
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        callback.onConnectSuccess(g, status);
                        // onConnectSuccess comes before discovery starts. If discovery cannot
                        // start, the connection is closed and onConnectFailure follows
                        // onConnectSuccess.
                        if (!g.discoverServices()) {
                            close();
                            callback.onConnectFailure(new OtherException("discover services failed"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        // Read before close, which clears connected. A failure while connecting
                        // ends in onConnectFailure; a drop after success ends in
                        // onConnectionStateChange with STATE_DISCONNECTED.
                        boolean wasConnected = connected;
                        close();
                        if (wasConnected) {
                            callback.onConnectionStateChange(g, status, BluetoothProfile.STATE_DISCONNECTED);
                        } else {
                            callback.onConnectFailure(new OtherException("gatt connect failed, status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        // Forwarded whatever the status is, so the listener has to check status
                        // itself.
                        gattCallback.onServicesDiscovered(g, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A write result with no waiting callback, for example after close, is ignored
                    // and does not advance the queue.
                    BleCharacterCallback callback = writeCallback;
                    if (g != gatt || callback == null) {
                        return;
                    }
                    // Cleared before reporting; next then starts the following queued operation,
                    // which may set it again.
                    writeCallback = null;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onSuccess(characteristic);
                    } else {
                        callback.onFailure(new OtherException("write characteristic failed, status " + status));
                    }
                    next();
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    BleCharacterCallback callback = notifyCallback;
                    // Success is never reported here, only failure. The queue advances in both
                    // cases.
                    if (status != BluetoothGatt.GATT_SUCCESS && callback != null) {
                        callback.onFailure(new OtherException("enable notify failed, status " + status));
                    }
                    next();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Runs on the thread GATT delivers on, not on the handler. Each volatile field is read
            // once, and the match is by UUID only.
            BleCharacterCallback callback = notifyCallback;
            BluetoothGattCharacteristic target = notifyCharacteristic;
            if (g == gatt && callback != null && target != null && target.getUuid().equals(characteristic.getUuid())) {
                callback.onSuccess(characteristic);
            }
        }
    };

}
