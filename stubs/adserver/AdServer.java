/*
 * Stand-in for the ad server at www.adserver.example, which no machine here reaches. It is not that
 * service: it holds a few ads of its own and answers the app's requests on loopback. The app reaches
 * it unchanged through the JVM's http.proxyHost and http.proxyPort, which useAsProxy sets.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class AdServer {
	static final String HOST = "http://www.adserver.example";
	static final String ACU_LINK = HOST + "/links/acu.aspx";
	// Each ad is a source and a link; an image ad's source is a PNG served here, a text ad's its text.
	private static final String[][] ADS = {
			{ HOST + "/images/0.png", "http://shop.example/offer" },
			{ HOST + "/images/1.png", "http://games.example/play" },
			{ HOST + "/images/2.png", "http://music.example/listen" },
			{ "Read the news at news.example", "http://news.example/" } };
	private static final Color[] COLORS = { Color.RED, Color.BLUE, Color.GREEN };

	/** What getads.aspx gives as the ads' duration in seconds and as acuCounter. */
	public volatile int duration = 30, acuCounter = 2;
	/** What bgads.aspx answers. */
	public volatile String bgAdsTime = "300";
	public final AtomicInteger acuHits = new AtomicInteger();
	private int next;
	private final HttpServer server;

	public AdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/android/getads.aspx", e -> answer(e, record()));
		server.createContext("/links/bgads.aspx", e -> answer(e, bgAdsTime));
		server.createContext("/links/acu.aspx", e -> answer(e, "hits " + acuHits.incrementAndGet()));
		server.createContext("/images/", this::image);
		server.start();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	/** The next two ads as upper source#link#lower source#link#duration#acuCounter#acuLink. */
	private synchronized String record() {
		String[] upper = ADS[next++ % ADS.length], lower = ADS[next++ % ADS.length];
		return String.join("#", upper[0], upper[1], lower[0], lower[1], String.valueOf(duration),
				String.valueOf(acuCounter), ACU_LINK);
	}

	private void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
		BufferedImage image = new BufferedImage(300, 50, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(COLORS[Integer.parseInt(name) % COLORS.length]);
		graphics.fillRect(0, 0, 300, 50);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, png.toByteArray());
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		send(exchange, text.getBytes("UTF-8"));
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
