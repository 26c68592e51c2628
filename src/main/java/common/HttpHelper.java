/*
 * Static HTTP helpers: fetchHtml does a GET, and the post methods send form or raw POST bodies and
 * return the reply as a string. When AppConfig.networkType is 2, fetchHtml and postFormWithProxy
 * send the request through a fixed proxy host instead of straight to the server. Network failures
 * mostly come back as an empty string or a fixed failure message rather than an exception, so
 * callers must check the text. postFormWithProxy also adds to AppConfig.trafficBytes. Most
 * timeouts are 10 seconds; fetchHtml and postForm use shorter connect timeouts.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求处理工具类
 */
public class HttpHelper {

	/**
	 * 获取网页的HTML内容
	 * 
	 * @param url
	 *            网页地址
	 * @return
	 */
	public static String fetchHtml(String url) {
		// Returns an empty string on any exception, so an empty page and a failed request look the
		// same.
		String html = "";
		try {
			URL URL = new URL(url);
			AppLogger.log(1, "downloadhtml.getHtml", "getHtml , url : " + URL);
			HttpURLConnection connection = null;
			// On network type 2 the request goes to a fixed proxy host with the original path and
			// query from getFile, while the real host and any explicit port travel in the
			// X-Online-Host header.
			if (AppConfig.networkType == 2) {
				String conroyHost = URL.getPort() == -1 ? URL.getHost() : URL.getHost() + ":" + URL.getPort();
				String requestUrl = "http://10.0.0.172" + URL.getFile();
				URL url2 = new URL(requestUrl);
				connection = (HttpURLConnection) url2.openConnection();
				connection.setRequestProperty("X-Online-Host", conroyHost);
			} else {
				connection = (HttpURLConnection) URL.openConnection();
			}
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			InputStream inputStream = connection.getInputStream();
			byte[] data = readStream(inputStream);
			// The body is decoded as UTF-8 whatever charset the server declares.
			html = new String(data, "utf-8");// 网页编码
			AppLogger.log(1, "downloadhtml.getHtml", "getHtml , html : " + html);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return html;
	}

	/**
	 * 读取输入流的全部内容
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		// Reads 1024-byte chunks until end of stream and then closes the stream itself, so callers
		// must not reuse it.
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		inputStream.close();
		return bos.toByteArray();
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param path
	 *            请求路径
	 * @param params
	 *            提交参数
	 * @return 响应文本
	 * */
	public static String postForm(String path, List params) {
		// Only a 3-second connect timeout is set and no read timeout. Encoding, protocol and I/O
		// errors are printed and leave the result empty; other exceptions propagate after the
		// finally block shuts the client's connections down.
		HttpPost httppost = new HttpPost(path);
		String result = "";
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpClient client = null;
		try {
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			httppost.setEntity(entity);
			HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
			client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(httppost);
			HttpEntity resultEntity = response.getEntity();
			InputStream is = resultEntity.getContent(); // 获取一个输入流。
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);

			int currbyte = -1;
			// The body is copied one byte at a time and decoded as UTF-8 only once it is complete,
			// so multi-byte characters are never split.
			while ((currbyte = bis.read()) != -1) {
				baf.append(currbyte);
			}
			result = EncodingUtils.getString(baf.toByteArray(), "utf-8");
			bis.close();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		return result;
	}

	/**
	 * 发送HTTP请求（POST方式）
	 * 
	 * @param path
	 *            请求路径
	 * @param pairs
	 *            提交参数
	 * @return 响应文本
	 * */
	public static String postFormWithProxy(String path, List pairs) {
		String xmlStr = "";
		HttpClient httpClient = null;
		try {
			// 提交参数
			URL url = new URL(path);
			String host = url.getHost();
			String subpath = url.getFile();
			HttpResponse httpResponse;
			// Proxy route: the request line carries only the path and query, the target host gets
			// port 80 when the URL has none, and the form body is attached even when the list is
			// empty.
			if (AppConfig.networkType == 2) {
				HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
				HttpHost target = new HttpHost(host, url.getPort() == -1 ? 80 : url.getPort(), "http");
				HttpPost httpPost = new HttpPost(subpath);
				HttpEntity httpEntity = new UrlEncodedFormEntity(pairs, "UTF-8");
				httpPost.setEntity(httpEntity);
				httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 10 * 1000);
				httpClient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 10 * 1000);
				httpClient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(target, httpPost);
			} else {
				HttpPost httpPost = new HttpPost(path);
				// Direct route: the body is attached only for a non-empty list, so a null or empty
				// list sends a POST with no entity.
				if (pairs != null && pairs.size() > 0) {
					HttpEntity encentity = new UrlEncodedFormEntity(pairs,
							"UTF-8");
					httpPost.setEntity(encentity);
				}
				httpPost.addHeader("Content-Type",
						"application/x-www-form-urlencoded; charset=\"UTF-8\"");
				httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 10 * 1000);
				httpClient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 10 * 1000);
				httpResponse = httpClient.execute(httpPost);
			}
			StringBuilder builder = new StringBuilder();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(httpResponse.getEntity().getContent()));
			// readLine drops the line breaks, so a multi-line reply comes back joined into one
			// line.
			for (String s = bufferedReader.readLine(); s != null; s = bufferedReader
					.readLine()) {
				builder.append(s);
			}
			xmlStr = builder.toString();
			bufferedReader.close();

			// Counts the byte length in the platform default encoding plus 100; a 500-byte reply
			// adds 600.
			byte[] b = xmlStr.getBytes();
			AppConfig.trafficBytes += b.length + 100;
			return xmlStr;
		} catch (Exception e) {
			AppLogger.log(1, "", "downloadhtml\u5931\u8d25\uff1a" + e.toString());
			try {
				// Failures return a fixed message instead of the empty string, and the finally
				// block still shuts the client down before the value reaches the caller.
				xmlStr = "\u8bfb\u53d6\u5931\u8d25";
				return xmlStr;
			} catch (Exception e2) {
				return xmlStr;
			}
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * 发送HTTP请求（POST方式，支持GZIP）
	 * 
	 * @param path
	 *            请求路径
	 * @param pairs
	 *            提交参数
	 * @return 响应文本
	 * */
	public static String postFormGzip(String path, List pairs) {
		String xmlStr = "";
		try {
			HttpPost httpPost = new HttpPost(path);
			if (pairs != null && pairs.size() > 0) {
				HttpEntity entity = new UrlEncodedFormEntity(pairs, "UTF-8");
				httpPost.setEntity(entity);
			}
			// Asks for gzip but leaves detection to readGzipResponse, which also handles an
			// uncompressed reply; the form body is encoded as UTF-8.
			httpPost.addHeader("Accept-Encoding", "gzip");
			httpPost.addHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=\"gb2312\"");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 10 * 1000);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 10 * 1000);
			HttpResponse response = httpClient.execute(httpPost);
			String str = readGzipResponse(response);

			return str;
		} catch (Exception e) {
			AppLogger.log(1, "", "downloadhtml\u5931\u8d25\uff1a" + e.toString());
			try {
				xmlStr = "\u8bfb\u53d6\u5931\u8d25";
				return xmlStr;
			} catch (Exception e2) {
				return xmlStr;
			}
		}
	}

	private static String readGzipResponse(HttpResponse response) {
		String strFromStream = null;
		try {
			InputStream inStream = response.getEntity().getContent();
			BufferedInputStream buffer = new BufferedInputStream(inStream);
			// Peeks at the first two bytes with mark and reset, so the chosen stream still starts
			// at byte 0. Only the gzip magic bytes 0x1f 0x8b select GZIPInputStream; an empty body
			// or any other start is read as plain text.
			buffer.mark(2);
			byte[] buf = new byte[2];
			int substreamLen = buffer.read(buf);
			buffer.reset();
			int head = bytesToShort(buf);
			InputStream in = null;
			if (substreamLen == -1 || head != 0x1f8b) {
				in = buffer;
				System.out.println("\u672a\u4f7f\u7528 GZIP ");
			} else {
				in = new GZIPInputStream(buffer);
				System.out.println("\u4f7f\u7528 GZIP ");
			}

			System.out.println(" GZIP 1");
			// Compressed or not, the text is decoded as UTF-8 in 100-character chunks.
			InputStreamReader isr = new InputStreamReader(in, "utf-8");
			char[] buffer2 = new char[100];
			System.out.println(" GZIP 2");
			StringBuffer sb = new StringBuffer();
			int i;
			while ((i = isr.read(buffer2)) > 0) {
				sb.append(buffer2, 0, i);
			}
			System.out.println(" GZIP 3");
			strFromStream = sb.toString();
			buffer.close();
			isr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppLogger.log(1, "", "\u6570\u636e\u5927\u5c0f load_web_gzip ."
				+ strFromStream.getBytes().length);

		return strFromStream;
	}

	/**
	 * 数据前两个字节以16进制显示，判断数据是否使用了GZIP压缩
	 */
	private static int bytesToShort(byte[] bytes) {
		// Big-endian: the first byte is shifted into the high half and the second is masked to 0
		// to 255 and placed low, so 0x1f and 0x8b give 0x1f8b.
		return (int) ((bytes[0] << 8) | bytes[1] & 0xff);
	}

	public static String postWithSession(String url, String aid, String js) {
		// Sends a single aid field with the session id as a JSESSIONID cookie. A 200 reply returns
		// the body, any other status returns Error Response followed by the status line, and an
		// exception returns a fixed message.
		String result = "";

		HttpPost httppost = new HttpPost(url);

		List params = new ArrayList();
		params.add(new BasicNameValuePair("aid", aid));
		try {
			((HttpEntityEnclosingRequestBase) httppost)
					.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			((HttpEntityEnclosingRequestBase) httppost).setHeader("Cookie",
					"JSESSIONID=" + js);
			HttpResponse httpRes = new DefaultHttpClient().execute(httppost);
			if (httpRes.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpRes.getEntity());
			} else {
				result = "Error Response" + httpRes.getStatusLine().toString();
			}
		} catch (Exception e) {
			System.out.println("error occurs");
			result = "\u9519\u8bef";
		}
		return result;
	}

	/**
	 * 发送HTTP请求
	 * 
	 * @param path
	 *            请求路径
	 * @param params
	 *            提交参数
	 * @return String
	 * */
	public static String postAndReadLines(String path, String params) {
		// Starts as a fixed failure message, which is what comes back if reading the body fails
		// after the request succeeded.
		String result = "\u6570\u636e\u6d41\u5904\u7406\u5931\u8d25!";
		InputStream is;
		HttpResponse response;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost postMethod = new HttpPost(path);
			// The params string is sent as given, so the caller must form-encode it; a null string
			// sends no body.
			if (params != null) {
				StringEntity paramsEntity = new StringEntity(params, "utf-8");
				paramsEntity.setContentType("application/x-www-form-urlencoded");
				postMethod.setEntity(paramsEntity);
			}
			response = client.execute(postMethod);
			HttpEntity resultEntity = response.getEntity();
			is = resultEntity.getContent();
		} catch (Exception e2) {
			// A failed request returns a fixed prefix followed by the exception text.
			return "\u8fde\u63a5\u5931\u8d25!" + e2.toString();
		}

		try {
			BufferedReader bis = new BufferedReader(new InputStreamReader(is,
					"utf-8"));
			String currline = "";
			StringBuilder sb = new StringBuilder();
			while ((currline = bis.readLine()) != null) {
				// Unlike postFormWithProxy, each line keeps a trailing newline, the last one
				// included.
				sb.append(currline + "\n");
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	protected static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		boolean isConnected = false;
		// True only for an active network that is connected; roaming gives the same answer as not
		// roaming.
		if (networkinfo == null || !networkinfo.isConnected()) {
			isConnected = false;
		} else {
			if (networkinfo.isRoaming()) {
				isConnected = true;
			} else {
				isConnected = true;
			}
		}
		return isConnected;
	}

}
