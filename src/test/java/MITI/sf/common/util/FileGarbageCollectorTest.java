/*
 * Checks that a FileGarbageCollector thread with a one-minute age limit deletes files and empty
 * folders last modified an hour ago, including a file in a subfolder. It must keep a new file and
 * end after sstop.
 */
package MITI.sf.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileGarbageCollectorTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void deletesOldFilesKeepsNewOnesAndStops() throws Exception
	{
		long hourAgo = System.currentTimeMillis() - 60 * 60 * 1000;
		File old = tmp.newFile("old.tmp");
		File fresh = tmp.newFile("fresh.tmp");
		File oldInSub = new File(tmp.newFolder("sub"), "old.tmp");
		oldInSub.createNewFile();
		File oldEmpty = tmp.newFolder("empty");
		old.setLastModified(hourAgo);
		oldInSub.setLastModified(hourAgo);
		oldEmpty.setLastModified(hourAgo);

		FileGarbageCollector gc = new FileGarbageCollector(tmp.getRoot(), 60 * 1000);
		gc.start();
		// Polls at most 50 times at 100 ms each, about five seconds, and stops early once all
		// three old entries are gone.
		for (int i = 0; i < 50 && (old.exists() || oldInSub.exists() || oldEmpty.exists()); i++)
		{
			Thread.sleep(100);
		}
		gc.sstop();
		gc.join(3000);

		assertFalse(old.exists());
		assertFalse(oldInSub.exists());
		assertFalse(oldEmpty.exists());
		assertTrue(fresh.exists());
		assertFalse(gc.isAlive());
	}
}
