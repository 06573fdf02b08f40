/*
 * Rewrites each request URL to carry the key and safesearch query parameters and passes the new
 * request down the OkHttp chain; PixabayRequest installs it on its client.
 */
package com.milatra.superhdwallpapers.api2;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

// Appends the Pixabay API key and the safe search flag to every request URL.
public class PixabayKeyInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain)
            throws IOException {
        Request original = chain.request();
        HttpUrl originalHttpUrl = original.url();

        // addQueryParameter appends, so a URL that already held either parameter would end up with
        // it twice.
        HttpUrl url = originalHttpUrl.newBuilder()
                .addQueryParameter("key", "YOUR_PIXABAY_API_KEY")
                .addQueryParameter("safesearch", "true")
                .build();

        Request request = original.newBuilder()
                .url(url)
                .build();

        return chain.proceed(request);
    }
}
