package com.alibaba.sdk.android.media.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Small working replacement for the media SDK's HttpUtils: a POST through HttpURLConnection. */
public final class HttpUtils {

	/** Returns the response, or null when the request fails. */
	public static NetworkResponse post(String url, Map<String, String> headers, MultipartBuilder.Body body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", body.contentType);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.content);
			}
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; ) text.write(buffer, 0, n);
				in.close();
			}
			return new NetworkResponse(status, text.toString("UTF-8"));
		} catch (IOException e) {
			return null;
		}
	}
}
