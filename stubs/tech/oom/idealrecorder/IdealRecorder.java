// Stand-in for IdealRecorder (tech.oom.idealrecorder, not served; written from the app's callers):
// records 16-bit PCM with android.media.AudioRecord on a background thread into a WAV file at the
// set path, hands on the samples and the volume at the set interval, stops when asked or at the
// maximum time, and tells the status listener on the main thread.
package tech.oom.idealrecorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdealRecorder {
    private static final IdealRecorder instance = new IdealRecorder();
    private static final int HEADER_SIZE = 44;

    private Context context;
    private String recordFilePath;
    private RecordConfig recordConfig = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private StatusListener statusListener = new StatusListener();
    private long maxRecordTime = 6000;
    private long volumeInterval = 200;
    /** Set while the current take runs; each take has its own. */
    private AtomicBoolean running;

    public static IdealRecorder getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRecordFilePath(String path) {
        recordFilePath = path;
    }

    public void setRecordConfig(RecordConfig config) {
        recordConfig = config;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    /** In milliseconds. */
    public void setMaxRecordTime(long millis) {
        maxRecordTime = millis;
    }

    /** In milliseconds. */
    public void setVolumeInterval(long millis) {
        volumeInterval = millis;
    }

    /** Records in the background until stop() or the maximum time; false while a take runs. */
    public synchronized boolean start() {
        if (running != null && running.get()) {
            return false;
        }
        AtomicBoolean take = new AtomicBoolean(true);
        running = take;
        String path = recordFilePath;
        RecordConfig config = recordConfig;
        StatusListener listener = statusListener;
        long maxMillis = maxRecordTime;
        long intervalMillis = volumeInterval;
        new Thread(() -> record(take, path, config, listener, maxMillis, intervalMillis),
                "IdealRecorder").start();
        return true;
    }

    public synchronized void stop() {
        if (running != null) {
            running.set(false);
        }
    }

    private void record(AtomicBoolean take, String path, RecordConfig config, StatusListener listener,
                        long maxMillis, long intervalMillis) {
        Handler main = new Handler(Looper.getMainLooper());
        int channels = config.channel == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        boolean started = false;
        String error = null;
        AudioRecord audioRecord = null;
        try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                throw new IOException("no permission to record audio");
            }
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.rate, config.channel, config.format), 2048);
            audioRecord = new AudioRecord(config.source, config.rate, config.channel, config.format, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("the microphone cannot be opened");
            }
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            audioRecord.startRecording();
            started = true;
            main.post(listener::onStartRecording);

            long maxSamples = maxMillis * config.rate / 1000 * channels;
            long volumeSamples = Math.max(1, intervalMillis * config.rate / 1000 * channels);
            long samples = 0;
            long sinceVolume = 0;
            double squares = 0;
            short[] buffer = new short[bufferSize / 2];
            ByteBuffer bytes = ByteBuffer.allocate(bufferSize).order(ByteOrder.LITTLE_ENDIAN);
            while (take.get() && samples < maxSamples) {
                int read = audioRecord.read(buffer, 0, (int) Math.min(buffer.length, maxSamples - samples));
                if (read < 0) {
                    throw new IOException("the microphone failed: " + read);
                }
                bytes.clear();
                bytes.asShortBuffer().put(buffer, 0, read);
                out.write(bytes.array(), 0, read * 2);
                short[] data = Arrays.copyOf(buffer, read);
                main.post(() -> listener.onRecordData(data, read));
                for (int i = 0; i < read; i++) {
                    squares += (double) buffer[i] * buffer[i];
                }
                samples += read;
                sinceVolume += read;
                if (sinceVolume >= volumeSamples) {
                    int volume = (int) (10 * Math.log10(1 + squares / sinceVolume));
                    main.post(() -> listener.onVoiceVolume(volume));
                    sinceVolume = 0;
                    squares = 0;
                }
            }
            audioRecord.stop();
            writeHeader(out, config.rate, channels, samples * 2);
        } catch (IOException | RuntimeException e) {
            // Every failure here, a missing permission or microphone included, reaches the
            // listener only through onFileSaveFailed; IdealRecorder reports recording failures
            // through onRecordError with an error code, which this stub never calls.
            error = e.getMessage() == null ? e.toString() : e.getMessage();
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
            take.set(false);
        }
        if (started) {
            main.post(listener::onStopRecording);
        }
        String failure = error;
        main.post(() -> {
            if (failure == null) {
                listener.onFileSaveSuccess(path);
            } else {
                listener.onFileSaveFailed(failure);
            }
        });
    }

    /** The 44-byte header of a PCM WAV file with this many bytes of 16-bit samples. */
    private static void writeHeader(RandomAccessFile out, int rate, int channels, long dataSize) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataSize))
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataSize);
        out.seek(0);
        out.write(header.array());
    }

    /** What to record: the audio source, sample rate, channel mask and encoding. */
    public static class RecordConfig {
        final int source;
        final int rate;
        final int channel;
        final int format;

        public RecordConfig(int source, int rate, int channel, int format) {
            this.source = source;
            this.rate = rate;
            this.channel = channel;
            this.format = format;
        }
    }
}
