package com.tf.joyfultake

import android.app.Application
import android.content.Intent
import com.tf.joyfultake.presenter.ADConfig
import com.tf.joyfultake.services.AppKeepingService
import com.umeng.commonsdk.UMConfigure

/**
 * Holds the app-wide ADConfig objects: one for reward videos and most screens, and one each for
 * interstitials, native feed ads and the splash ad, so their listeners do not replace each other.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Only the pre-init: Umeng reports nothing until SplashActivity's protocol is agreed.
        UMConfigure.preInit(this, UMENG_APP_KEY, getString(R.string.app_channel))
        // All four configs are made here, before any screen runs; reading a lateinit getter before
        // Application.onCreate throws UninitializedPropertyAccessException.
        mADConfig = ADConfig()
        mInteractionADConfig = ADConfig()
        mNativeADConfig = ADConfig()
        mSplashADConfig = ADConfig()
        try {
            startService(Intent(this, AppKeepingService::class.java))
        } catch (e: IllegalStateException) {
            // The system does not allow a service start while the process is in the background.
        }
    }

    companion object {
        private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"

        /**
         * Assigned only in onCreate and never replaced, so every getter returns the same object
         * for the life of the process.
         */
        private lateinit var mADConfig: ADConfig
        private lateinit var mInteractionADConfig: ADConfig
        private lateinit var mNativeADConfig: ADConfig
        private lateinit var mSplashADConfig: ADConfig

        // ADConfigInstance, aDConfigInstance and getADConfigInstance() are one object; the JVM
        // names keep the getters apart from the functions.
        val ADConfigInstance: ADConfig
            @JvmName("ADConfigInstance") get() = mADConfig

        val aDConfigInstance: ADConfig
            @JvmName("aDConfigInstance") get() = mADConfig

        val interactionADConfigInstance: ADConfig
            get() = mInteractionADConfig

        /**
         * Renamed because its default getter, getNativeADConfigInstance, would clash with the
         * function below.
         */
        val nativeADConfigInstance: ADConfig
            @JvmName("nativeADConfigInstance") get() = mNativeADConfig

        fun getADConfigInstance(): ADConfig = mADConfig

        fun getNativeADConfigInstance(): ADConfig = mNativeADConfig

        fun getSplashADConfigInstance(): ADConfig = mSplashADConfig
    }
}
