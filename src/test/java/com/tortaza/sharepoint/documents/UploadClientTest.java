/*
 * Runs UploadClient.upload against an in-process JDK HttpServer whose /upload handler echoes the
 * request body back, so the returned message shows exactly what the client sent. A fresh server
 * starts before each test, and each test stops it.
 */
package com.tortaza.sharepoint.documents;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.tortaza.sharepoint.dao.Response;
import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import org.junit.*;

public class UploadClientTest {

	private HttpServer server;

	@Before
	public void start() throws Exception {
		// Port 0 makes the OS pick a free port, which upload() reads back from the server address.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/upload", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getRequestBody().transferTo(exchange.getResponseBody());
			exchange.close();
		});
		server.start();
	}

	private Response upload(String path) {
		return UploadClient.upload("http://localhost:" + server.getAddress().getPort() + path, new ByteArrayInputStream("hello".getBytes()), "notes.txt");
	}

	@Test
	public void uploadsAsPartFile() {
		Response res = upload("/upload");
		assertEquals("200", res.getResponseCode());
		assertFalse(res.isHasError());
		// (?s) lets the dot span CRLFs; the payload "hello" must follow the part headers' blank
		// line and precede the next boundary.
		assertTrue(res.getResponseMessage().matches("(?s).*name=\"file\"; filename=\"notes.txt\".*\r\n\r\nhello\r\n--.*"));
		server.stop(0);
	}

	@Test
	public void reportsFailures() {
		// No context is registered for /nowhere, so the server answers 404.
		Response res = upload("/nowhere");
		assertEquals("404", res.getResponseCode());
		assertTrue(res.getResponseMessage().startsWith("[404] "));
		assertTrue(res.isHasError());
		server.stop(0);
		// Once the server is stopped the connection fails, and the client must then return null.
		assertNull(upload("/upload"));
	}
}
