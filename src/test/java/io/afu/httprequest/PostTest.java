/*
 * Posts name and city parameters to an in-process HTTP server. The server records the
 * Content-Type, User-Agent and body of the last request and echoes the body back. The tests then
 * check what was sent in each mode.
 */
package io.afu.httprequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PostTest {

	private static HttpServer server;
	private static String url;
	private static String contentType;
	private static String userAgent;
	private static String body;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port. The actual port is read after start to build
		// url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
			// The \A delimiter makes next() return the whole body as one token.
			body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	private static Post post(String to) {
		Post post = Post.getInstance();
		post.setUrl(to);
		post.addParam("name", "afu");
		post.addParam("city", "上海");
		return post;
	}

	@Test
	public void postsJson() {
		Post post = post(url);
		String result = post.useJsonToSend().doPost();
		assertEquals("{\"name\":\"afu\",\"city\":\"上海\"}", body);
		assertEquals("application/json;charset=UTF-8", contentType);
		// Compares the User-Agent held by the request with the one that reached the server.
		assertEquals(post.getHeaders().get("User-Agent"), userAgent);
		assertEquals(body, result);
	}

	@Test
	public void postsJsonWhenNoBodyTypeIsChosen() {
		post(url).doPost();
		assertEquals("{\"name\":\"afu\",\"city\":\"上海\"}", body);
		assertEquals("application/json;charset=UTF-8", contentType);
	}

	@Test
	public void postsFormDataWithCallersUserAgent() {
		Post post = post(url);
		post.addHeader("user-agent", "tester");
		// The null-valued note is expected to be left out of the form body, as the next assertion
		// shows.
		post.addParam("note", null);
		String result = post.userFormData().doPost();
		// 上海 is sent as its UTF-8 bytes, percent-encoded at three bytes per character.
		assertEquals("name=afu&city=%E4%B8%8A%E6%B5%B7", body);
		assertEquals("application/x-www-form-urlencoded; charset=UTF-8", contentType);
		assertEquals("tester", userAgent);
		assertEquals(body, result);
	}

	@Test
	public void returnsNullWhenNothingListens() throws Exception {
		// Binding to port 0 and then closing the socket leaves a port with no listener, so doPost
		// is expected to return null rather than throw.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		assertNull(post("http://127.0.0.1:" + port + "/").doPost());
	}
}
