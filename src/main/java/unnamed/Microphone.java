/*
 * Owns one AudioRecord at 8000 Hz, mono, 16-bit PCM, created on the first start and reused by
 * later starts. start launches a reader thread that loops while the volatile running flag holds,
 * converts each filled buffer to a level and passes it to BlowDetector.onLevel on that thread.
 * stop clears the flag, waits for the thread and only then stops recording. Both methods are
 * synchronized and ignore a repeated call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone on a thread of its own and hands each buffer's level, in dBFS, to the
 * blow detector.
 */
public class Microphone {

	private static final int SAMPLE_RATE = 8000;

	public AudioRecord audioRecord;

	private final BlowDetector detector;

	private volatile boolean running;

	private Thread thread;

	Microphone(BlowDetector detector) {
		this.detector = detector;
	}

	public static boolean isAvailable(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
	}

	public synchronized void start() {
		if (running) {
			return;
		}
		if (audioRecord == null) {
			// The buffer is never below 2048 bytes, even when the device minimum is smaller.
			int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		}
		audioRecord.startRecording();
		running = true;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				short[] buffer = new short[512];
				while (running) {
					int read = audioRecord.read(buffer, 0, buffer.length);
					// Zero or negative reads are skipped, so level is never called with a count of
					// zero.
					if (read > 0) {
						detector.onLevel(level(buffer, read));
					}
				}
			}
		}, BlowDetector.TAG);
		thread.start();
	}

	public synchronized void stop() {
		if (!running) {
			return;
		}
		running = false;
		try {
			// Joining before audioRecord.stop means the reader never reads from a stopped
			// recorder; an interrupt ends the wait early and the interrupt flag is set again.
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		audioRecord.stop();
	}

	/**
	 * The root mean square of the samples against full scale, in dB: 0 at full scale, minus
	 * infinity for silence.
	 */
	static double level(short[] samples, int count) {
		double sum = 0;
		for (int i = 0; i < count; i++) {
			sum += (double) samples[i] * samples[i];
		}
		// Example: 512 samples all equal to 3277 give an RMS of 3277, 3277 / 32768 is about 0.1,
		// and 20 times log10 of that is about -20 dBFS.
		return 20 * Math.log10(Math.sqrt(sum / count) / 32768);
	}
}
