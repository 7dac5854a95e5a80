// A stand-in for the score web service (units.asmx), for local runs and tests.
//
// Run:  java stubs/server/UnitsService.java [port] [dataFile]
//       port defaults to 8089; it listens on 127.0.0.1 only. Point the app at it with the
//       tbl_settings row server_url = http://127.0.0.1:<port>/units.asmx (JVM tests; from an
//       emulator use http://10.0.2.2:<port>/..., the host's loopback; a device needs
//       `adb reverse tcp:<port> tcp:<port>`). Plain http needs cleartext traffic allowed.
//       With a dataFile, what is stored is loaded at start and written after every upload;
//       without one it is kept in memory only.
//
// POST /units.asmx takes a SOAP 1.2 request whose Body element is the method name (any
// namespace) and answers Body -> <XResponse> -> <XResult> -> one <string> per row, fields joined
// by "|^|"; with no rows the result is an empty <XResult/>. GET /units.asmx answers a short text.
//
//   matchupload(i_code, ran_final, txt_time, txt_ed, txt_players, txt_score, txt_comments,
//               chk_complete, chk_filter)
//       stores the match under a new numeric sys_id, then answers like matchdownload.
//   matchdownload(i_code, ... , chk_complete, chk_filter)
//       answers every stored match whose id code equals i_code ("$" removed, "" read as "Open",
//       as the app does on upload), oldest first, one row of 8 fields each:
//       m_date|^|m_players|^|m_description|^|m_score|^|sys_id|^|m_completed|^|m_id_code|^|m_contact
//       (txt_time, txt_players, txt_ed, txt_score, sys_id, chk_complete, i_code, txt_comments).
//       The two flags do not filter: the reply replaces the app's whole list, so it is the list.
//   Setuploadsudoku(str, str1 .. str8, str9)
//       str..str8 are board rows "snumbers^rownumber^slnnumbers^level^compnumids^isolution^"
//       (empty ones skipped), str9 is "gridSizeKey^gameTheme". Stores a new board under a new
//       id above 499, above every stored id and above the uploaded isolution; answers
//       0|^|<id>|^|Uploaded  (or  1|^|0|^|error ...  when no row is usable).
//   Getsudoku(icase)
//       answers the rows of the stored boards whose id is above icase, 11 fields each:
//       0|^|snumbers|^|id|^|rownumber|^|slnnumbers|^|level|^|0|^|gameTheme|^|0|^|compnumids|^|size
//
// Text is kept as sent except that the app's split characters cannot appear inside a field:
// "*" becomes "+", "^" in match fields becomes "-", "|" in the fields the app's match list joins
// with "|" (date, players, sport, id code) becomes "/", and "@" in the comment and stats
// becomes "(at)" (the stats dialog splits on "@").
// The last field of a row is never empty.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UnitsService {

    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    /** One uploaded match: the 8 reply fields, in reply order (index 4 is sys_id). */
    static final List<String[]> matches = new ArrayList<>();
    /** One row per uploaded board row: the 11 reply fields, in reply order (index 2 is the id). */
    static final List<String[]> boardRows = new ArrayList<>();
    static long lastMatchId = 0;
    static long lastBoardId = 499;
    static Path dataFile;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        if (args.length > 1) {
            dataFile = Paths.get(args[1]);
            load();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/units.asmx", UnitsService::handle);
        server.start();
        System.out.println("UnitsService listening on http://127.0.0.1:" + port + "/units.asmx");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            if (ex.getRequestMethod().equals("GET")) {
                send(ex, 200, "text/plain; charset=utf-8",
                        "units.asmx stand-in: POST SOAP 1.2 for Getsudoku, Setuploadsudoku, matchupload, matchdownload\n");
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only\n");
                return;
            }
            Element call;
            try {
                call = bodyElement(ex.getRequestBody().readAllBytes());
            } catch (Exception e) {
                send(ex, 400, "application/soap+xml; charset=utf-8", fault("Sender", "bad request: " + e.getMessage()));
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    p.put(n.getLocalName(), n.getTextContent());
                }
            }
            String method = call.getLocalName();
            List<String[]> rows;
            switch (method) {
                case "matchupload": rows = matchUpload(p); break;
                case "matchdownload": rows = matchList(p.get("i_code")); break;
                case "Setuploadsudoku": rows = uploadBoard(p); break;
                case "Getsudoku": rows = boardsAbove(p.get("icase")); break;
                default:
                    send(ex, 400, "application/soap+xml; charset=utf-8", fault("Sender", "unknown method " + method));
                    return;
            }
            System.out.println(method + " " + p.keySet() + " -> " + rows.size() + " row(s)");
            send(ex, 200, "application/soap+xml; charset=utf-8", reply(call.getNamespaceURI(), method, rows));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/soap+xml; charset=utf-8", fault("Receiver", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    // ---- methods ---------------------------------------------------------------------------

    static synchronized List<String[]> matchUpload(Map<String, String> p) throws IOException {
        String idCode = idCode(p.get("i_code"));
        String comment = clean(p.get("txt_comments")).replace("@", "(at)");
        if (comment.trim().isEmpty()) {
            comment = "No Match Comments!";
        }
        matches.add(new String[] {
                listed(p.get("txt_time")),
                listed(p.get("txt_players")),
                listed(p.get("txt_ed")),
                clean(p.get("txt_score")).replace("@", "(at)"),
                Long.toString(++lastMatchId),
                "1".equals(p.get("chk_complete")) ? "1" : "0",
                idCode,
                comment });
        save();
        return matchList(idCode);
    }

    static synchronized List<String[]> matchList(String requestCode) {
        String idCode = idCode(requestCode);
        List<String[]> rows = new ArrayList<>();
        for (String[] m : matches) {
            if (m[6].equals(idCode)) {
                rows.add(m);
            }
        }
        return rows;
    }

    static synchronized List<String[]> uploadBoard(Map<String, String> p) throws IOException {
        List<String[]> parts = new ArrayList<>();
        long uploadedId = 0;
        for (int i = 0; i <= 8; i++) {
            String row = p.getOrDefault(i == 0 ? "str" : "str" + i, "");
            String[] f = row.split("\\^");
            // A board row has six '^' fields; anything shorter (empty slots, or the size/theme
            // entry when fewer rows were sent) is skipped.
            if (f.length < 3 || f[0].isEmpty()) {
                continue;
            }
            String[] r = new String[6];
            for (int j = 0; j < 6; j++) {
                r[j] = j < f.length ? f[j].replace("*", "+") : "";
            }
            if (r[5].trim().matches("\\d{1,15}")) {
                uploadedId = Math.max(uploadedId, Long.parseLong(r[5].trim()));
            }
            parts.add(r);
        }
        if (parts.isEmpty()) {
            return List.<String[]>of(new String[] {"1", "0", "error no board rows received"});
        }
        String[] core = p.getOrDefault("str9", "").split("\\^");
        String size = core.length > 0 ? core[0].replace("*", "+").trim() : "";
        String theme = core.length > 1 ? core[1].replace("*", "+").trim() : "";
        if (size.isEmpty()) {
            // Sizes are keyed "9", "6" and "2" (the 4x4 board).
            size = parts.size() == 4 ? "2" : Integer.toString(parts.size());
        }
        if (theme.isEmpty()) {
            theme = "number";
        }
        long id = Math.max(lastBoardId, uploadedId) + 1;
        lastBoardId = id;
        for (String[] r : parts) {
            // 0, snumbers, id, rownumber, slnnumbers, level, -, game_type, -, compnumids, size
            boardRows.add(new String[] {"0", r[0], Long.toString(id), r[1], r[2], r[3], "0", theme, "0", r[4], size});
        }
        save();
        return List.<String[]>of(new String[] {"0", Long.toString(id), "Uploaded"});
    }

    static synchronized List<String[]> boardsAbove(String icase) {
        long above = 0;
        try {
            above = Long.parseLong(icase == null ? "" : icase.trim());
        } catch (NumberFormatException e) {
            // Not a number: every stored board is sent.
        }
        List<String[]> rows = new ArrayList<>();
        for (String[] r : boardRows) {
            if (Long.parseLong(r[2]) > above) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** The id code as the app stores it on upload: '$' removed, "" read as "Open". */
    static String idCode(String s) {
        String c = listed(s).replace("$", "");
        return c.isEmpty() ? "Open" : c;
    }

    /** No '*' (the app turns "|^|" into '*' and splits on it) and no '^' inside a field. */
    static String clean(String s) {
        return (s == null ? "" : s).replace("*", "+").replace("^", "-");
    }

    /** For fields shown in the match list, whose local rows are joined with '|'. */
    static String listed(String s) {
        return clean(s).replace("|", "/");
    }

    // ---- SOAP --------------------------------------------------------------------------------

    static Element bodyElement(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && "Body".equals(n.getLocalName())) {
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c.getNodeType() == Node.ELEMENT_NODE) {
                        return (Element) c;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no element in the SOAP Body");
    }

    static String reply(String ns, String method, List<String[]> rows) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(SOAP12).append("\"><soap:Body>");
        sb.append('<').append(method).append("Response xmlns=\"").append(esc(ns == null ? "" : ns)).append("\">");
        if (rows.isEmpty()) {
            sb.append('<').append(method).append("Result/>");
        } else {
            sb.append('<').append(method).append("Result>");
            for (String[] r : rows) {
                sb.append("<string>").append(esc(String.join("|^|", r))).append("</string>");
            }
            sb.append("</").append(method).append("Result>");
        }
        sb.append("</").append(method).append("Response></soap:Body></soap:Envelope>");
        return sb.toString();
    }

    static String fault(String code, String reason) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP12 + "\"><soap:Body>"
                + "<soap:Fault><soap:Code><soap:Value>soap:" + code + "</soap:Value></soap:Code>"
                + "<soap:Reason><soap:Text xml:lang=\"en\">" + esc(reason) + "</soap:Text></soap:Reason>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }

    /** XML text escape; '\r' as a reference so the client's parser keeps it. */
    static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: if (c >= 0x20 || c == '\t' || c == '\n') sb.append(c);
            }
        }
        return sb.toString();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    // ---- optional data file: one line per match ("M") or board row ("B"), fields URL-encoded --

    static void save() throws IOException {
        if (dataFile == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (String[] m : matches) lines.add(line("M", m));
        for (String[] b : boardRows) lines.add(line("B", b));
        Path tmp = Paths.get(dataFile + ".tmp");
        Files.write(tmp, lines, StandardCharsets.UTF_8);
        Files.move(tmp, dataFile, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    static String line(String kind, String[] fields) {
        StringBuilder sb = new StringBuilder(kind);
        for (String f : fields) sb.append('\t').append(URLEncoder.encode(f, StandardCharsets.UTF_8));
        return sb.toString();
    }

    static void load() throws IOException {
        if (!Files.exists(dataFile)) {
            return;
        }
        for (String l : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] t = l.split("\t", -1);
            String[] f = new String[t.length - 1];
            for (int i = 1; i < t.length; i++) f[i - 1] = URLDecoder.decode(t[i], StandardCharsets.UTF_8);
            if (t[0].equals("M") && f.length == 8) {
                matches.add(f);
                lastMatchId = Math.max(lastMatchId, Long.parseLong(f[4]));
            } else if (t[0].equals("B") && f.length == 11) {
                boardRows.add(f);
                lastBoardId = Math.max(lastBoardId, Long.parseLong(f[2]));
            }
        }
    }
}
