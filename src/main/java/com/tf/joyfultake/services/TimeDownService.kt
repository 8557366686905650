/*
 * Answers clients of a bound service through Messenger IPC. onBind returns the binder of a
 * Messenger that wraps MyLoginHandler. When a client sends LOGIN_OTHER_CLIENT_TOSERVICE with its
 * own replyTo Messenger, the handler stores that Messenger and replies with
 * LOGIN_OTHER_SERVICE_TOCLIENT. The reply's Bundle holds a title string and the current time in
 * milliseconds. The other lifecycle methods only call the Service versions, and onDestroy also
 * writes a log line.
 */
package com.tf.joyfultake.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log

/**
 * Description 退出计时服务
 */

class TimeDownService : Service() {

    /**
     * Declared before serviceMessager because property initializers run in order, and the
     * Messenger needs this handler.
     */
    private val myBinder = MyLoginHandler()
    private val serviceMessager = Messenger(myBinder)

    /**
     * clientMessenger sits in the companion object, so every service instance shares it, and each
     * new request overwrites it.
     */
    companion object {
        //服务端发送给客户端的信息
        val LOGIN_OTHER_SERVICE_TOCLIENT = 0x01

        //客户端发送给服务端的信息
        val LOGIN_OTHER_CLIENT_TOSERVICE = 0x02

        //客户端在服务端注册的信使
        private var clientMessenger: Messenger? = null
    }

    override fun onBind(intent: Intent): IBinder? {
        return serviceMessager.binder
    }


    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("TDReceiver:", "onDestroy off")
    }

    // 客户端返回

    private class MyLoginHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other what value are ignored and get no reply.
            if (msg.what == LOGIN_OTHER_CLIENT_TOSERVICE) {
                // 获取Client传递过来的数据
                val bundle = msg.obj as Bundle
                // 并将client端的Messager存储在Service 中
                clientMessenger = msg.replyTo
                val timeStamp = System.currentTimeMillis()

                // If the client set no replyTo, no reply is sent, but clientMessenger has already
                // been overwritten with null.
                if (clientMessenger == null) {
                    return
                }
                // 这里需要注意是先获取Messager 然后再Send
                val time = Message.obtain(null, LOGIN_OTHER_SERVICE_TOCLIENT)
                val ntBundle = Bundle()
                ntBundle.putString("timeKeepTitle", "stc")
                ntBundle.putLong("timeKeepCont", timeStamp)
                time.obj = ntBundle
                // 发送信息到Client
                clientMessenger!!.send(time)

            }
        }
    }

}
