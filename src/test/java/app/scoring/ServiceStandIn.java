package app.scoring;

import android.content.Context;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/**
 * Test helper: runs stubs/server/UnitsService.java (the score web service stand-in) on a free
 * loopback port and points the app's server_url setting at it.
 */
public final class ServiceStandIn {

    public final Process process;
    public final String url;

    private ServiceStandIn(Process process, String url) {
        this.process = process;
        this.url = url;
    }

    public static ServiceStandIn start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/server/UnitsService.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        String url = "http://127.0.0.1:" + port + "/units.asmx";
        for (int i = 0; i < 300; i++) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                if (con.getResponseCode() == 200) {
                    return new ServiceStandIn(process, url);
                }
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IllegalStateException("score service stand-in did not start");
    }

    // points the app at this server, as a user would through the server_url setting
    public void pointAppAt(Context context) {
        MatchDatabase db = new MatchDatabase(context);
        db.saveSetting("server_url", url);
        db.close();
    }

    public void stop() {
        process.destroy();
    }
}
