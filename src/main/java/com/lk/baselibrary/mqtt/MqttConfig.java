/*
 * Keeps a single MQTT client per process behind a static instance. init tears down any previous
 * client, builds a fresh one with a random client id and in-memory persistence, and connects
 * asynchronously. The subscription is made in connectComplete, so it is repeated after each
 * automatic reconnect. Arriving payloads are decoded as UTF-8 and posted to the main looper, where
 * a new MqttEventbus built with the same cache handles each one. init is synchronized and is the
 * only caller of close, which shares the client field with it.
 */
package com.lk.baselibrary.mqtt;

import android.os.Handler;
import android.os.Looper;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Push connection: subscribes to the signed-in user's topic (the openid) on the configured
 * broker and hands each payload to MqttEventbus on the main thread.
 */
public class MqttConfig {
    private static final String TAG = "MqttConfig";
    private static final MqttConfig instance = new MqttConfig();
    /**
     * Replaced on every init and nulled by close; the callbacks capture their own client in c, so
     * they keep working on that one even as this field changes.
     */
    private MqttAsyncClient client;

    public static MqttConfig getInstance() {
        return instance;
    }

    /**
     * Connects (again, if already connected) for cache's current user; does nothing without one.
     */
    public synchronized void init(final DataCache cache) {
        final UserInfo user = cache.getUser();
        if (user == null || user.getOpenid() == null) {
            return;
        }
        // Closing before building the new client keeps a previous connection, perhaps for another
        // user, from delivering pushes alongside the new one.
        close();
        final String topic = user.getOpenid();
        try {
            client = new MqttAsyncClient(MyApplication.getContext().getString(R.string.mqtt_server_uri),
                    "app_" + UUID.randomUUID().toString().replace("-", ""), new MemoryPersistence());
            final MqttAsyncClient c = client;
            c.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    try {
                        // QoS 1 means at-least-once delivery, so the same payload can arrive more
                        // than once.
                        c.subscribe(topic, 1);
                    } catch (MqttException e) {
                        LogUtil.e(TAG, "subscribe failed: " + e.getMessage());
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    LogUtil.d(TAG, "connection lost: " + cause);
                }

                @Override
                public void messageArrived(String t, MqttMessage message) {
                    final String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    // Paho calls this on its own thread; posting moves handling to the main
                    // thread, and the catch there keeps one payload that fails from crashing the
                    // app.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new MqttEventbus(cache).send(payload);
                            } catch (Exception e) {
                                LogUtil.e(TAG, "push not handled: " + e);
                            }
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions between connections, which is
            // why connectComplete subscribes every time.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setKeepAliveInterval(60);
            c.connect(options);
        } catch (MqttException e) {
            LogUtil.e(TAG, "connect failed: " + e.getMessage());
        }
    }

    private void close() {
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                // Waits at most 1000 ms for the disconnect before closing the client.
                client.disconnectForcibly(1000);
            }
            client.close();
        } catch (MqttException e) {
            LogUtil.d(TAG, "close: " + e.getMessage());
        }
        // Nulled even when closing threw, so the next init always builds a new client.
        client = null;
    }
}
