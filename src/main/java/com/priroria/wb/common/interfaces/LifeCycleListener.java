/*
 * Receives one call per Activity lifecycle stage, including onReStart; all seven must be
 * implemented.
 */
package com.priroria.wb.common.interfaces;

/**
 * Activity生命周期监听器
 */
public interface LifeCycleListener {
    void onCreate();

    void onReStart();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();
}
