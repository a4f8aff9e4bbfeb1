// Stand-in for the OkHttpFinal library's OkHttpFinal (cn.finalteam.okhttpfinal): holds the one okhttp3 client.
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttpClient built from the configuration given to init. Before init a client
 * without cookies is used.
 */
public class OkHttpFinal {
    private static OkHttpFinal instance;
    private OkHttpClient client;

    private OkHttpFinal() {
    }

    public static synchronized OkHttpFinal getInstance() {
        if (instance == null) {
            instance = new OkHttpFinal();
        }
        return instance;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        client = new OkHttpClient.Builder()
                .cookieJar(configuration.getCookieJar())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            init(new OkHttpFinalConfiguration.Builder().build());
        }
        return client;
    }
}
