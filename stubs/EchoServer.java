// A stand-in for the server that a request goes to: it answers each request with what was sent.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class EchoServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String echo = exchange.getRequestMethod()
					+ "\nContent-Type: " + exchange.getRequestHeaders().getFirst("Content-Type")
					+ "\nUser-Agent: " + exchange.getRequestHeaders().getFirst("User-Agent") + "\n"
					+ new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			byte[] bytes = echo.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}
}
