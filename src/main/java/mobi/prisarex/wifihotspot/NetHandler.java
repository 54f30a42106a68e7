/*
 * Downloads a URL's whole body into a byte array over HttpURLConnection, reading 4096 bytes at a
 * time, and returns it as text or as a decoded bitmap. The connection is disconnected whether
 * reading succeeds or fails. Any exception is printed and turned into null, so callers must check
 * for null.
 */
package mobi.prisarex.wifihotspot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches the ad server's answers. Each method returns null when the request fails. */
public class NetHandler {

	public String getDataFrmUrl(String url) {
		byte[] body = get(url);
		// new String(byte[]) decodes with the platform's default charset.
		return body == null ? null : new String(body);
	}

	public Bitmap getImageFromUrl(String url) {
		byte[] body = get(url);
		// decodeByteArray also gives null when the bytes are not an image it can decode.
		return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
	}

	private byte[] get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				in.close();
				return out.toByteArray();
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
