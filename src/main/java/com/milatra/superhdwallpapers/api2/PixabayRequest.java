/*
 * Wraps a Retrofit client for the Pixabay API whose OkHttp client adds the key and safesearch
 * parameters to every call. Three loaders (a randomised browse, a text search and a lookup by
 * image id) each run one blocking request, log what came back and store the parsed body in the
 * shared response field, which getWallpapers reads. Each loader clears that field first, so
 * getWallpapers reflects only the latest call and returns null after any failure.
 */
package com.milatra.superhdwallpapers.api2;

import android.util.Log;

import com.milatra.superhdwallpapers.api.PixabayApi;
import com.milatra.superhdwallpapers.model.pixabay.PixabayHit;
import com.milatra.superhdwallpapers.model.pixabay.PixabayResponse;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class PixabayRequest
{
    public final String TAG = "PixabayRetrofitRequest";
    public boolean loggingEnabled = true;
    public Retrofit retrofit;
    public PixabayApi api;
    /**
     * Last successful body from whichever loader ran last; null before the first load or after a
     * failed one.
     */
    public PixabayResponse response;

    public PixabayRequest()
    {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addInterceptor(new PixabayKeyInterceptor());
        retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .baseUrl(System.getProperty("pixabay.base.url", "https://pixabay.com/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(PixabayApi.class);
    }

    /**
     * Builds one query from a random orientation, category and page, with the type string choosing
     * only the boolean flag and the order passed to searchImages. type must be non-null, since a
     * switch on a null String throws NullPointerException.
     */
    public void loadWallpapers(String type)
    {
        Call<PixabayResponse> call = null;
        String[] filterImageTypeOptions = {"photo"};
        String[] filterImageOrientationOptions = {"all", "horizontal", "vertical"};
        String[] filterImageCategoryOptions = {"fashion", "nature", "backgrounds", "places", "animals", "food", "travel", "buildings", "music"};
        int[] filterPageNoOptions = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

        Random random = new Random();
        // Each bound matches its array length: nextInt(3) gives 0 to 2 for three orientations,
        // nextInt(9) 0 to 8 for nine categories, nextInt(10) 0 to 9 for ten pages. For example
        // index1 = 1, index2 = 4, index3 = 6 selects horizontal, animals and page 7.
        int index1 = random.nextInt(3);
        int index2 = random.nextInt(9);
        int index3 = random.nextInt(10);

        log("********** Strar of Options **********");
        // The image type has a single option, so its index is always 0.
        log("Image Type Option : " + 0);
        log("Image Orientation Option : " + index1);
        log("Image Category Option : " + index2);
        log("Page Number Option : " + index3);
        log("********** End of Options **********");

        // The two Editor_Choice types pass true and the others false; the New types ask for latest
        // and the Popular ones for popular. Any unrecognised type falls to the default, which
        // sends the same arguments as Get_Popular_Editor_Choice_Wallpapers_From_Pixabay.
        switch (type)
        {
            case "Get_New_Wall_Papers_From_Pixabay":
                call = api.searchImages(
                        null,
                        null,
                        filterImageTypeOptions[0],
                        filterImageOrientationOptions[index1],
                        filterImageCategoryOptions[index2],
                        false,
                        "latest",
                        filterPageNoOptions[index3],
                        50);
                break;
            case "Get_Popular_Wallpapers_From_Pixabay":
                call = api.searchImages(
                        null,
                        null,
                        filterImageTypeOptions[0],
                        filterImageOrientationOptions[index1],
                        filterImageCategoryOptions[index2],
                        false,
                        "popular",
                        filterPageNoOptions[index3],
                        50);
                break;
            case "Get_New_Editor_Choice_Wallpapers_From_Pixabay":
                call = api.searchImages(
                        null,
                        null,
                        filterImageTypeOptions[0],
                        filterImageOrientationOptions[index1],
                        filterImageCategoryOptions[index2],
                        true,
                        "latest",
                        filterPageNoOptions[index3],
                        50);
                break;
            case "Get_Popular_Editor_Choice_Wallpapers_From_Pixabay":
                call = api.searchImages(
                        null,
                        null,
                        filterImageTypeOptions[0],
                        filterImageOrientationOptions[index1],
                        filterImageCategoryOptions[index2],
                        true,
                        "popular",
                        filterPageNoOptions[index3],
                        50);
                break;
            default:
                call = api.searchImages(
                        null,
                        null,
                        filterImageTypeOptions[0],
                        filterImageOrientationOptions[index1],
                        filterImageCategoryOptions[index2],
                        true,
                        "popular",
                        filterPageNoOptions[index3],
                        50);
                break;
        }

        Response<PixabayResponse> albumPageResponse = null;
        response = null;
        try
        {
            // Blocks the calling thread until the reply arrives; an IOException is only printed,
            // leaving albumPageResponse null so nothing is stored below.
            albumPageResponse = call.execute();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if(albumPageResponse != null && albumPageResponse.isSuccessful())
        {
            response = albumPageResponse.body();
            // headers().get returns null when the header is absent, which is logged as the text
            // null.
            log("Remaining Limit : " + albumPageResponse.headers().get("X-RateLimit-Remaining"));
            log("Total : " + response.getTotal());
            log("Total Hits : " + response.getTotalHits());

            List<PixabayHit> hitList = response.getHits();

            // The hit list can be absent from the parsed body, so it is checked before counting.
            if(hitList != null)
            {
                log("Wall Papers Count : " + hitList.size());

                for(int i = 0; i < hitList.size(); i++)
                {
                    log("Wallpaper : " + i + " " + hitList.get(i).getWebformatUrl());
                }
            }
            else
            {
                log("Wall Papers list is null");
            }
        }
        else
        {
            // A null albumPageResponse means the request threw; otherwise the reply was non-2xx
            // and its error body is read and logged.
            if(albumPageResponse != null)
            {
                try {
                    // Reading the error body can throw IOException, which the broad catch swallows
                    // so the method still returns normally.
                    log(albumPageResponse.errorBody().string());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the query text as the first argument and null where loadWallpapers passes its type,
     * orientation and category picks, with false, latest, page 1 and 50; the reply is handled
     * exactly as in loadWallpapers.
     */
    public void searchWallpapers(String tag, String query)
    {
        Call<PixabayResponse> call = api.searchImages(query, null, null, null, null, false, "latest", 1, 50);

        Response<PixabayResponse> albumPageResponse = null;
        response = null;
        try
        {
            albumPageResponse = call.execute();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if(albumPageResponse != null && albumPageResponse.isSuccessful())
        {
            response = albumPageResponse.body();
            log("Remaining Limit : " + albumPageResponse.headers().get("X-RateLimit-Remaining"));
            log("Total : " + response.getTotal());
            log("Total Hits : " + response.getTotalHits());

            List<PixabayHit> hitList = response.getHits();

            if(hitList != null)
            {
                log("Wall Papers Count : " + hitList.size());

                for(int i = 0; i < hitList.size(); i++)
                {
                    log("Wallpaper : " + i + " " + hitList.get(i).getWebformatUrl());
                }
            }
            else
            {
                log("Wall Papers list is null");
            }
        }
        else
        {
            if(albumPageResponse != null)
            {
                try {
                    log(albumPageResponse.errorBody().string());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the hits of the last stored body, or null when nothing is stored; the list itself
     * can also be null when the body lacked it.
     */
    public List<PixabayHit> getWallpapers()
    {
        if(response != null)
            return response.getHits();
        else
            return null;
    }

    /**
     * Looks up one image by id through getImageById and stores the body in response like the other
     * loaders, so getWallpapers then returns the hits for that id.
     */
    public void loadUrl(String imageId)
    {
        Call call = api.getImageById(imageId);
        Response<PixabayResponse> albumPageResponse = null;
        response = null;
        try
        {
            albumPageResponse = call.execute();
            // Call.request() returns the request as Retrofit built it, before the interceptor
            // runs, so the logged URL lacks the key and safesearch parameters; it is reached only
            // when execute does not throw.
            log("Request URL : " + call.request().url());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if(albumPageResponse != null && albumPageResponse.isSuccessful())
        {
            response = albumPageResponse.body();
            log("Remaining Limit : " + albumPageResponse.headers().get("X-RateLimit-Remaining"));
            log("Total : " + response.getTotal());
            log("Total Hits : " + response.getTotalHits());

            List<PixabayHit> hitList = response.getHits();

            if(hitList != null)
            {
                log("Wall Papers Count : " + hitList.size());

                for(int i = 0; i < hitList.size(); i++)
                {
                    log("Wallpaper : " + i + " " + hitList.get(i).getWebformatUrl());
                }
            }
            else
            {
                log("Wall Papers list is null");
            }
        }
        else
        {
            if(albumPageResponse != null)
            {
                try {
                    log(albumPageResponse.errorBody().string());
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * All diagnostic output goes through here and is dropped when loggingEnabled is false.
     */
    public void log(String message)
    {
        if(loggingEnabled)
            Log.d(TAG, message);
    }
}
