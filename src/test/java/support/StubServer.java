package support;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs stubs/QuizServer.java once for the test JVM on a free loopback port and points the app's
 * server setting (system property kaoshi.server) at it.
 */
public final class StubServer {

	private StubServer() {
	}

	public static synchronized String start() throws Exception {
		String url = System.getProperty("kaoshi.server");
		if (url == null) {
			url = run("stubs/quizdata.txt", "target/stub-server.log");
			System.setProperty("kaoshi.server", url);
		}
		return url;
	}

	/** The main stand-in's request log. */
	public static String log() {
		try {
			return new String(java.nio.file.Files.readAllBytes(new File("target/stub-server.log").toPath()), "UTF-8");
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts another stand-in on a data file of its own; returns its address. */
	public static String run(String dataFile, String log) throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		final Process process = new ProcessBuilder(java, "stubs/QuizServer.java", "" + port, dataFile)
				.redirectErrorStream(true).redirectOutput(new File(log)).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end || !process.isAlive()) {
					throw new IllegalStateException("stub server did not start, see " + log);
				}
				Thread.sleep(100);
			}
		}
		return "http://127.0.0.1:" + port;
	}
}
