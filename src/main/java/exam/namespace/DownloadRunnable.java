/*
 * Background task that downloads the file at the updater's apkUrl into a fixed path on external
 * storage and reports progress through the updater's handler. It reads in 1 KB chunks and sets
 * progressValue as a percentage when the content length is known. It sends message 1 after every
 * read and message 2 once the stream ends. The loop also stops, without message 2, as soon as the
 * updater's downloading flag is true. IO and URL errors are only printed, and the finally block
 * closes the file, the stream and the connection.
 */
package exam.namespace;

import common.AppConfig;
import common.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * APK下载任务线程
 */
class DownloadRunnable implements Runnable {

    final AppUpdater dialog;

    // ==================== 构造函数 ====================

    DownloadRunnable(AppUpdater instance) {
        dialog = instance;
    }

    // ==================== 下载逻辑 ====================

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(dialog.apkUrl);
            AppLogger.log(1, this.getClass().getMethods()[0].getName(), "下载_更新 " + dialog.apkUrl);

            // Network type 2 sends the request to a fixed proxy address, keeping only the path of
            // the URL and passing the real host in the X-Online-Host header; any query string is
            // not carried over.
            if (AppConfig.networkType == 2) {
                String originalHost = url.getHost();
                String proxyAddress = "http://10.0.0.172";
                URL proxyUrl = new URL(proxyAddress + url.getPath());
                conn = (HttpURLConnection) proxyUrl.openConnection();
                conn.setRequestProperty("X-Online-Host", originalHost);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.connect();
            // getContentLength returns -1 when the server sends no length, and progressValue is
            // then left unchanged.
            int length = conn.getContentLength();
            is = conn.getInputStream();

            // mkdir creates only this last directory, and its result is not checked; if creation
            // fails, opening the output file below throws and the catch prints it.
            File file = new File("/sdcard/updatekaoshi/");
            if (!file.exists()) {
                file.mkdir();
            }
            String apkFile = "/sdcard/updatekaoshi/Update.apk";
            File ApkFile = new File(apkFile);
            fos = new FileOutputStream(ApkFile);

            int count = 0;
            byte buf[] = new byte[1024];

            do {
                int numRead = is.read(buf);
                // read returns -1 at end of stream, so negative results are clamped to 0 to keep
                // count equal to the bytes received.
                count += Math.max(numRead, 0);
                if (length > 0) {
                    // Example: 51200 of 204800 bytes gives 0.25 * 100 = 25; the float division
                    // avoids integer truncation to 0.
                    dialog.progressValue = (int) (((float) count / length) * 100);
                }
                // 更新进度
                dialog.handler.sendEmptyMessage(1);
                // Message 1 has already been sent for this read, so the final read produces both a
                // progress message and the completion message 2.
                if (numRead <= 0) {
                    // 下载完成
                    dialog.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buf, 0, numRead);
            } while (!dialog.downloading);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
