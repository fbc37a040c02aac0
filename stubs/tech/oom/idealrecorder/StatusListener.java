// Stand-in for IdealRecorder (tech.oom.idealrecorder, not served; written from the app's callers):
// what a recording reports, each call on the main thread. The app overrides what it needs.
package tech.oom.idealrecorder;

public class StatusListener {

    /** The take could not be recorded or written. */
    public void onFileSaveFailed(String message) {
    }

    /** The WAV file is complete at this path. */
    public void onFileSaveSuccess(String path) {
    }

    public void onStartRecording() {
    }

    public void onStopRecording() {
    }

    /** The samples just read from the microphone. */
    public void onRecordData(short[] data, int length) {
    }

    /** The loudness of the last volume interval, in decibels. */
    public void onVoiceVolume(int volume) {
    }
}
