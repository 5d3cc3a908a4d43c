/*
 * Sends one HTTP request with HttpURLConnection and turns the outcome into an SNSResponse holding
 * a status code and a text body. urlConnection sets timeouts and a JSON content type, writes the
 * JSON body only for POST, then reads the success or the error stream line by line. Each exit path
 * closes the reader and the stream and then disconnects. Checked failures become response codes,
 * while other throwables are rethrown after cleanup. RequestMethodType supplies the verb strings.
 */
package com.sdk.datasense.datasensesdk.connection;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

public class SNSConnetion {

    private static final String LOG_TAG = "PVConnetion";
    private Context context;

    private String contentType = "application/json; charset=utf-8";

    public SNSConnetion() {
    }

    public SNSConnetion(Context context){
        this.context = context;
    }

    public SNSResponse urlConnection(String url, String requestMethod, JSONObject postBody, boolean isTrust) {
        // 999 remains the code when an IOException comes before any status is read;
        // SNSResponse.isCode counts it as a failure because it is not below 400.
        int responseCode = 999;
        SNSResponse result;
        BufferedReader urlReader = null;
        InputStream responseStream = null;
        HttpURLConnection urlConnection = null;
        Log.d(LOG_TAG, "postBody = " + postBody);
        try {
            Log.d(LOG_TAG, "URL = " + url);
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            if (urlConnection != null) {
                // 20000 ms for connecting and for each read; going past either raises
                // SocketTimeoutException, which is handled below as 408.
                urlConnection.setReadTimeout(20000);
                urlConnection.setConnectTimeout(20000);
                urlConnection.setRequestMethod(requestMethod);
                urlConnection.setRequestProperty("Content-Type", this.contentType);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                // String.valueOf calls the enum's toString, so this matches the exact text "POST";
                // other methods send no body.
                if (requestMethod.equals(String.valueOf(RequestMethodType.POST))) {
                    urlConnection.setDoOutput(true);
                    PrintWriter pwrite = new PrintWriter(urlConnection.getOutputStream());
                    // For POST, postBody must be non-null here.
                    pwrite.print(postBody.toString());
                    pwrite.flush();
                    pwrite.close();
                }
                // getResponseCode blocks until the status line has arrived.
                responseCode = urlConnection.getResponseCode();
                String line = null;
                // For status 400 and above, the server's error body is read so it becomes the
                // response message; an answer with no body gives an empty message.
                responseStream = responseCode < 400 ? urlConnection.getInputStream() : urlConnection.getErrorStream();
                urlReader = new BufferedReader(new InputStreamReader(
                        responseStream != null ? responseStream : new ByteArrayInputStream(new byte[0])));
                StringBuilder body = new StringBuilder();
                while (true) {
                    line = urlReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine drops each line ending, and the trim below removes the last added
                    // "\n", e.g. "a\r\nb\r\n" becomes "a\nb".
                    body.append(line).append("\n");
                }
                result = new SNSResponse(responseCode, body.toString().trim());
            } else {
                result = new SNSResponse(-1, "SNSConnection Fail");
            }
            // Same cleanup as every catch branch below: reader first, then the raw stream, then
            // disconnect; errors here are only logged.
            try {
                if (urlReader != null) {
                    urlReader.close();
                }
                if (urlConnection != null) {
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    urlConnection.disconnect();
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Faild! e = " + ex.getMessage());
            }
        }  catch (SocketTimeoutException e) {
            result = new SNSResponse(408, "Time Out");
            try {
                if (urlReader != null) {
                    urlReader.close();
                }
                if (urlConnection != null) {
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    urlConnection.disconnect();
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Faild! e = " + ex.getMessage());
            }
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "FileNotFoundException! e = " + e.getMessage());
            result = new SNSResponse(responseCode, e.getMessage());
            try {
                if (urlReader != null) {
                    urlReader.close();
                }
                if (urlConnection != null) {
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    urlConnection.disconnect();
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Faild! e = " + ex.getMessage());
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "While doing Sending Request faild! e = " + e.getMessage());
            // The exception text becomes the message and can be null.
            result = new SNSResponse(responseCode, e.getMessage());
            try {
                if (urlReader != null) {
                    urlReader.close();
                }
                if (urlConnection != null) {
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    urlConnection.disconnect();
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Faild! e = " + ex.getMessage());
            }
        } catch (Throwable th) {
            try {
                if (urlReader != null) {
                    urlReader.close();
                }
                if (urlConnection != null) {
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    urlConnection.disconnect();
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "Faild! e = " + ex.getMessage());
            }
            throw th;
        }
        return result;

    }

    /**
     * Each constant's toString gives the verb that is passed to setRequestMethod and compared
     * against for POST.
     */
    public enum RequestMethodType {
        GET("GET"),
        POST("POST"),
        PUT("PUT"),
        DELETE("DELETE");
        private final String method;

        private RequestMethodType(String str) {
            this.method = str;
        }

        public String toString() {
            return this.method;
        }
    }
}
