/*
 * Builds a Retrofit implementation of a given service interface, wired to a Jackson converter and
 * an RxJava2 call adapter over the OkHttp client from OkHttpClientFactory. Every call creates a
 * new mapper, client and Retrofit instance; nothing is cached here.
 */
package com.telravo.chinesehome.library.base.http.factory;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiServiceFactory {

    public static <T> T create(Class<T> clazz) {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields are skipped instead of failing the whole response.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        JacksonConverterFactory jacksonConverterFactory = JacksonConverterFactory.create(mapper);

        OkHttpClient okHttpClient = OkHttpClientFactory.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(jacksonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                //httpclient
                .client(okHttpClient)
                .build();

        return retrofit.create(clazz);
    }

}
