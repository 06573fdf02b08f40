/*
 * Wraps a Retrofit client for the Pexels API whose OkHttp client runs PexelsAuthInterceptor on
 * every call. loadPage performs one blocking request for a page and stores the parsed body in the
 * shared response field. getPhotos only reads that field, so it reflects the most recent loadPage
 * and must be called after it.
 */
package com.milatra.superhdwallpapers.api2;

import android.util.Log;

import com.milatra.superhdwallpapers.api.PexelsApi;
import com.milatra.superhdwallpapers.model.pexels.PexelsPhoto;
import com.milatra.superhdwallpapers.model.pexels.PexelsPhotosResponse;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.List;

public class PexelsRequest
{
    public final String TAG = "PexelsRetrofitRequest";
    public boolean loggingEnabled = true;

    public PexelsApi api;
    public Retrofit retrofit;
    public PexelsPhotosResponse response;

    public PexelsRequest()
    {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addInterceptor(new PexelsAuthInterceptor());

        // The base URL can be overridden with the pexels.base.url system property; Retrofit
        // requires it to end with a slash.
        retrofit = new Retrofit.Builder().client(okHttpClientBuilder.build())
                .baseUrl(System.getProperty("pexels.base.url", "http://api.pexels.com/v1/"))
                .addConverterFactory(GsonConverterFactory.create()).build();

        api = retrofit.create(PexelsApi.class);
    }

    public void loadPage(int pageNumber)
    {
        Call<PexelsPhotosResponse> call = api.getPopularPhotos(40, pageNumber);
        Response<PexelsPhotosResponse> albumPageResponse = null;
        // Cleared first, so a failed or thrown request leaves getPhotos returning null instead of
        // the previous page.
        response = null;
        try
        {
            // execute() is synchronous and blocks the calling thread until the reply arrives, so
            // this must not run on the Android main thread; an IOException is only printed and
            // leaves response null.
            albumPageResponse = call.execute();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if(albumPageResponse != null && albumPageResponse.isSuccessful())
        {
            response = albumPageResponse.body();
            List<PexelsPhoto> photos = response.getPhotos();

            for(int index = 0; index < photos.size(); index++)
            {
                log("Photos : " + photos.get(index).getSrc().getOriginal());
            }
        }
    }

    public List<PexelsPhoto> getPhotos()
    {
        if(response != null)
            return response.getPhotos();
        else
            return null;
    }

    public void log(String message)
    {
        if(loggingEnabled)
            Log.d(TAG, message);
    }
}
