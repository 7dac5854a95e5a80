/*
 * Makes SOAP 1.2 calls with ksoap2 to a score web service and turns the reply rows into local
 * database changes or a status string. Each method builds a request of named string properties and
 * posts it to the server_url setting read from MatchDatabase, or to a built-in default address. It
 * then treats the children of the reply body's first property as rows of "|^|"-separated fields.
 * Every step updates a progress string, so a caught exception comes back as "error!" plus the last
 * step reached. callAndStore adds unseen rows to tbl_suokudo, uploadMatches rebuilds
 * tbl_upd_matches, and callMultiParam only reports on the rows.
 */
package app.scoring;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP calls to the score web service; returned rows are split on '|^|'
 * and some of them are stored in the local database.
 */
public class SoapSyncClient {

    /**
     * Replaced with a new MatchDatabase for the given Context at the start of every call.
     */
    public MatchDatabase myDatabase;

    public TrustAllCertificates trustManager;

    /**
     * One ContentValues shared by all rows and calls; each stored row clears it before putting its
     * columns, so no column from an earlier row reaches insertRow.
     */
    public ContentValues values = new ContentValues();

    /**
     * Sends the case code and stores the returned games that are not stored yet.
     */
    public String callAndStore(String SOAP_ACTION, Context c, String str) {
        // Progress marker overwritten before each step runs, so the catch reports how far the call
        // got, e.g. "error!Connecting .... Check internet connection." when the HTTP call fails.
        String errbackString = null;
        ArrayList<String[]> matchingRows = new ArrayList<String[]>();
        try {
            myDatabase = new MatchDatabase(c);
            String NAMESPACE = "https://scores.example/webservices/";
            String METHOD_NAME = SOAP_ACTION;
            trustManager = new TrustAllCertificates();
            errbackString = "Creating Request ....";
            // The action name is the SOAP method name here and, prefixed by NAMESPACE, the action
            // URI passed to call.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo xs_icode = new PropertyInfo();
            // The only argument is str, sent as a string property named icase.
            xs_icode.setName("icase");
            xs_icode.setValue(str);
            xs_icode.setType(String.class);
            request.addProperty(xs_icode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            // dotNet is the ksoap2 switch for the encoding that .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            errbackString = "Creating Call ...";
            // A null or empty server_url setting falls back to the default address, so only a
            // non-empty value overrides it.
            String serverUrl = myDatabase.getSetting("server_url");
            HttpTransportSE androidHttpTransport = new HttpTransportSE(serverUrl == null || serverUrl.isEmpty() ? "https://scores.example/units.asmx" : serverUrl);
            errbackString = "Connecting ....";

            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            errbackString = "Retrieved Data ....";
            // If bodyIn is not a SoapObject the cast throws ClassCastException, reported with the
            // "Retrieved Data ...." step.
            SoapObject prop = (SoapObject) envelope.bodyIn;

            errbackString = "Begin Process ....";
            // Rows are the children of the body's first property; zero children returns "No Data
            // to Update ....!" without touching the database.
            SoapObject resultNode = (SoapObject) prop.getProperty(0);
            int dataCount = resultNode.getPropertyCount();
            if(dataCount>0){
                for (int i = 0; i < dataCount; i++) {
                    // Field separators "|^|" become "*" so split can use a simple pattern; a "*"
                    // already inside a field would split it too. The row text doubles as the
                    // progress marker while it is parsed.
                    errbackString =  resultNode.getProperty(i).toString().replace("|^|", "*");
                    String[] listDataRow = errbackString.split("\\*");
                    // Only rows whose first field is "0" are stored. Split without a limit drops
                    // trailing empty fields, and index 10 is read, so such a row needs at least
                    // eleven fields or the call ends in the catch.
                    switch (listDataRow[0]) {
                        case "0":
                            values.clear();
                            values.put("snumbers", listDataRow[1]);
                            values.put("isolution", listDataRow[2]);
                            values.put("rownumber", listDataRow[3]);
                            // gamecreate is set to "usercreated" for every stored row; fields 6
                            // and 8 of the row are not stored.
                            values.put("gamecreate", "usercreated");
                            values.put("game_type", listDataRow[7]);
                            values.put("game_size", listDataRow[10]);
                            values.put("compnumids", listDataRow[9]);
                            values.put("gamelevel", listDataRow[5]);
                            values.put("slnnumbers", listDataRow[4]);
                            String strColumns = "isolution";
                            // A row counts as already stored when tbl_suokudo has one with the
                            // same isolution and rownumber; field 2 is placed in the SQL unquoted
                            // and field 3 inside quotes.
                            String strWhere = "isolution = "+ listDataRow[2] +" and rownumber = '"+ listDataRow[3] +"'";
                            matchingRows = myDatabase.queryList(33, "", "select " + strColumns + " from tbl_suokudo where " + strWhere, 0);
                            // Insert only when the lookup finds nothing, so repeating the call
                            // does not store a row twice under the same isolution and rownumber.
                            if (matchingRows.isEmpty()) {
                                myDatabase.insertRow("tbl_suokudo", values);
                            }
                            errbackString = "Updating games ....";
                            break;
                    }
                }
            }else{
                errbackString = "No Data to Update ....!";
            }
            // The result reflects the last row only: "Updating games ...." if it began with "0",
            // otherwise that row's text with "*" separators.
            return errbackString ;
        }catch (Exception e) {
            String error = "error!" +errbackString+ " Check internet connection.";
            return error;
        }
    }

    /**
     * general multi parameter call
     */
    public String callMultiParam(String SOAP_ACTION, Context c, ArrayList list) {
        String errbackString = null;
        try {
            // The list needs at least four items: items 0 to 3 are always sent as str to str3, so
            // a shorter list throws at get and returns "error!Creating Request .... Check internet
            // connection."
            int counts = list.size();
            myDatabase = new MatchDatabase(c);
            String NAMESPACE = "https://scores.example/webservices/";
            String METHOD_NAME = SOAP_ACTION;
            trustManager = new TrustAllCertificates();
            errbackString = "Creating Request ....";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo xs_icode = new PropertyInfo();
            xs_icode.setName("str");
            xs_icode.setValue(list.get(0).toString());
            xs_icode.setType(String.class);
            request.addProperty(xs_icode);
            PropertyInfo xs_code1 = new PropertyInfo();
            xs_code1.setName("str1");
            xs_code1.setValue(list.get(1).toString());
            xs_code1.setType(String.class);
            request.addProperty(xs_code1);
            PropertyInfo xs_code2 = new PropertyInfo();
            xs_code2.setName("str2");
            xs_code2.setValue(list.get(2).toString());
            xs_code2.setType(String.class);
            request.addProperty(xs_code2);
            PropertyInfo xs_code3 = new PropertyInfo();
            xs_code3.setName("str3");
            xs_code3.setValue(list.get(3).toString());
            xs_code3.setType(String.class);
            request.addProperty(xs_code3);
            PropertyInfo xs_code4 = new PropertyInfo();
            xs_code4.setName("str4");
            // str4 and str5 come from items 4 and 5 only when the list has more than five items,
            // otherwise both go out empty.
            String code4str="";
            String code5str="";
            if(counts>5){
                code4str=list.get(4).toString();
                code5str=list.get(5).toString();
            }
            xs_code4.setValue(code4str);
            xs_code4.setType(String.class);
            request.addProperty(xs_code4);
            PropertyInfo xs_code5 = new PropertyInfo();
            xs_code5.setName("str5");
            xs_code5.setValue(code5str);
            xs_code5.setType(String.class);
            request.addProperty(xs_code5);
            String code6str="";
            String code7str="";
            String code8str="";
            // str6 to str8 come from items 6, 7 and 8 when counts is above 7, otherwise they go
            // out empty.
            if(counts>7){
                code6str=list.get(6).toString();
                code7str=list.get(7).toString();
                code8str=list.get(8).toString();
            }
            PropertyInfo xs_code6 = new PropertyInfo();
            xs_code6.setName("str6");
            xs_code6.setValue(code6str);
            xs_code6.setType(String.class);
            request.addProperty(xs_code6);
            PropertyInfo xs_code7 = new PropertyInfo();
            xs_code7.setName("str7");
            xs_code7.setValue(code7str);
            xs_code7.setType(String.class);
            request.addProperty(xs_code7);
            PropertyInfo xs_code8 = new PropertyInfo();
            xs_code8.setName("str8");
            xs_code8.setValue(code8str);
            xs_code8.setType(String.class);
            request.addProperty(xs_code8);
            PropertyInfo xs_code9 = new PropertyInfo();
            xs_code9.setName("str9");
            // str9 is always the last item, so a six-item list sends item 5 as both str5 and str9,
            // and a four-item list sends item 3 as both str3 and str9.
            xs_code9.setValue(list.get(counts-1).toString());
            xs_code9.setType(String.class);
            request.addProperty(xs_code9);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            errbackString = "Creating Call ...";
            // This method stores nothing; the database is opened only to read the server_url
            // setting.
            String serverUrl = myDatabase.getSetting("server_url");
            HttpTransportSE androidHttpTransport = new HttpTransportSE(serverUrl == null || serverUrl.isEmpty() ? "https://scores.example/units.asmx" : serverUrl);
            errbackString = "Connecting ....";

            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            errbackString = "Retrieved Data ....";
            SoapObject prop = (SoapObject) envelope.bodyIn;

            errbackString = "Begin Process ....";
            SoapObject resultNode = (SoapObject) prop.getProperty(0);
            int dataCount = resultNode.getPropertyCount();
            if(dataCount>0){
                for (int i = 0; i < dataCount; i++) {
                    errbackString =  resultNode.getProperty(i).toString().replace("|^|", "*");
                    // Split without a limit drops trailing empty fields, and index 2 is read next,
                    // so each row needs at least three fields after splitting or the call ends in
                    // the catch.
                    String[] listDataRow = errbackString.split("\\*");

                    // Every row overwrites the marker with its first three fields joined by "-",
                    // so the result is the last row's summary, e.g. "0-12-ok" for a row
                    // "0|^|12|^|ok"; the "0" case writes the same text again.
                    errbackString = listDataRow[0]+"-"+listDataRow[1]+"-"+listDataRow[2];
                    switch (listDataRow[0]) {
                        case "0":
                            errbackString = listDataRow[0]+"-"+listDataRow[1]+"-"+listDataRow[2];
                            break;
                    }
                }
            }else{
                errbackString = "No Data to Update ....!";
            }
            return errbackString ;
        }catch (Exception e) {
            String error = "error!" +errbackString+ " Check internet connection.";
            return error;
        }
    }

    /**
     * Uploads a match and replaces the stored match list with the returned rows.
     */
    public String uploadMatches(String SOAP_ACTION, Context c, ArrayList list) {
        String errbackString = null;
        // A one-slot array left null, passed with an empty where clause to deleteRows.
        String[] whereArgs = new String[1];
        String NAMESPACE = "";
        try {
            // Needs at least nine items, sent in order as i_code, ran_final, txt_time, txt_ed,
            // txt_players, txt_score, txt_comments, chk_complete and chk_filter; extra items are
            // ignored and fewer make get throw, returning the "Creating Request ...." error text.
            int counts = list.size();
            myDatabase = new MatchDatabase(c);
            NAMESPACE = "https://scores.example/webservices/";
            String METHOD_NAME = SOAP_ACTION;
            trustManager = new TrustAllCertificates();
            errbackString = "Creating Request ....";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo xs_i_code = new PropertyInfo();
            xs_i_code.setName("i_code");
            xs_i_code.setValue(list.get(0).toString());
            xs_i_code.setType(String.class);
            request.addProperty(xs_i_code);
            PropertyInfo xs_ran_final = new PropertyInfo();
            xs_ran_final.setName("ran_final");
            xs_ran_final.setValue(list.get(1).toString());
            xs_ran_final.setType(String.class);
            request.addProperty(xs_ran_final);
            PropertyInfo xs_txt_time = new PropertyInfo();
            xs_txt_time.setName("txt_time");
            xs_txt_time.setValue(list.get(2).toString());
            xs_txt_time.setType(String.class);
            request.addProperty(xs_txt_time);
            PropertyInfo xs_txt_ed = new PropertyInfo();
            xs_txt_ed.setName("txt_ed");
            xs_txt_ed.setValue(list.get(3).toString());
            xs_txt_ed.setType(String.class);
            request.addProperty(xs_txt_ed);
            PropertyInfo xs_txt_players = new PropertyInfo();
            xs_txt_players.setName("txt_players");
            xs_txt_players.setValue(list.get(4).toString());
            xs_txt_players.setType(String.class);
            request.addProperty(xs_txt_players);
            PropertyInfo xs_txt_score = new PropertyInfo();
            xs_txt_score.setName("txt_score");
            xs_txt_score.setValue(list.get(5).toString());
            xs_txt_score.setType(String.class);
            request.addProperty(xs_txt_score);
            PropertyInfo xs_txt_comments = new PropertyInfo();
            xs_txt_comments.setName("txt_comments");
            xs_txt_comments.setValue(list.get(6).toString());
            xs_txt_comments.setType(String.class);
            request.addProperty(xs_txt_comments);
            PropertyInfo xs_chk_complete = new PropertyInfo();
            xs_chk_complete.setName("chk_complete");
            xs_chk_complete.setValue(list.get(7).toString());
            xs_chk_complete.setType(String.class);
            request.addProperty(xs_chk_complete);
            PropertyInfo xs_chk_filter = new PropertyInfo();
            xs_chk_filter.setName("chk_filter");
            xs_chk_filter.setValue(list.get(8).toString());
            xs_chk_filter.setType(String.class);
            request.addProperty(xs_chk_filter);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            errbackString = "Creating Call ...";
            String serverUrl = myDatabase.getSetting("server_url");
            HttpTransportSE androidHttpTransport = new HttpTransportSE(serverUrl == null || serverUrl.isEmpty() ? "https://scores.example/units.asmx" : serverUrl);
            errbackString = "Connecting ....";

            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            errbackString = "Retrieved Data ....";
            SoapObject prop = (SoapObject) envelope.bodyIn;

            errbackString = "Begin Process ....";
            SoapObject resultNode = (SoapObject) prop.getProperty(0);
            int dataCount = resultNode.getPropertyCount();
            if(dataCount>0){
                // Clearing happens only once the reply has at least one row, so an empty reply
                // keeps the stored matches; it comes before any row is parsed, so a row that fails
                // later leaves the table holding only the rows inserted before it.
                myDatabase.deleteRows("tbl_upd_matches", "", whereArgs);
                for (int i = 0; i < dataCount; i++) {
                    errbackString =  resultNode.getProperty(i).toString().replace("|^|", "*");
                    // -1 keeps empty trailing fields, so a row whose last fields are empty still
                    // has all eight
                    String[] listDataRow = errbackString.split("\\*", -1);

                    // The switch has only a default branch, so every row is stored whatever its
                    // first field, which becomes m_date.
                    switch (listDataRow[0]) {
                        default:
                            values.clear();
                            values.put("m_date", listDataRow[0]);
                            values.put("m_players", listDataRow[1]);
                            values.put("m_description", listDataRow[2]);
                            values.put("m_score", listDataRow[3]);
                            values.put("sys_id", listDataRow[4]);
                            values.put("m_completed", listDataRow[5]);
                            values.put("m_id_code", listDataRow[6]);
                            values.put("m_contact", listDataRow[7]);
                            // A row with fewer than seven separators still has too few fields and
                            // throws at index 7.
                            myDatabase.insertRow("tbl_upd_matches", values);
                            break;
                    }
                }
            }else{
                errbackString = "No Data to Update ....!";
            }
            // On success this is the last row's text with "*" separators, since nothing after the
            // loop overwrites it.
            return errbackString ;
        }catch (Exception e) {
            String error = "error!" +errbackString+ " Check internet connection.";
            return error;
        }
    }
}
