package MITI.sf.common.util;

import java.io.File;

/**
 * This class inspect files in the temporary directory and deletes
 * off all files with "lastModified" property older than the
 * configured time to live.
 */
public class FileGarbageCollector extends Thread {

	public static final long SLEEP_TIME_INTERVAL = 1000;
	/**
	 * Between scans the thread sleeps SLEEP_TIME times SLEEP_TIME_INTERVAL: 900 × 1000 ms = 900 s,
	 * or 15 minutes. It checks imvContinue each second.
	 */
	public static final long SLEEP_TIME = SLEEP_TIME_INTERVAL - 100;
	/**
	 * 24 hours in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	public static final long TIME_TO_LIVE = 24 * 60 * 60 * 1000;

	protected boolean imvContinue;

	protected File imvHomeDir;

	protected long imvTimeToLive;



	public FileGarbageCollector(File f, long timeToLive) {
		imvHomeDir = f;
		imvTimeToLive = timeToLive;
	}



	public void run() {
		try {
			while (imvContinue)  {

				synchronized (this) {
					// Only entries below imvHomeDir are cleaned; the home directory itself is
					// never deleted.
					File[] files = imvHomeDir.listFiles();
					for (int i = 0; files != null && i < files.length; i++) {
						doCleanUp(files[i]);
					}
				}
				// sleep in short steps so that sstop() takes effect quickly
				for (int i = 0; imvContinue && i < SLEEP_TIME; i++) {
					sleep(SLEEP_TIME_INTERVAL);
				}

			}
		} catch (InterruptedException e) {
		}
	}

	public void start() {
		// Must be set before super.start(), or run would see false and exit at once.
		imvContinue = true;
		// As a daemon, the thread never keeps the JVM alive.
		setDaemon(true);
		super.start();
	}

	public void sstop() {
		imvContinue = false;
	}

	protected void doCleanUp(File f) {

		if (f == null) {
			return;
		}

		if (f.isFile()) {
			// A file whose delete fails stays in place and is tried again on the next scan.
			if (System.currentTimeMillis() - f.lastModified() > imvTimeToLive) {
				f.delete();
			}
		} else if (f.isDirectory()) {
			File[] files = f.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				doCleanUp(files[i]);
			}
			// Listed again after the cleanup, so a directory is removed only when it is now empty
			// and is itself older than the time to live.
			File[] remaining = f.listFiles();
			if (remaining != null && remaining.length == 0 && System.currentTimeMillis() - f.lastModified() > imvTimeToLive) {
				f.delete();
			}
		}
	}
}
