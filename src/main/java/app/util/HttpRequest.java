/*
 * Performs a blocking HTTP request to one fixed URL and reports the outcome through a
 * ResultCallback. send opens the connection, sets timeouts and headers, and for POST writes
 * form-encoded parameters. The headers include a JSON header that carries encrypted device info
 * and an action token. A 2xx body is parsed as JSON, and its code field decides whether data goes
 * to onSuccess or the whole body goes to onFailure. Any other outcome reaches onFailure with the
 * status code or the exception.
 */
package app.util;

import com.aylces.iwalk.CesCore;

import com.aiyingli.ibxmodule.AppConfig;

import device.DeviceInfoProvider;
import cipher.CipherHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    private URL connectedUrl = null;
    private String baseUrl = null;
    /**
     * Kept for the life of the instance, so every send reuses it and applyHeaders overwrites only
     * its obj entry.
     */
    private Map<String, String> headers = null;
    /**
     * Both timeouts are in milliseconds; one covers connecting and the other covers each read.
     */
    private int connectTimeout = 8000;
    private int readTimeout = 8000;

    public HttpRequest(String url) {
        this.baseUrl = url;
        headers = new HashMap<String, String>();
    }

    /**
     * 将参数转为二进制,以便发送数据流
     *
     * @param params 请求参数
     */
    private byte[] encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        // A null map yields an empty body. Entries are joined as key=value with '&', so {a=1, b=x
        // y} builds a=1&b=x+y& and the last character is then cut. A null key or value makes
        // URLEncoder throw, and send reports that through onFailure.
        if (params == null) {
            return new byte[0];
        }
        StringBuilder encodedParams = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            encodedParams.append(URLEncoder.encode(param.getKey(), "utf-8"));
            encodedParams.append('=');
            encodedParams.append(URLEncoder.encode(param.getValue(), "utf-8"));
            encodedParams.append('&');
        }
        String ret = (encodedParams.length() > 0 ? encodedParams.substring(0, encodedParams.length() - 1) : encodedParams.toString());
        return ret.getBytes("UTF-8");
    }

    /**
     * 自定 header
     *
     * @param conn 连接
     */
    private HttpURLConnection applyHeaders(HttpURLConnection conn) {
        JSONObject obj = new JSONObject();
        try {
            // If building this JSON throws, the put below is skipped and any obj entry from an
            // earlier send is applied unchanged.
            obj.put("deviceInfo", CipherHelper.getInstance().encrypt(DeviceInfoProvider.getDeviceInfo().getBytes()));
            obj.put("actionCk", CesCore.a(AppConfig.getContext()).Ckwork(AppConfig.getActionParam()));
            headers.put("obj", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        return conn;
    }

    /**
     * 读取所有响应内容
     *
     * @param in 流
     */
    protected byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int count = -1;
        int BUFFER_SIZE = 2048;
        byte[] data = new byte[BUFFER_SIZE];
        // Reads in 2048-byte chunks until end of stream; the caller's input stream is not closed
        // here.
        while ((count = in.read(data, 0, BUFFER_SIZE)) != -1) {
            outputStream.write(data, 0, count);
        }
        outputStream.flush();
        outputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * 发送请求
     *
     * @param params 请求参数
     * @param type   POST/GET
     */
    public void send(Map<String, String> params, String type, ResultCallback callback) {
        HttpURLConnection conn = null;
        try {
            connectedUrl = new URL(baseUrl);
            conn = (HttpURLConnection) connectedUrl.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn = applyHeaders(conn);
            conn.setRequestMethod(type);
            if ("POST".equals(type)) {
                conn.setDoOutput(true);
                byte[] data = encodeParams(params);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", Integer.toString(data.length));
                final OutputStream outputStream = conn.getOutputStream();
                outputStream.write(data);
                outputStream.flush();
                outputStream.close();
            }
            if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
                byte[] bytes = readStream(new BufferedInputStream(conn.getInputStream()));
                final String resp = new String(bytes);
                JSONObject jsonObject = new JSONObject(resp);
                // The body must be a JSON object; a non-JSON body or a missing code or data field
                // throws and ends in onFailure with the exception.
                if ("200".equals(jsonObject.getString("code"))) {
                    callback.onSuccess(jsonObject.getString("data"));
                }
                else {
                    callback.onFailure(resp);
                }
            } else {
                /*非 2xx 响应，回调状态码*/
                callback.onFailure(conn.getResponseCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // With a null callback, even a successful response throws at the onSuccess call and
            // lands here, where nothing gets reported.
            if (callback != null) {
                callback.onFailure(e);
            }
        } finally {
            // Disconnects on every path, including after an exception.
            if (conn != null)
                conn.disconnect();
        }
    }
}
