/*
 * Sends one file to a URL as a multipart HTTP POST and turns the server's reply into a Response
 * holding the status code, the body and an error flag. A 200 status counts as success; any other
 * status is an error, with the status put before the message. Protocol or I/O failures return
 * null, and the caller's stream is closed whenever it is non-null.
 */
package com.tortaza.sharepoint.documents;

import com.tortaza.sharepoint.dao.Response;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

public class UploadClient {

	public static Response upload(String uploadURL, InputStream fileInputStream, String fileName) {

		Response res = new Response();
		
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());

			HttpPost httppost = new HttpPost(uploadURL);
			
			MultipartEntity entity = new MultipartEntity();
	        // The stream is read only when execute sends the request, so it must stay open until
	        // then.
	        entity.addPart("file", new InputStreamBody(fileInputStream, fileName));
	        
	        httppost.setEntity(entity);

			// Making server call
			HttpResponse response = httpclient.execute(httppost);
			int responseStatus = response.getStatusLine().getStatusCode();

			HttpEntity r_entity = response.getEntity();		
			// The body is decoded as UTF-8 only when the response declares no charset.
			String responseString = EntityUtils.toString(r_entity, "UTF-8");
			
			System.out.println("[" + responseStatus + "] "+ responseString);
			
			res.setResponseCode( Integer.toString(responseStatus));
			
			
			// Server response
			if (responseStatus == 200) {
				res.setResponseMessage(responseString);
				res.setHasError(false);
			} else {
				// For example, status 404 with body "x" gives the message "[404] x".
				res.setResponseMessage("[" + responseStatus + "] " + responseString);
				res.setHasError(true);
			}

		} catch (ClientProtocolException e) { 
			System.err.println("Unable to make connection");
			e.printStackTrace();
			// ClientProtocolException is a subclass of IOException, so it must be caught first;
			// callers get null and must check for it.
			return null;
		} catch (IOException e) {
			System.err.println("Unable to read file");
			e.printStackTrace();
			return null;
		} finally {
			// A failure to close is ignored, so it cannot replace the result already built.
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		
		return res;
	}
	

}
