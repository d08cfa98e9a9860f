package com.lanrevik.moviebrowser.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrevik.moviebrowser.model.response.AccountState;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory for the account_states reply, whose "rated" is either false or
 * {"value": n}. It returns null for every other type, so those reach the Gson converter.
 */
public class AccountStateConverterFactory extends Converter.Factory {

    /**
     * One Gson shared by every converter this factory returns.
     */
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Exact class match only, so a List of AccountState or a subclass goes to the next
        // factory.
        if (type != AccountState.class) {
            return null;
        }
        return new Converter<ResponseBody, AccountState>() {
            @Override
            public AccountState convert(ResponseBody value) throws IOException {
                try {
                    // Throws if the body is not a JSON object; the finally block still closes the
                    // body.
                    JsonObject json = new JsonParser().parse(value.charStream()).getAsJsonObject();
                    JsonElement rated = json.get("rated");
                    // "rated": false means not rated; drop it so the rating reads 0
                    if (rated != null && !rated.isJsonObject()) {
                        json.remove("rated");
                    }
                    // An object such as {"value": 7.5} fills AccountState.Rated, and a missing key
                    // leaves it null.
                    return gson.fromJson(json, AccountState.class);
                } finally {
                    value.close();
                }
            }
        };
    }
}
