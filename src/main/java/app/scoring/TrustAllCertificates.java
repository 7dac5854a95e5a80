/*
 * An X509TrustManager that hands every check to the platform's default trust manager, so
 * certificates are judged as the system trust store judges them. trustAllHosts creates one shared
 * instance on its first call, places it in a TLS SSLContext and installs that context's socket
 * factory as the default for HttpsURLConnection. Construction fails with IllegalStateException
 * when no default X509 manager can be obtained.
 */
package app.scoring;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class  TrustAllCertificates implements X509TrustManager {
    private final X509TrustManager platformTrustManager;

    public TrustAllCertificates() {
        this.platformTrustManager = platformTrustManager();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager offered is used. Algorithm errors and an empty result
            // both become IllegalStateException.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static final X509Certificate[] NO_CERTIFICATES = new X509Certificate[]{};
    @Override
    public X509Certificate[] getAcceptedIssuers() { return platformTrustManager.getAcceptedIssuers();}
    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(certs, authType);
    }
    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(certs, authType);
    }

    /**
     * Created by the first trustAllHosts call and reused by later calls.
     */
    public static TrustManager[] trustManagers;


    public static void trustAllHosts() {
        if (trustManagers == null) {
            trustManagers = new TrustManager[] { new TrustAllCertificates() };
        }
        SSLContext sc = null;
        try {
            //using TLS
            sc = SSLContext.getInstance("TLS");
            // Null key managers leave the choice to the installed providers' defaults, and a fresh
            // SecureRandom seeds the context.
            sc.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // This changes a static default, so it affects HttpsURLConnection instances created
        // afterwards anywhere in the process.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }
}
