/*
 * Sends JSON POST requests to a fixed base URL with Apache HttpClient and returns the response
 * body as text. getRequestForPost is the entry point. It takes this thread's client from
 * getDefaultHttpClient and passes it to webInvoke. webInvoke adds the headers from packageHttpHead
 * and the JSON body, and reads a 200 response through retrieveInputStream. Each thread keeps one
 * client in a ThreadLocal until clearDefaultHttpClient shuts it down on that same thread. Network
 * and IO failures propagate to the caller, and an empty result becomes StringNullException.
 */
package com.fennemex.app.http;

import android.util.Log;

import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringNullException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpRequestResponseManager {

    private static final String TAG = "HttpRequestResponseManager";

    /**
     * Holds one client per thread, created lazily and reused across calls on that thread. Other
     * threads never see it, so clearing affects only the calling thread.
     */
    private static ThreadLocal<DefaultHttpClient> threadLocal = new ThreadLocal<DefaultHttpClient>();

    /**
     * Any status other than 200 leaves webInvoke's result empty, so it surfaces here as
     * StringNullException, the same as an empty 200 body. Connection and protocol failures are
     * thrown unchanged from execute.
     */
    public static String getRequestForPost(String methodName, JSONObj jsonObject)
        					throws ClientProtocolException, NoHttpResponseException,
									ConnectException, ConnectTimeoutException, IOException,StringNullException {

        String receiveStr = null;

        // The timing brackets only webInvoke, so the logged figure covers connect, send and the
        // full body read. For example, a begin of 1000 and an end of 1350 logs 350ms.
        long beginTime = System.currentTimeMillis();
        receiveStr = webInvoke(methodName, jsonObject, "application/json", getDefaultHttpClient());
        long endTime = System.currentTimeMillis();

        LogUtil.i(new HttpRequestResponseManager(), methodName + " || Network connection time =>>" + (endTime - beginTime)+"ms");
        if(receiveStr==null||receiveStr.length()==0){
            throw new StringNullException("receive json is null!");
        }
        return receiveStr;
    }
    
    
    private static String webInvoke(String methodName,JSONObj jsonObject, String contentType,
									DefaultHttpClient httpClient)
            throws ClientProtocolException, NoHttpResponseException, ConnectException,
												   ConnectTimeoutException, IOException {

        // Starts as an empty string and is only ever replaced by retrieveInputStream's text, so
        // this method never returns null.
        String resultStr = "";
        // methodName is appended as is, with no encoding, so it must already be a valid path
        // segment.
        HttpPost httpPost = new HttpPost("http://mapi.tour.example/Api/"+methodName);

            //创建请求参数，设置请求头
			Map<String, String> headers = packageHttpHead(contentType);
            Set<String> setHead = headers.keySet();
            Iterator<String> iteratorHead = setHead.iterator();

            while (iteratorHead.hasNext()) {
                String headName = iteratorHead.next();
                String headValue = headers.get(headName);
                httpPost.setHeader(headName, headValue);
            }

            if (jsonObject!=null){
			    //设置请求实体
				StringEntity tmp = new StringEntity(jsonObject.toString(), "UTF-8");
                httpPost.setEntity(tmp);
			}

            //发送请求

			HttpResponse httpResponse = httpClient.execute(httpPost);

            if (httpResponse != null) {
				int statusCode = httpResponse.getStatusLine().getStatusCode();

                LogUtil.i(new HttpRequestResponseManager(), "statuscode = " + statusCode);

				// Only status 200 has its entity read. A 404 or 500, for example, just logs the
				// code and leaves the result empty.
				if (statusCode == 200) {
                    resultStr = retrieveInputStream(httpResponse.getEntity());
				}
			}
        httpPost.abort();

         return resultStr;
    }
    
    private static String retrieveInputStream(HttpEntity httpEntity) throws IOException {
    	
        // The content length sets both the buffer size and the read chunk, and an unknown length
        // (-1) falls back to 10000. A length of 0 gives a zero-size chunk, so the first read
        // returns 0 and the result is empty. The length counts bytes while the buffer holds chars,
        // so the loop keeps reading until read reports no more.
        int length = (int) httpEntity.getContentLength();
        if (length < 0) length = 10000;
        StringBuffer stringBuffer = new StringBuffer(length);
        InputStreamReader inputStreamReader = null;
        
        try {
            inputStreamReader = new InputStreamReader(httpEntity.getContent(),"UTF-8");
            char[] charArray = new char[length];
            int count;
            while ((count = inputStreamReader.read(charArray, 0, length)) > 0) {
                stringBuffer.append(charArray, 0, count);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }

        return stringBuffer.toString();
    }
    
    /**
     * getRequestForPost always passes application/json, so the form-encoded fallback applies only
     * when contentType is null. The Accept value is the same for every request.
     */
    private static Map<String, String> packageHttpHead(String contentType){

		Map<String, String> headKeyVaule = new HashMap<String, String>();
        headKeyVaule.put("Accept", "textml,application/xml,application/xhtml+xml,textml;" +
            "q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

        if (contentType!=null){
            headKeyVaule.put("Content-Type",contentType);
        }else{
            headKeyVaule.put("Content-Type", "application/x-www-form-urlencoded");
        }

        return headKeyVaule;
	 }

    public static DefaultHttpClient getDefaultHttpClient(){
        DefaultHttpClient defaultHttpClient = threadLocal.get();
        if (defaultHttpClient == null){
            HttpParams myParams = new BasicHttpParams();
            // Both the connect and socket read timeouts are 15 * 1000 = 15000 ms, so a server that
            // sends nothing makes execute throw after 15 seconds.
            HttpConnectionParams.setConnectionTimeout(myParams, 15 * 1000);
            HttpConnectionParams.setSoTimeout(myParams, 15 * 1000);
            defaultHttpClient = new DefaultHttpClient(myParams);
            threadLocal.set(defaultHttpClient);
        }
		return defaultHttpClient;
    }

	/**
	 * Shuts down this thread's connection manager and empties its slot, so the next
	 * getDefaultHttpClient call on this thread builds a new client. Any exception here is printed
	 * and swallowed.
	 */
	public static void clearDefaultHttpClient(){
		try {
			DefaultHttpClient defaultHttpClient = threadLocal.get();
			if (null!=defaultHttpClient){
				defaultHttpClient.getConnectionManager().shutdown();
				threadLocal.set(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
