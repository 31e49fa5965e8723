/*
 * Runs as its own thread so the 300 ms wait does not block the UI. It then hands HeightCheckTask,
 * built with this thread, to the activity through runOnUiThread.
 */
package com.torsabex.ui.activity;

/**
 * Waits for the loaded page to lay out, then runs HeightCheckTask on the UI thread.
 */
class HeightCheckThread extends Thread {

    final SelectedPageFinishedClient client;

    HeightCheckThread(SelectedPageFinishedClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, and the task is still posted.
            e.printStackTrace();
        }
        this.client.activity.runOnUiThread(new HeightCheckTask(this));
    }
}
