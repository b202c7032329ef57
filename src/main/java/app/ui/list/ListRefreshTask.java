/*
 * A Runnable that pauses playback in the adapter's main activity. openDetails posts it with a 20
 * ms delay, so it runs after the details activity has been started.
 */
package app.ui.list;

public class ListRefreshTask implements Runnable {
    public final RingtoneAdapter adapter;

    public ListRefreshTask(RingtoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.activity.pausePlayback();
    }
}
