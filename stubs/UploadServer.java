// Stand-in for the SharePoint upload endpoint: saves each upload in uploads/.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

public class UploadServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/upload", exchange -> {
			String boundary = exchange.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=([^;]*).*", "\r\n--$1");
			String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
			int start = body.indexOf("\r\n\r\n") + 4;
			String name = body.substring(0, start).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
			byte[] data = body.substring(start, body.indexOf(boundary)).getBytes(ISO_8859_1);
			Files.write(Files.createDirectories(Path.of("uploads")).resolve(name), data);
			byte[] reply = ("Saved " + name + ", " + data.length + " bytes").getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
	}
}
