// Stand-in for the SharePoint upload endpoint.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

public class UploadServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/upload", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
			String boundary = "\r\n" + body.substring(0, body.indexOf("\r\n"));
			int start = body.indexOf("\r\n\r\n") + 4;
			String name = body.replaceFirst("(?s).*?filename=\"([^\"]*)\".*", "$1");
			byte[] data = body.substring(start, body.indexOf(boundary)).getBytes(ISO_8859_1);
			Files.write(Files.createDirectories(Path.of("uploads")).resolve(name), data);
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(("Saved " + name + ", " + data.length + " bytes").getBytes());
			exchange.close();
		});
		server.start();
	}
}
