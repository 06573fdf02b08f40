/*
 * Rebuilds each outgoing request with an extra header and hands it down the OkHttp chain;
 * PexelsRequest installs it on its client, so every Pexels API call passes through here.
 */
package com.milatra.superhdwallpapers.api2;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

// Adds the Pexels API key as the Authorization header of every request.
public class PexelsAuthInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain)
            throws IOException {
        Request original = chain.request();
        HttpUrl originalHttpUrl = original.url();

        HttpUrl url = originalHttpUrl.newBuilder()
                .build();

        Request.Builder requestBuilder = original.newBuilder()
                .url(url);

        // addHeader appends rather than replaces, so a request that already had an Authorization
        // header would carry both values.
        requestBuilder.addHeader("Authorization", "YOUR_PEXELS_API_KEY");

        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
