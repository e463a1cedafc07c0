package com.alibaba.sdk.android.media.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Small working replacement for the media SDK's MultipartBuilder: a multipart/form-data body of files. */
public class MultipartBuilder {

	private final Map<String, File> parts = new LinkedHashMap<String, File>();

	public MultipartBuilder addPart(String name, File file) {
		parts.put(name, file);
		return this;
	}

	/** boundary: the parts' boundary, or null for a new one. */
	public Body build(String boundary) throws IOException {
		if (boundary == null) boundary = UUID.randomUUID().toString();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, File> part : parts.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
					+ "\"; filename=\"" + part.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			out.write(Files.readAllBytes(part.getValue().toPath()));
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return new Body("multipart/form-data; boundary=" + boundary, out.toByteArray());
	}

	public static class Body {

		public final String contentType;
		public final byte[] content;

		Body(String contentType, byte[] content) {
			this.contentType = contentType;
			this.content = content;
		}
	}
}
