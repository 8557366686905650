/*
 * Turns a Retrofit response body into the requested type in several steps. It reads the whole body
 * as text and parses the JSON envelope of code, message and data. It decrypts the data string with
 * Utils.CBCDecrypt and the shared key, then rebuilds an envelope with the decrypted JSON in place.
 * It parses that into JsonData, and either returns an error-only JsonData or re-maps the result to
 * the target type with this converter's gson.
 */
package com.tf.joyfultake.netreq.load;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.tf.joyfultake.utils.CommonUtil;
import com.tf.joyfultake.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class XMSGsonResBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;


    XMSGsonResBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public T convert(ResponseBody value) throws IOException {


        try {
            String response = value.string();
            if (CommonUtil.Companion.getMDebug()) Log.i("YOUYATAG", "DDD:convert-data:" + response);
            JSONObject rootJson = new JSONObject(response);
            if (CommonUtil.Companion.getMDebug()) Log.i("YOUYATAG", "DDD:convert-data00000:" + rootJson.has("data"));
            // A 401 reply may lack data. Adding an empty string keeps getString("data") from
            // throwing, so the 401 code still reaches the caller.
            if (rootJson.getInt("code") == 401) {

                if (!rootJson.has("data")) {
                    rootJson.put("data", "");
                }
            }
            String data = rootJson.getString("data");
            String code = rootJson.getInt("code") + "";
            String message = rootJson.getString("message");
            String desData = Utils.CBCDecrypt(data, CommonUtil.Companion.getAECKEY());
            if (desData.isEmpty() || desData.equals("null") || desData == null) {
                desData = "{\"defaultN\":0}";
            }
            // message goes through JSONObject.quote, so quotes or backslashes in it stay valid
            // JSON. desData is inserted raw, so it must already be a JSON value; that is why empty
            // or "null" results were swapped for a placeholder object above.
            String dataContJ = "{" + "\"code\":" + code + ",\"message\":" + JSONObject.quote(message)
                    + ",\"data\":" + desData + "}";
            if (CommonUtil.Companion.getMDebug()) Log.i("YOUYATAG", "DDD:data-contJ:" + dataContJ);
            JsonData jsonObj = CommonUtil.Companion.getGson().fromJson(dataContJ, JsonData.class);
            jsonObj.getData();
            // Both 200 and 0 count as success. Any other code yields a new JsonData that carries
            // only code and message, cast to T whatever type was requested.
            if (jsonObj.getCode() != 200 && jsonObj.getCode() != 0) {
                JsonData jsonDataA = new JsonData();
                jsonDataA.setMessage(jsonObj.getMessage());
                jsonDataA.setCode(jsonObj.getCode());

                return (T) jsonDataA;
            }


            // Round trip: the shared Gson serializes JsonData back to JSON, and this converter's
            // gson reads that JSON as the requested type.
            return gson.fromJson(CommonUtil.Companion.getGson().toJson(jsonObj), type);

        } catch (Exception e) {
            // Any failure, including a JSONException from a missing code or message, surfaces as a
            // RuntimeException holding only the message. The finally block closes the body in
            // every case.
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }

    }
}
