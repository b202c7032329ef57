/*
 * Callback contract for reporting per-row playback progress in percent.
 */
package app.ringtone.util;

/**
 * Receives the playing ringtone's progress, as a percentage, for its position in the list.
 */
public interface PlaybackListener {
    void updateProgress(int index, int progress);
}
