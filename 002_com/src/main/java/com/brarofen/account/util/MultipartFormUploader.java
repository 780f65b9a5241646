/*
 * Sends text fields and an optional file to a URL as one multipart POST and returns the response
 * body as text, or null on any failure. The two shorter overloads supply the part name "file" and
 * ten-second timeouts, then pass everything to the full version. That version adds the headers,
 * wraps each parameter as a UTF-8 text part and the file as a file part, and runs the request on a
 * client from HttpClientFactory. It then shuts that client's connection manager down before
 * returning.
 */
package com.brarofen.account.util;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import com.brarofen.account.http.HttpClientFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class MultipartFormUploader {

    private static final String DEFAULT_FILE_KEY = "file";
    
    /**
     * Ten seconds in milliseconds (10 * 1000 = 10000), used as both the socket and the connect
     * timeout by the shorter overloads.
     */
    private static final int DEFAULT_TIME_OUT = 10 * 1000;

    public static String upload(String url, Map<String, String> params, Map<String, String> heads, File file, String fileType) {

        return upload(url, params, heads, file, fileType, DEFAULT_FILE_KEY);
    }

    public static String upload(String url, Map<String, String> params, Map<String, String> heads, File file, String fileType,
            String fileKey) {
        
        return upload(url, params, heads, file, fileType, fileKey, DEFAULT_TIME_OUT, DEFAULT_TIME_OUT);
        
    }
    
    public static String upload(String url, Map<String, String> params, Map<String, String> heads, File file, String fileType,
            String fileKey, int socketTimeout, int connTimeout) {
        HttpPost post = new HttpPost(url);

        post.addHeader("Connection", "Keep-Alive");
        post.addHeader("Charset", "UTF-8");

        // Null boundary and charset leave both to the library, with browser-compatible part
        // headers.
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, null);

        // A null map adds no extra headers; the same holds for params below, which then add no
        // text parts.
        if (heads != null) {
            for (Map.Entry<String, String> entry : heads.entrySet()) {
                post.addHeader(entry.getKey(), entry.getValue());
            }
        }

        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipartEntity.addPart(entry.getKey(), new StringBody(entry.getValue(), "text/plain", Charset.forName("UTF-8")));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // On an encoding failure the request is never sent.
                return null;
            }
        }

        // With a null file only the text parts are sent, and fileType and fileKey go unused.
        if (file != null) {
            FileBody fileBody = new FileBody(file, fileType);
            multipartEntity.addPart(fileKey, fileBody);
        }

        post.setEntity(multipartEntity);
        
        HttpClient httpClient =  HttpClientFactory.newInstance(socketTimeout, connTimeout);
        try {
            HttpResponse httpResponse = httpClient.execute(post);
            // Only status 200 counts as success; any other code throws, the outer catch swallows
            // it, and the caller gets null.
            if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = httpResponse.getEntity();
                if (entity == null) {
                    return null;
                }
                // Read the contents of an entity and return it as a String.
                InputStream content = entity.getContent();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(content, "utf-8"));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Every line, the last included, gets a trailing "\n", so CR LF endings in
                        // the body come back as LF.
                        sb.append(line).append("\n");
                    }
                    return sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the stream whether or not reading succeeded; a read failure falls
                    // through to the null at the end.
                    content.close();
                }
            } else {
                throw new IOException("upload image got error response code");
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            
            
        }finally {

            // Runs on every path, so the connection manager is always shut down and cannot be used
            // for a later call.
            httpClient.getConnectionManager().closeExpiredConnections();
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

}
