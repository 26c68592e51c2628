/*
 * Robolectric tests of the common helpers: AES reply pieces, crash-handler chaining, the question
 * cache, neighbour-id collection, server probing and the database busy flag.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonCoreTest {

	@Test
	public void replyPiecesDecryptAsTheLoadersSplitThem() {
		String reply = AesHelper.encrypt("101□题一■") + "□■◇◆" + AesHelper.encrypt("102□题二■") + "□■◇◆";
		String plain = "";
		// split drops the empty piece after the last marker, so two pieces are decrypted, each
		// with its "◇◆" put back.
		for (String piece : reply.trim().split("◇◆")) {
			plain += AesHelper.decrypt(piece + "◇◆");
		}
		assertEquals("101□题一■102□题二■", plain);
		assertEquals("", AesHelper.decrypt("□■◇◆"));
	}

	@Test
	public void aSecondStartKeepsTheHandlerThatWasThereBefore() throws Exception {
		support.StubServer.start();
		final List<Throwable> seen = new ArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> seen.add(ex));
		Context app = RuntimeEnvironment.getApplication();
		CrashHandler.getInstance().init(app);
		// The second init finds CrashHandler installed and keeps the recording handler as
		// defaultHandler; pointing it at itself would recurse without end, so one recorded
		// exception proves the chain.
		CrashHandler.getInstance().init(app);
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("x"));
		// Restored before asserting, so a failed assertion does not leave the recorder installed.
		Thread.setDefaultUncaughtExceptionHandler(before);
		assertEquals(1, seen.size());
	}

	@Test
	public void questionCacheKeepsRecordsLongerThanTen() {
		Context context = RuntimeEnvironment.getApplication();
		AppLogger.saveHtml("101", "101□一道单选题的题干□解析", " xzt_sj ", context);
		// The same id again: delete-then-insert replaces the first text, and the padded table name
		// still works in the concatenated SQL.
		AppLogger.saveHtml("101", "101□改过的单选题题干□解析", " xzt_sj ", context);
		AppLogger.saveHtml("102", "102□短", " xzt_sj ", context);
		assertEquals("101□改过的单选题题干□解析", AppLogger.loadHtml("101", " xzt_sj ", context));
		// "102□短" has 5 characters, at most 10, so it reads back as empty, like the never-saved
		// 103.
		assertEquals("", AppLogger.loadHtml("102", " xzt_sj ", context));
		assertEquals("", AppLogger.loadHtml("103", " xzt_sj ", context));
		assertEquals(0, AppConfig.databaseBusy);
	}

	@Test
	public void neighbourIdsAreTheUnloadedOnesAroundTheIndexAndWrap() {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("timu_id", "" + (100 + i));
			item.put("html", i == 3 || i == 7 ? "loaded" : "");
			list.add(item);
		}
		// Back 104, 103 (loaded), 102; forward 105, 106, 107 (loaded).
		assertEquals("104|102|105|106|", AppLogger.collectMissingIds(4, 3, list));
		// 8 + 3 exceeds 10, so ids 100 and 101 come after 109.
		assertEquals("108|106|109|100|101|", AppLogger.collectMissingIds(8, 3, list));
	}

	@Test
	public void serverProbesPickTheFirstServerThatAnswers() throws Exception {
		String stub = support.StubServer.start() + "/android/kaoshi/";
		String dead = "http://127.0.0.1:9/android/kaoshi/";
		AppConfig.primaryUrl = dead;
		AppConfig.backupUrl1 = dead;
		AppConfig.backupUrl2 = stub;
		AppConfig.backupUrl3 = dead;
		AppConfig.backupUrl4 = dead;
		AppConfig.serverBaseUrl = dead;
		AppConfig.loadDefaults();
		ErrorReporter.initNetwork();
		// Up to 100 waits of 100 ms until slots 1 to 4 are all nonzero; the product stays zero
		// while any slot is.
		for (int i = 0; i < 100 && AppConfig.latencies[1] * AppConfig.latencies[2] * AppConfig.latencies[3]
				* AppConfig.latencies[4] == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(stub, AppConfig.serverBaseUrl);
		assertEquals(1, AppConfig.pageIndex);
		// Slot 1 must record 10000 and slot 3 less; only backupUrl2 points at the stub.
		assertEquals(10000, AppConfig.latencies[1]);
		assertTrue(AppConfig.latencies[3] < 10000);
	}

	@Test
	public void databaseGuardWaitsForTheOtherUser() throws Exception {
		AppConfig.databaseBusy = 1;
		Thread other = new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				AppConfig.databaseBusy = 0;
			}
		};
		long start = System.currentTimeMillis();
		other.start();
		AppLogger.prepareDatabase();
		// prepareDatabase must have polled through the 300 ms before claiming the flag, which is
		// then cleared for later tests.
		assertTrue(System.currentTimeMillis() - start >= 300);
		assertEquals(1, AppConfig.databaseBusy);
		AppConfig.databaseBusy = 0;
	}
}
