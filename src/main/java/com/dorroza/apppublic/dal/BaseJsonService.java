package com.dorroza.apppublic.dal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.config.ApplicationSet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Asks the server on a background thread and hands its reply, made into VOs, to the listener on the
 * main thread. The server answers {"success":..,"msg":..,"data":..}; element 0 of the list that
 * onComplete gets is the data: a VO, or an ArrayList of VOs for an array.
 */
public class BaseJsonService {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    protected Context mContext;

    public BaseJsonService(Context context) {
        mContext = context;
    }

    public interface IResultInfoListener {
        void onComplete(ArrayList<Object> arrayList, String lpszMsg);

        void onError(String msg, String vpszException);
    }

    /**
     * @param path   path under the server address
     * @param form   form body of a POST, or null for a GET
     * @param voType the VO class that the data's objects become
     */
    protected void request(final String path, final String form, final Class<?> voType, final IResultInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject reply = new JSONObject(fetch(ApplicationSet.getInstance().getmUrl() + path, form));
                    final String msg = reply.optString("msg");
                    if (!reply.optBoolean("success")) {
                        postError(listener, msg, null);
                        return;
                    }
                    Object data = reply.get("data");
                    final ArrayList<Object> result = new ArrayList<>();
                    if (data instanceof JSONArray) {
                        ArrayList<Object> list = new ArrayList<>();
                        for (int i = 0; i < ((JSONArray) data).length(); i++) {
                            list.add(toVO(((JSONArray) data).getJSONObject(i), voType));
                        }
                        result.add(list);
                    } else {
                        result.add(toVO((JSONObject) data, voType));
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(result, msg);
                        }
                    });
                } catch (Exception e) {
                    postError(listener, mContext.getString(R.string.net_error), e.toString());
                }
            }
        }).start();
    }

    private void postError(final IResultInfoListener listener, final String msg, final String exception) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(msg, exception);
            }
        });
    }

    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /** Sets each field of a new voType through its setter from the key of the same name. */
    private static Object toVO(JSONObject json, Class<?> voType) throws Exception {
        Object vo = voType.newInstance();
        for (Method method : voType.getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && method.getParameterTypes().length == 1) {
                String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (json.has(key) && !json.isNull(key)) {
                    method.invoke(vo, method.getParameterTypes()[0] == int.class ? json.getInt(key) : json.getString(key));
                }
            }
        }
        return vo;
    }
}
