/*
 * Wraps one SQLite file, copied whole from a raw resource, and gives the app's screens one place
 * to read and write it, plus small formatting and view helpers. Reads go through queryList, where
 * a numeric category picks the SQL and the way each row is flattened into one delimited string;
 * the settings, display-name and email helpers build where clauses and pick a column through it.
 * Writes go through insertRow, updateRows or updateSafe, and deleteRows, each in its own
 * transaction that is committed only when the call reports success. Schema changes do not use the
 * helper's version number: upgradeDatabase reads the stored version from tbl_dbversion and runs
 * the matching raw SQL script line by line. queryList keeps its last database and cursor in public
 * fields, and close() shuts that database.
 */
package app.scoring;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cesd.www.badminfree.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Extends SQLiteOpenHelper to get database handles, but its create and upgrade hooks add nothing,
 * so the tables that queryList reads come only from the copied file and from the scripts that
 * upgradeDatabase and runSqlScript execute.
 */
public class MatchDatabase extends SQLiteOpenHelper {

    /**
     * Handed to the helper as the schema version; with onUpgrade empty, table changes are tracked
     * by the value in tbl_dbversion that upgradeDatabase reads, not by this number.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * copyDatabaseFromRaw uses the same text for the raw resource and the target path, so the
     * copied file is the very file the helper opens under this name.
     */
    private static final String DATABASE_NAME = "cesdtennis";


    /**
     * Set by the constructor; copyDatabaseFromRaw, upgradeDatabase and runSqlScript use it to
     * reach raw resources and the database path.
     */
    public Context context;
    /**
     * Holds the handle from the latest queryList call and is what close() shuts; the write methods
     * and the script runners use their own local handle from getWritableDatabase instead.
     */
    public SQLiteDatabase database;
    /**
     * The cursor of the latest queryList call, closed in that call's finally block, so by the time
     * the call returns it is already closed and each new call replaces it.
     */
    public Cursor cursor;

    // copies the bundled database from the raw resources to the database path
    public final void copyDatabaseFromRaw() throws IOException {
        // The resource id is looked up by name in a fixed package; if no raw resource of that name
        // exists there, getIdentifier gives 0 and openRawResource throws
        // Resources.NotFoundException to the caller.
        InputStream inputStream = context.getResources().openRawResource(context.getResources()
                .getIdentifier("cesdtennis", "raw", "com.cesd.www.badminfree"));


        // getDatabasePath gives the file where SQLiteOpenHelper keeps a database of that name, so
        // the copy lands exactly where the helper will look when it opens it.
        String databasePath = context.getDatabasePath("cesdtennis").getAbsolutePath();

        // FileOutputStream truncates an existing file, so each call replaces the whole database
        // and drops anything saved in it since the last copy. The databases directory must already
        // exist, otherwise FileNotFoundException, an IOException, reaches the caller.
        OutputStream outputStream = new FileOutputStream(databasePath);

        // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
        // loop.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }


    /**
     * SQLiteOpenHelper's constructor only records the name and version and opens nothing; the file
     * is opened on the first getReadableDatabase or getWritableDatabase call, after which the
     * context is kept for resource access.
     */
    public MatchDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        try {
            this.context = context;
        } catch (Exception e) {
        }
    }


    /**
     * The helper calls this when the opened file reports schema version 0; since it adds nothing,
     * a file that was not copied in beforehand stays without tables and every queryList call on it
     * ends in the catch with an empty list.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // the database is copied from the raw resource
    }

    /**
     * Raising DATABASE_VERSION alone changes no tables, because this body is empty; schema changes
     * run through upgradeDatabase instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    // query list for various query id's. The caller decides which arraylist segment to obtain a value from.
    // indexPosition is the column read by the categories that return one chosen column.
    public ArrayList queryList(Integer dataCategory, String whereClause,String tableName, Integer indexPosition ){
        // One string per row is added, in cursor order; callers split it on the delimiter the
        // category uses, mostly | or ^, and read values by position.
        ArrayList stringList = new ArrayList();
        // tempDataHolder is declared once for the whole loop; the categories that build text with
        // += reset it for each row, except category 5, which keeps adding to it.
        String  queryString = "", tempDataHolder = "";


        // check function id to select SQL query
        switch (dataCategory) {
            // Categories 0 to 13 name their own tables; for them tableName and indexPosition are
            // ignored, and only 4, 5 and 7 to 11 use whereClause.
            case 0:
                queryString = "select * from tbl_unitgroups";
                break;
            case 1:
                // Categories 1 and 3 have no case in the row switch below, so the list holds one
                // empty string per row returned.
                queryString = "select * from tbl_unitnames";
                break;
             case 2:
                // Only names are selected; the row switch keeps column 0 for this category.
                queryString = "select calonlinename from tblcalonlinename";
                break;
             case 3:
                queryString = "select * from tblcalsolvers";
                break;
            case 4:
                // whereClause is placed between single quotes as it stands, so any quote in it
                // must already be doubled, as escapeQuotes does; matching solver rows come back
                // sorted by calsolvers, and the row switch keeps column 1.
                queryString = "select * from tblcalsolvers where icalnamerefernce = " +
                        "(select icalcvalue from tblcalonlinename where calonlinename = '"
                +whereClause+"') order by calsolvers asc";
                break;
              case 5:
                // Exact match on calsolvers, with the same quoting rule as category 4; the text
                // for this category builds up across rows in the row switch.
                queryString = "select * from tblcalsolvers where calsolvers = '"+whereClause+"'";
                break;
            case 6:
                // Same rows as category 0 but sorted by group name; the row switch keeps only the
                // second column rather than joining three.
                queryString = "select * from tbl_unitgroups order by fld_groupname asc";
                break;
            case 7:
                // The subquery finds the group number for the named group, then every unit name in
                // that group is listed; the row switch keeps column 1, the unit name.
                queryString = "select intgroup, fld_txtunitname1 from tbl_unitnames where intgroup =  " +
                        "(select intgroup from tbl_unitgroups where fld_groupname = '"
                        +whereClause+"')";
                break;
            case 8:
                // Returns intconvert and the name for the one unit name given; the row switch
                // keeps column 0, intconvert.
                queryString = "select intconvert, fld_txtunitname1 from tbl_unitnames where fld_txtunitname1 = '"+whereClause+"'";
                break;

            case 9:
                // whereClause sits between the table name and order by, so it must be empty or a
                // where clause. The inner query picks one random isolution among the matching rows
                // and the outer query returns every row of that one solution sorted by rownumber.
                queryString = "select * from tbl_suokudo where isolution = " +
                        "(select isolution from tbl_suokudo "+whereClause+" order by random() limit 1) order by rownumber ";
                break;

            case 10:
                // whereClause is spliced in unquoted as the isolution value, so it must be a
                // number or an SQL expression, not quoted text.
                queryString = "select * from tbl_suokudosln where isolution = "+whereClause;
                break;
            case 11:
                queryString = "select * from tbl_suokudouser where isolution = "+whereClause;
                break;
            case 12:
                // Joins the solution row to its puzzle by isolution and keeps only the first
                // match; ifnull turns a missing elapsedtime into '0', so that value never reaches
                // the caret-joined text as the word null.
                queryString = "select s.compnumids,s.slnnumbers,s.cnumbers,s.gametype,ifnull(s.elapsedtime,'0'),t.game_type,t.game_size from tbl_suokudosln s,tbl_suokudo t where s.isolution = t.isolution LIMIT 1";
                break;
            case 13:
                // Ordered by autoid so settings come back in their stored order; the row switch
                // joins the four named columns with ^.
                queryString = "select settingname,valuetxt,value1,value2 from tbl_settings order by autoid ";
                break;
            case 14:
                // Only the first column of every row of tableName is kept by the row switch.
                queryString = "select * from "+tableName;
                break;
            case 15:
                // Categories 15, 16 and 17 share this query and differ only in row format:
                // name^value pairs, plain | values, or the single column at indexPosition. Only a
                // space is put before whereClause, so it must carry its own where keyword.
                queryString = "select * from "+tableName+" "+whereClause;
                break;
            case 16:
                queryString = "select * from "+tableName+" "+whereClause;
                break;
            case 17:
                queryString = "select * from "+tableName+" "+whereClause;
                break;
            case 18:
                // The single stored value that upgradeDatabase reads to choose a script.
                queryString = "select dbversion from tbl_dbversion";
                break;
            case 19:
                // Totals over the matching matches: the count of autoid, then sums, each wrapped
                // in ifnull so no matching rows gives 0 instead of null. A pair total such as
                // faults + doublefaults is added per row, so a row where either side is null adds
                // nothing to that pair total while still counting in the single-column sums.
                // whereClause must be empty or a where clause.
                queryString = " select count(autoid),ifnull(sum(result),0),ifnull(sum(aces),0),ifnull(sum(acesagainst),0),ifnull(sum(acessecondserve),0)," +
                        "ifnull(sum(returnofsecondserve),0), ifnull(sum(winforehand),0),ifnull(sum(winbackhand),0),ifnull(sum(returnwinners),0),ifnull(sum(returnsofserve),0)," +
                        "ifnull(sum(unfforehand),0), ifnull(sum(unfbackhand),0), ifnull(sum(faults),0), ifnull(sum(doublefaults),0), ifnull(sum(returnfails),0)," +
                        "ifnull(sum(winfvolley),0), ifnull(sum(winbvolley),0),ifnull(sum(errorforehand),0), ifnull(sum(errorbackhand),0)," +
                        "ifnull(sum(totfirstserves),0),ifnull(sum(totsecondserves),0),ifnull(sum(totfirstserves + totsecondserves),0) " +
                        ",ifnull(sum(aces + acessecondserve),0) " +
                        ", ifnull(sum(faults + doublefaults),0) " +
                        ", ifnull(sum(winforehand + winbackhand),0), " +
                        "ifnull(sum(unfforehand + unfbackhand),0), " +
                        "ifnull(sum(errorforehand + errorbackhand),0)," +
                        "ifnull(sum(errorfvolley),0),ifnull(sum(errorbvolley),0), ifnull(sum(errorbvolley + errorfvolley),0)," +
                        "ifnull(sum(winfvolley + winbvolley),0),match_type from tblmatches "+whereClause;
                break;
            case 20:
                // One row per match with the counters unsummed plus text fields: completedscore
                // has each ^ replaced by ' to ', the form splitScore splits on, and result 1
                // becomes 'Win' while any other value, null included, becomes 'Lost'.
                queryString = " select autoid,result,ifnull(aces,0),ifnull(acesagainst,0),ifnull(acessecondserve,0)," +
                        "ifnull(returnofsecondserve,0), ifnull(winforehand,0),ifnull(winbackhand,0),ifnull(returnwinners,0),ifnull(returnsofserve,0)," +
                        "ifnull(unfforehand,0), ifnull(unfbackhand,0), ifnull(faults,0), ifnull(doublefaults,0), ifnull(returnfails,0)," +
                        "ifnull(winfvolley,0), ifnull(winbvolley,0),ifnull(errorforehand,0), ifnull(errorbackhand,0), " +
                        "ifnull(totfirstserves,0),ifnull(totsecondserves,0),ifnull(totfirstserves + totsecondserves,0)," +
                        "ifnull(aces + acessecondserve,0),ifnull(faults + doublefaults,0),ifnull(winforehand + winbackhand,0)," +
                        "ifnull(unfforehand + unfbackhand,0),ifnull(errorforehand + errorbackhand,0), player0  , "+
                        "Replace(completedscore,'^',' to '), case when result = 1 then 'Win' else 'Lost' end as swin, " +
                        "ifnull(comments,''),ifnull(reviewcomments,''),ifnull(dateofmatch,''),ifnull(matchtime,''),ifnull(errorfvolley,0)," +
                        "ifnull(errorbvolley,0), ifnull(errorbvolley + errorfvolley,0),teamplayer,opponent2,opponent3," +
                        "ifnull(winfvolley + winbvolley,0),breakptsset1,match_type," +
                        "firstsetstats,secondsetstats,thirdsetstats,fourthsetstats,fifthsetstats from tblmatches "+whereClause;
                break;
            case 21:
                // Builds one display string per row as matchno-dateofmatch-opponent3. tableName
                // and whereClause are joined with no space, so whereClause must start with one; if
                // any of the three columns is null, || yields null for that row.
                queryString = " select matchno || '-' || dateofmatch || '-' || opponent3 as display from " + tableName + whereClause;
                break;
            case 22:
                // The columns use the aliases u and n, so tableName must name both tables with
                // those aliases, and whereClause, joined with no space, must start with one. Text
                // columns default to empty strings; the last five values come from n.
                queryString = " select u.userkey,u.sex,ifnull(u.height,'') as height,ifnull(u.ranking,'') as ranking,"+
                "u.bpbottom,ifnull(u.club,'') as club,ifnull(u.country,'') as country,ifnull(u.style,'') as style,"+
                "ifnull(u.comments,'') as comments,u.iautoid,ifnull(u.series,'') as series,ifnull(u.image,'') as image,ifnull(u.link,'') as link,ifnull(u.email,'') as email,"+
                "ifnull(u.username,'') as username,ifnull(u.appdate,'') as appdate,ifnull(u.apptime,'') as apptime,ifnull(u.apptitle,'') as apptitle,"+
                "n.username,n.userkey,n.lastuser,n.displayname,n.active  from "+tableName+whereClause;
                break;
            case 23:
                // An explicit column list, so callers split the | joined row and read values by
                // position; adding or moving a column here shifts every later index those callers
                // use.
                queryString = "select pautoid,matches,games,gameswon,gametype,teamplayer,completedscore,result,aces,unfforehand,unfbackhand,faults,"+
                        "doublefaults,winforehand,winbackhand,returnwinners,returnsofserve,acesagainst,returnfails,matchno,playerserving,playerreceiving,dateofmatch,"+
                        "gameset,gamesgame,duce,gamescore,matchtime,teamno,agteamplayers,comments,winfvolley,winbvolley,errorforehand,errorbackhand,set1score,"+
                        "set2score,set3score,set4score,set5score,bestofsets,gamessetsplayed,acessecondserve,returnofsecondserve,totfirstserves,totsecondserves,"+
                        "opponent2,opponent3,player0,errorfvolley,errorbvolley,squashpar,breakptsset1,breakptsset1w,breakptsset2,breakptsset2w,"+
                        "breakptsset3,breakptsset3w,breakptsset4,breakptsset4w,breakptsset5,breakptsset5w,breakptstotal,breakptssetw,squashsetpoints,match_type,firstsetstats,secondsetstats,thirdsetstats,fourthsetstats,fifthsetstats from "+
                        tableName+whereClause;
                break;
            case 24:
                // Only the first column is kept by the row switch; whereClause again needs its own
                // leading space.
                queryString = "select * from "+tableName+whereClause;
                break;
            case 25:
            case 41:
                // the caller passes the select statement in tableName
                queryString = tableName+" "+whereClause;
                break;
            case 26:
                // From here on most categories run tableName and whereClause as one statement
                // joined by a space, and differ only in how the row switch formats each row.
                queryString = tableName+" "+whereClause;
                break;
            case 27:
                // Five aggregate selects, one per match_type, joined by union; each appends and
                // match_type = ... right after whereClause, so whereClause must be a where clause
                // with a condition already. An aggregate without group by always yields one row,
                // and union drops identical rows, so up to five rows come back, each ending with
                // the five per-set stats columns.
                queryString = " select count(autoid),ifnull(sum(result),0),ifnull(sum(aces),0),ifnull(sum(acesagainst),0),"+
                        "ifnull(sum(acessecondserve),0),ifnull(sum(returnofsecondserve),0), ifnull(sum(winforehand),0),"+
                        "ifnull(sum(winbackhand),0),ifnull(sum(returnwinners),0),ifnull(sum(returnsofserve),0),"+
                        "ifnull(sum(unfforehand),0), ifnull(sum(unfbackhand),0), ifnull(sum(faults),0), ifnull(sum(doublefaults),0),"+
                        " ifnull(sum(returnfails),0),ifnull(sum(winfvolley),0), ifnull(sum(winbvolley),0),"+
                        "ifnull(sum(errorforehand),0), ifnull(sum(errorbackhand),0),ifnull(sum(totfirstserves),0),"+
                        "ifnull(sum(totsecondserves),0),ifnull(sum(totfirstserves + totsecondserves),0) "+
                        ",ifnull(sum(aces + acessecondserve),0) "+
                        ", ifnull(sum(faults + doublefaults),0) "+
                        ", ifnull(sum(winforehand + winbackhand),0), "+
                        "ifnull(sum(unfforehand + unfbackhand),0), "+
                        "ifnull(sum(errorforehand + errorbackhand),0),"+
                        "ifnull(sum(errorfvolley),0),ifnull(sum(errorbvolley),0), ifnull(sum(errorbvolley + errorfvolley),0),"+
                        "ifnull(sum(winfvolley + winbvolley),0),ifnull(match_type,'tennisfree'),firstsetstats,secondsetstats,"+
                        "thirdsetstats,fourthsetstats,fifthsetstats from tblmatches "+
                        whereClause+" and match_type = 'tennisfree'"+
                        " union "+
                        "select count(autoid),ifnull(sum(result),0),ifnull(sum(aces),0),ifnull(sum(acesagainst),0),"+
                        "ifnull(sum(acessecondserve),0),ifnull(sum(returnofsecondserve),0), ifnull(sum(winforehand),0),"+
                        "ifnull(sum(winbackhand),0),ifnull(sum(returnwinners),0),ifnull(sum(returnsofserve),0),"+
                        "ifnull(sum(unfforehand),0), ifnull(sum(unfbackhand),0), ifnull(sum(faults),0), ifnull(sum(doublefaults),0),"+
                        " ifnull(sum(returnfails),0),ifnull(sum(winfvolley),0), ifnull(sum(winbvolley),0),"+
                        "ifnull(sum(errorforehand),0), ifnull(sum(errorbackhand),0),ifnull(sum(totfirstserves),0),"+
                        "ifnull(sum(totsecondserves),0),ifnull(sum(totfirstserves + totsecondserves),0) "+
                        ",ifnull(sum(aces + acessecondserve),0) "+
                        ", ifnull(sum(faults + doublefaults),0) "+
                        ", ifnull(sum(winforehand + winbackhand),0), "+
                        "ifnull(sum(unfforehand + unfbackhand),0), "+
                        "ifnull(sum(errorforehand + errorbackhand),0),"+
                        "ifnull(sum(errorfvolley),0),ifnull(sum(errorbvolley),0), ifnull(sum(errorbvolley + errorfvolley),0),"+
                        "ifnull(sum(winfvolley + winbvolley),0),ifnull(match_type,'tbltennisfree'),firstsetstats,secondsetstats,"+
                        "thirdsetstats,fourthsetstats,fifthsetstats from tblmatches "+
                        whereClause+" and match_type = 'tbltennisfree'"+
                        " union "+
                        "select count(autoid),ifnull(sum(result),0),ifnull(sum(aces),0),ifnull(sum(acesagainst),0),"+
                        "ifnull(sum(acessecondserve),0),ifnull(sum(returnofsecondserve),0), ifnull(sum(winforehand),0),"+
                        "ifnull(sum(winbackhand),0),ifnull(sum(returnwinners),0),ifnull(sum(returnsofserve),0),"+
                        "ifnull(sum(unfforehand),0), ifnull(sum(unfbackhand),0), ifnull(sum(faults),0), ifnull(sum(doublefaults),0),"+
                        " ifnull(sum(returnfails),0),ifnull(sum(winfvolley),0), ifnull(sum(winbvolley),0),"+
                        "ifnull(sum(errorforehand),0), ifnull(sum(errorbackhand),0),ifnull(sum(totfirstserves),0),"+
                        "ifnull(sum(totsecondserves),0),ifnull(sum(totfirstserves + totsecondserves),0) "+
                        ",ifnull(sum(aces + acessecondserve),0) "+
                        ", ifnull(sum(faults + doublefaults),0) "+
                        ", ifnull(sum(winforehand + winbackhand),0), "+
                        "ifnull(sum(unfforehand + unfbackhand),0), "+
                        "ifnull(sum(errorforehand + errorbackhand),0),"+
                        "ifnull(sum(errorfvolley),0),ifnull(sum(errorbvolley),0), ifnull(sum(errorbvolley + errorfvolley),0),"+
                        "ifnull(sum(winfvolley + winbvolley),0),ifnull(match_type,'squashfree'),firstsetstats,secondsetstats,"+
                        "thirdsetstats,fourthsetstats,fifthsetstats from tblmatches "+
                        whereClause+" and match_type = 'squashfree'"+
                        " union "+
                        "select count(autoid),ifnull(sum(result),0),ifnull(sum(aces),0),ifnull(sum(acesagainst),0),"+
                        "ifnull(sum(acessecondserve),0),ifnull(sum(returnofsecondserve),0), ifnull(sum(winforehand),0),"+
                        "ifnull(sum(winbackhand),0),ifnull(sum(returnwinners),0),ifnull(sum(returnsofserve),0),"+
                        "ifnull(sum(unfforehand),0), ifnull(sum(unfbackhand),0), ifnull(sum(faults),0), ifnull(sum(doublefaults),0),"+
                        " ifnull(sum(returnfails),0),ifnull(sum(winfvolley),0), ifnull(sum(winbvolley),0),"+
                        "ifnull(sum(errorforehand),0), ifnull(sum(errorbackhand),0),ifnull(sum(totfirstserves),0),"+
                        "ifnull(sum(totsecondserves),0),ifnull(sum(totfirstserves + totsecondserves),0) "+
                        ",ifnull(sum(aces + acessecondserve),0) "+
                        ", ifnull(sum(faults + doublefaults),0) "+
                        ", ifnull(sum(winforehand + winbackhand),0), "+
                        "ifnull(sum(unfforehand + unfbackhand),0), "+
                        "ifnull(sum(errorforehand + errorbackhand),0),"+
                        "ifnull(sum(errorfvolley),0),ifnull(sum(errorbvolley),0), ifnull(sum(errorbvolley + errorfvolley),0),"+
                        "ifnull(sum(winfvolley + winbvolley),0),ifnull(match_type,'badminfree'),firstsetstats,secondsetstats,"+
                        "thirdsetstats,fourthsetstats,fifthsetstats from tblmatches "+
                        whereClause+" and match_type = 'badminfree'"+
                        " union "+
                        "select count(autoid),ifnull(sum(result),0),ifnull(sum(aces),0),ifnull(sum(acesagainst),0),"+
                        "ifnull(sum(acessecondserve),0),ifnull(sum(returnofsecondserve),0), ifnull(sum(winforehand),0),"+
                        "ifnull(sum(winbackhand),0),ifnull(sum(returnwinners),0),ifnull(sum(returnsofserve),0),"+
                        "ifnull(sum(unfforehand),0), ifnull(sum(unfbackhand),0), ifnull(sum(faults),0), ifnull(sum(doublefaults),0),"+
                        " ifnull(sum(returnfails),0),ifnull(sum(winfvolley),0), ifnull(sum(winbvolley),0),"+
                        "ifnull(sum(errorforehand),0), ifnull(sum(errorbackhand),0),ifnull(sum(totfirstserves),0),"+
                        "ifnull(sum(totsecondserves),0),ifnull(sum(totfirstserves + totsecondserves),0) "+
                        ",ifnull(sum(aces + acessecondserve),0) "+
                        ", ifnull(sum(faults + doublefaults),0) "+
                        ", ifnull(sum(winforehand + winbackhand),0), "+
                        "ifnull(sum(unfforehand + unfbackhand),0), "+
                        "ifnull(sum(errorforehand + errorbackhand),0),"+
                        "ifnull(sum(errorfvolley),0),ifnull(sum(errorbvolley),0), ifnull(sum(errorbvolley + errorfvolley),0),"+
                        "ifnull(sum(winfvolley + winbvolley),0),ifnull(match_type,'badminfree'),firstsetstats,secondsetstats,"+
                        "thirdsetstats,fourthsetstats,fifthsetstats from tblmatches "+
                        whereClause+" and match_type = 'picklefree'";

                break;
            case 28:
                // Same per-match columns as category 20; its rows are joined with | by the branch
                // shared with category 27.
                queryString = " select autoid,result,ifnull(aces,0),ifnull(acesagainst,0),ifnull(acessecondserve,0)," +
                        "ifnull(returnofsecondserve,0), ifnull(winforehand,0),ifnull(winbackhand,0),ifnull(returnwinners,0),ifnull(returnsofserve,0)," +
                        "ifnull(unfforehand,0), ifnull(unfbackhand,0), ifnull(faults,0), ifnull(doublefaults,0), ifnull(returnfails,0)," +
                        "ifnull(winfvolley,0), ifnull(winbvolley,0),ifnull(errorforehand,0), ifnull(errorbackhand,0), " +
                        "ifnull(totfirstserves,0),ifnull(totsecondserves,0),ifnull(totfirstserves + totsecondserves,0)," +
                        "ifnull(aces + acessecondserve,0),ifnull(faults + doublefaults,0),ifnull(winforehand + winbackhand,0)," +
                        "ifnull(unfforehand + unfbackhand,0),ifnull(errorforehand + errorbackhand,0), player0  , "+
                        "Replace(completedscore,'^',' to '), case when result = 1 then 'Win' else 'Lost' end as swin, " +
                        "ifnull(comments,''),ifnull(reviewcomments,''),ifnull(dateofmatch,''),ifnull(matchtime,''),ifnull(errorfvolley,0)," +
                        "ifnull(errorbvolley,0), ifnull(errorbvolley + errorfvolley,0),teamplayer,opponent2,opponent3," +
                        "ifnull(winfvolley + winbvolley,0),breakptsset1,match_type," +
                        "firstsetstats,secondsetstats,thirdsetstats,fourthsetstats,fifthsetstats from tblmatches "+whereClause;
                break;
            case 30:
                queryString = tableName+" "+whereClause;
                break;

            case 31:
                queryString = tableName+" "+whereClause;
                break;
            case 32:
                queryString = tableName+" "+whereClause;
                break;
            case 33:
                queryString = tableName+" "+whereClause;
                break;
            case 34:
                // Like category 24: only the first column is kept, and whereClause needs its own
                // leading space.
                queryString = "select * from "+tableName+whereClause;
                break;
            case 35:
                queryString = tableName+" "+whereClause;
                break;
            case 36:
                queryString = tableName+" "+whereClause;
                break;
            case 37:
            // Categories 37 and 38 run the same statement; 37 joins every column with ^ and 38
            // keeps column 0.
            case 38:
                queryString = tableName+" "+whereClause;
                break;
            case 39:
                queryString = tableName+" "+whereClause;
                break;
            case 40:
                queryString = tableName+" "+whereClause;
                break;
        }

        tempDataHolder = "";
        // Opened outside the try, so an exception while opening the file reaches the caller
        // instead of producing an empty list.
        database = getReadableDatabase();

        try {
            // No selection arguments are bound; every value is already part of queryString.
            cursor = database.rawQuery(queryString,null);
            // moveToFirst is false when there are no rows, so an empty result gives an empty list,
            // not an error.
            if (cursor.moveToFirst()) {
                do {
                    switch (dataCategory) {
                        case 0:
                            // Three values joined by | with no trailing bar; a null column is
                            // appended as the text null.
                            tempDataHolder =cursor.getString(0)+"|"+cursor.getString(1)+"|"+cursor.getString(2);
                            break;
                        case 7:
                        case 6:
                        case 4:
                            // Categories 4, 6 and 7 keep column 1; for 4 and 6 that is the second
                            // column of the table itself, for 7 the unit name.
                            tempDataHolder =cursor.getString(1);
                            break;
                        case 8:
                        case 2:
                            // Categories 2 and 8 keep column 0 of their selected columns.
                            tempDataHolder =cursor.getString(0);
                            break;
                        case 5:
                            // appends to the text of the previous rows
                            for (int i =0; i < cursor.getColumnCount();i++) {
                                // With two rows of two columns a and b, then c and d, the list
                                // gets a|b| and then a|b|c|d|.
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                            break;

                       case 9:
                            // The first three columns of each grid row joined with ^.
                            tempDataHolder =cursor.getString(0)+"^"+cursor.getString(1)+"^"+cursor.getString(2);
                            break;
                        case 10:
                        tempDataHolder =cursor.getString(0)+"^"+cursor.getString(1)+"^"+cursor.getString(2);
                        break;
                       case 11:
                           // Column 3 is skipped: the fourth value taken is column 4.
                           tempDataHolder =cursor.getString(0)+"^"+cursor.getString(1)+"^"+cursor.getString(2)+"^"+cursor.getString(4);
                           break;
                       case 12:
                           tempDataHolder =cursor.getString(0)+"^"+cursor.getString(1)+"^"+cursor.getString(2)
                                   +"^"+cursor.getString(3) +"^"+cursor.getString(4) +"^"+cursor.getString(5) +"^"+cursor.getString(6);
                           break;
                       case 13:
                           tempDataHolder =cursor.getString(0)+"^"+cursor.getString(1)+"^"+cursor.getString(2)+"^"+cursor.getString(3);
                           break;
                        case 14:
                            tempDataHolder =cursor.getString(0);
                            break;
                        case 15:
                            // Each row becomes name^value| for every column, so id 3 and name x
                            // give id^3|name^x|, letting callers find fields by column name
                            // instead of position.
                            StringBuilder sbtext = new StringBuilder();
                            // return column name^value| for each column
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                sbtext.append(cursor.getColumnName(i));
                                sbtext.append("^");
                                sbtext.append(cursor.getString(i));
                                sbtext.append("|");
                            }
                            tempDataHolder = sbtext.toString();
                            break;
                       case 16:
                            //create string separated by | for each field for the one record
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                sb.append(cursor.getString(i)+"|");
                            }
                            tempDataHolder = sb.toString();
                            break;
                        case 17:
                            //use indexposition to obtain the value at the specific position
                            tempDataHolder =cursor.getString(indexPosition);
                            break;
                        case 19:
                            // Reset for every row, so each entry holds only that row's values,
                            // unlike category 5.
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                             // pipe between value/variable
                            break;
                        case 20:
                        case 22:
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"|"; // pipe between value/variable
                            }
                            break;
                        case 18:
                            // The dbversion value as text; upgradeDatabase parses it into the
                            // number it switches on.
                            tempDataHolder =cursor.getString(0);
                            break;
                        case 21:
                            tempDataHolder =cursor.getString(0);
                            break;
                        case 23:
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                            break;
                        case 24:
                            tempDataHolder =cursor.getString(0);
                            break;
                        case 25:
                            //create string separated by | for each field for the one record
                            StringBuilder sb2 = new StringBuilder();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                sb2.append(cursor.getString(i)+"|");
                            }
                            tempDataHolder = sb2.toString();
                            break;
                        case 26:
                            //use indexposition to obtain the value at the specific position
                            tempDataHolder =cursor.getString(indexPosition);
                            break;
                        case 27:
                        case 28:
                            //for record with token separated
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                // The aggregate rows of 27 and the per-match rows of 28 both come
                                // back as flat | lists, with a bar after the last value too, in
                                // the column order of their select.
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                            break;
                        case 30:
                            //for record with token separated
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                            break;
                         case 31:
                             // Categories 31, 33, 36 and 40 each return one column per row, picked
                             // by indexPosition, with the same out-of-range behaviour as 17.
                             tempDataHolder =cursor.getString(indexPosition);
                             break;
                         case 32:
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                            break;
                         case 33:
                            tempDataHolder =cursor.getString(indexPosition);
                            break;
                         case 34:
                            tempDataHolder =cursor.getString(0);
                            break;
                        case 35:
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                            break;
                        case 36:
                            tempDataHolder =cursor.getString(indexPosition);
                            break;
                        case 37:
                            //for caret delimited list
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"^";
                            }
                            break;
                        case 38:
                            tempDataHolder =cursor.getString(0);
                            break;
                        case 39:
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                tempDataHolder += cursor.getString(i)+"|";
                            }
                            break;
                        case 40:
                            tempDataHolder =cursor.getString(indexPosition);
                            break;
                        case 41:
                            tempDataHolder = "";
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                // Category 41 separates values with @, a trailing one included:
                                // values a and b give a@b@.
                                tempDataHolder += cursor.getString(i)+"@";
                            }
                            break;
                    }
                    // Runs for every row; a category with no case above adds the empty string it
                    // started with, as for 1 and 3.
                    stringList.add(tempDataHolder);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            //rows read so far are returned
        } finally{
            if (database != null) {
                // Only asks whether the handle is open; the database stays open for later calls
                // and is shut by close().
                database.isOpen();
            }
            if (cursor != null) {
                // The cursor is closed on every path, including after an exception, so its window
                // is released before the list is returned.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

        }
        return stringList;
    }

    /**
     * Pads one-digit values with a leading zero: 7 gives 07, while 12 and 100 are returned
     * unchanged.
     */
    public static String twoDigits(int n) {
        return (n>=10) ? String.valueOf(n) : "0"+String.valueOf(n);
    }

    /**
     * Runs one insert in its own transaction and reports whether a row was written.
     */
    public boolean insertRow(String table,ContentValues cvalues){
        SQLiteDatabase db = this.getWritableDatabase();
        boolean insertsuccess =false;

        try {
            db.beginTransaction();

            // CONFLICT_IGNORE makes a constraint clash return -1 instead of throwing, so a
            // duplicate key gives false and nothing is committed.
            double rowId = db.insertWithOnConflict(table, null,
                    cvalues, SQLiteDatabase.CONFLICT_IGNORE);
            if (rowId != -1) {
                // Marked successful only for a real row id; without that mark endTransaction rolls
                // the insert back.
                db.setTransactionSuccessful();
                insertsuccess =true;
            }
        } catch (Exception e) {
            // insert failed
        } finally {
            if (db != null) {
                if (db.isOpen()) {
                    // endTransaction commits if setTransactionSuccessful ran and rolls back
                    // otherwise; being in finally, it also runs after an exception.
                    db.endTransaction();
                }
            }
        }
        return insertsuccess;
    }

    public boolean updateRows(String table,ContentValues cvalues,String whereclause,String[] whereargs){
        SQLiteDatabase db = this.getWritableDatabase();
        Integer updaterows = 0;
        boolean updatesuccess =false;
        // beginTransaction sits outside the try, so a failure there reaches the caller; updateSafe
        // turns that case into false.
        db.beginTransaction();
        try {
            // A null whereclause throws here; the catch prints it and the transaction rolls back,
            // giving false. An empty string updates every row of the table.
            if (whereclause.equals("")) {
                updaterows = db.updateWithOnConflict(table, cvalues, null, null, SQLiteDatabase.CONFLICT_IGNORE);
            } else {
                updaterows = db.updateWithOnConflict(table, cvalues, whereclause, whereargs, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // updateWithOnConflict returns the number of changed rows, so a where clause that
            // matches nothing still counts as success; only -1 is treated as failure.
            if (updaterows != -1) {
                db.setTransactionSuccessful();
                updatesuccess =true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                if (db.isOpen()){
                    db.endTransaction();
                }
            }
        }

        return updatesuccess;
    }

    /**
     * Same result as updateRows, except that exceptions thrown outside its try, such as from
     * opening the database or starting the transaction, also end as false.
     */
    public Boolean updateSafe(String table,ContentValues cvalues,String whereclause,String[] whereargs){
        boolean issuccess = false;
        try {
            issuccess  = updateRows(table,cvalues,whereclause,whereargs);
        } catch (Exception e) {

        }
        return issuccess;
    }

    public boolean deleteRows(String table,String whereclause,String[] whereargs){
        SQLiteDatabase db = this.getWritableDatabase();
        Integer deleterows = 0;
        boolean deletesuccess =false;

        db.beginTransaction();
        try {
            if (whereclause.equals("")) {
                // Passing 1 as the where clause deletes every row and makes delete return their
                // count.
                deleterows = db.delete(table, "1", null);
            } else {
                deleterows = db.delete(table, whereclause, whereargs);
            }
            // delete returns a count of zero or more, so any call that does not throw is committed
            // and reports true, even when no row matched.
            if (deleterows >= 0) {
                db.setTransactionSuccessful();
                deletesuccess =true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                if (db.isOpen()){
                    db.endTransaction();
                }
            }
        }

        return deletesuccess;
    }

    public void showError(String location,Activity activity,String info ) {
        // info is appended right after the fixed text with no separator, so callers supply their
        // own leading space.
        Toast.makeText(activity, "Error on "+location+ " ! Check App file access. Re-start App."+info, Toast.LENGTH_SHORT).show();
    }

    public void setTextByTag(String tag,String text,View v){
        ((TextView) v.findViewWithTag(tag)).setText(text);
    }

    //use visible = true if visible
    public void setViewVisible(String tag,View v,boolean visible,String ctype){
        // Hidden views use INVISIBLE, which keeps their space in the layout. ctype is matched
        // case-insensitively against textv, spn and btn, and any other value does nothing; a
        // missing tag, a null ctype or a view of another type throws inside the try and is
        // ignored.
        try {
            switch (ctype.toLowerCase(Locale.US)) {
                case "textv":
                    TextView thisText = v.findViewWithTag(tag);
                    if (visible == false) {
                        thisText.setVisibility(View.INVISIBLE);
                    } else {
                        thisText.setVisibility(View.VISIBLE);
                    }
                    break;
                case "spn":
                    Spinner thisSpn = v.findViewWithTag(tag);
                    if (visible == false) {
                        thisSpn.setVisibility(View.INVISIBLE);
                    } else {
                        thisSpn.setVisibility(View.VISIBLE);
                    }
                    break;
                case "btn":
                    Button thisButton = (Button) v.findViewWithTag(tag);
                    if (visible == false) {
                        thisButton.setVisibility(View.INVISIBLE);
                    } else {
                        thisButton.setVisibility(View.VISIBLE);
                        // Showing a button also enables it, so a button disabled elsewhere becomes
                        // clickable again.
                        thisButton.setEnabled(true);
                    }
                    break;
            }
        } catch (Exception e) {
            // do nothing
        }
    }



    //use visible or gone
    public void setControlVisible(String tag,View v,boolean visible,String ctype){
        // Unlike setViewVisible, hiding uses GONE, which removes the view from the layout, and spn
        // here means a NumberPicker rather than a Spinner.
        try {
            switch (ctype.toLowerCase(Locale.US)) {
                case "textv":
                    TextView thisText = v.findViewWithTag(tag);
                    if (visible == false) {
                        thisText.setVisibility(View.GONE);
                    } else {
                        thisText.setVisibility(View.VISIBLE);
                    }
                    break;
                case "spn":
                    NumberPicker thisSpn = v.findViewWithTag(tag);
                    if (visible == false) {
                        thisSpn.setVisibility(View.GONE);
                    } else {
                        thisSpn.setVisibility(View.VISIBLE);
                    }
                    break;
                case "btn":
                    Button thisButton = (Button) v.findViewWithTag(tag);
                    if (visible == false) {
                        // The listed button tags are made INVISIBLE instead, which keeps their
                        // space in the layout; every other button tag is made GONE.
                        switch (tag) {
                            case "btn_acet":
                            case "btn_faultt":
                            case "btn_bve_3":
                            case "btn_bw":
                            case "btn_tfw":
                            case "btn_ace":
                            case "btn_fault":
                            case "btn_tbv":
                            case "btn_tfv":
                            case "btn_tbw":
                            case "btn_fw":
                            case "btn_bv":
                            case "btn_fve_1":
                            case "btn_fve_3":
                            case "btn_bve_1":
                            case "btn_fv":
                                thisButton.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                thisButton.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        thisButton.setVisibility(View.VISIBLE);
                        thisButton.setEnabled(true);
                    }
                    break;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public String formatDuration(long elapsedtime){
        long seconds, minutes, hours;
        // Works in milliseconds: 3,725,000 gives 5 seconds from the remainder 5,000, 2 minutes
        // from the remainder 125,000, and 1 hour, so 1:2:05.
        seconds = elapsedtime % 60000 / 1000;
        minutes = elapsedtime % 3600000 / 60000;
        hours = elapsedtime / 3600000;
        // Minutes are not padded and hours appear only when nonzero, so 65,000 ms gives 1:05.
        return ((hours>0)?hours+":":"") + minutes + ":" + ((seconds < 10) ? "0":"") + seconds;
    }


    public String padRight(String inputString, Integer length) {
        StringBuilder sb = new StringBuilder();
        int padLength;
        try {
            // Appends spaces until the string is length characters, so ("ab", 5) gives "ab   "; a
            // string already as long or longer is returned as is. A null string or length throws
            // here and yields an empty string.
            padLength = length - inputString.length();

            if (padLength > 0 ) {
                    for (int i = 0; i < padLength; i++) {
                        sb.append(" ");
                    }
            } else {
                // Resetting to an empty builder leaves only the input once it is inserted below.
                sb = new StringBuilder();
            }
            sb.insert(0, inputString);
        } catch (Exception e) {
            // no change;
        }
        return sb.toString();
    }



    /**
     * Works like padRight, except that a string already at or over length gets one trailing space:
     * ("abc", 3) gives "abc " and ("ab", 5) gives "ab   ".
     */
    public String padRightSpaced(String inputString, Integer length) {
        StringBuilder sb = new StringBuilder();
        int padLength;
        try {
            // A null input or length throws here, before any text is added, so the result is an
            // empty string.
            padLength = length - inputString.length();

            if (padLength > 0 ) {
                for (int i = 0; i < padLength; i++) {
                    sb.append(" ");
                }
            } else {
                sb = new StringBuilder(" ");
            }
            sb.insert(0, inputString);
        } catch (Exception e) {
            // no change;
        }
        return sb.toString();
    }

    public Integer randomInt(int numberRange) {
        // A new Random on each call; the result lies from 0 to numberRange - 1, and a numberRange
        // of zero or less throws IllegalArgumentException to the caller.
        Random r = new Random();
        return r.nextInt(numberRange);
    }

    @Override
    public synchronized void close() {
        // Closes the handle kept by queryList, then lets SQLiteOpenHelper close its own; any
        // exception from either is dropped.
        try {
            if(database!= null) {
                if (database.isOpen()) {
                    database.close();
                }
            }
            super.close();
        } catch (Exception e) {
            // ignored
        }
    }

    public double toPercent(double percent) {
        // Scales a ratio by 100, so 0.5 gives 50.0; NaN, as from 0.0 / 0.0, and infinities, as
        // from a nonzero value divided by 0.0, give 0.0.
        double percentresult = 0.00;
        try {
            if (!Double.isNaN(percent)) {
                if (!Double.isInfinite(percent)) {
                    percentresult = percent * 100;
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        return percentresult;
    }



    // format double to string
    public String formatNumber(Double thisnumber,String format) {
        String formattedValue = "";
        try {
            // String.format without a locale uses the default one, so the decimal separator
            // follows the device; a format that does not fit a Double, such as %d, throws and the
            // result stays empty.
            formattedValue = String.format(format,thisnumber);
        } catch (Exception e) {
        }
        return formattedValue;
    }

    public String getLowerAppName(){
        // The fixed name that upgradeDatabase switches on; lowercasing with Locale.US keeps the
        // comparison independent of the device locale.
        return "badminfree".toLowerCase(Locale.US);
    }

    // doubles single quotes so a value can sit inside an SQL string literal
    private static String escapeQuotes(String value) {
        // it's becomes it''s; String.valueOf turns null into the text null, so a null value is
        // matched as that word.
        return String.valueOf(value).replace("'", "''");
    }


    // get settings by name
    public ArrayList getSettings(String settingname){
        ArrayList settings  = new ArrayList();
        try {
            if (settingname.equals("")) { //retrieve all settings, if name is empty
                // An empty name returns every setting as settingname^valuetxt^value1^value2 in
                // autoid order; a null name throws at equals and ends in the catch.
                settings = queryList(13, "", "", 0);
            } else {
                // Otherwise returns the third table column, index 2, of each row with that name.
                settings = queryList(17, " where settingname = '" + escapeQuotes(settingname) + "'", " tbl_settings ", 2);
            }
            if (settings.size() == 0) {
                // A placeholder keeps the list non-empty, so callers reading index 0 get text
                // instead of an exception.
                settings.add("No data to obtain");
            }
        } catch (Exception e) {
             settings.add("Error getting Settings!");
        }
        return settings;
    }

    // get individual setting
    public String getSetting(String settingname){
        ArrayList settings  = new ArrayList();
        String setting = "";
        try {
            // Same lookup as getSettings by name, but only the first matching row's third column
            // is returned.
            settings = queryList(17, " where settingname = '" + escapeQuotes(settingname) + "'", "tbl_settings", 2);
            if (settings.size() == 0) {
                // No matching row gives an empty string.
                settings.add("");
            }
            return (String) settings.get(0);
        } catch (Exception e) {
            // On an exception the message goes only into the local list, and the empty string held
            // in setting is returned.
            settings.add("Error getting Settings!");
        }

        return setting;
    }


    // format seconds as m:ss
    public String formatMinutesSeconds(String timeseconds){
        int thistime = 0;
        try {
            // 125 gives 2:05 and 59 gives 0:59; null or non-numeric text throws
            // NumberFormatException and gives an empty string.
            thistime = Integer.parseInt(timeseconds);
            int mins = thistime / 60;
            int secs = thistime % 60;
            timeseconds = String.format(Locale.US,"%d:%02d", mins, secs);

        } catch (NumberFormatException e) {
            timeseconds = "";
        }
        return timeseconds;
    }


    public String formatDateTime(Integer formattype){
        // Any formattype other than 0, 1 or 2 leaves this empty string as the result.
        String formatteddate  = "";
        DateFormat df;

        try {
            // 0 gives date and time and 1 the date alone, both in the default locale's default
            // style; 2 gives a 24-hour HH:mm time such as 14:05.
            switch (formattype) {
                case 1:
                    df = DateFormat.getDateInstance();
                    formatteddate = df.format(new Date());
                    break;
                case 2:
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                    formatteddate = sdf.format(new Date());
                    break;
                case 0:
                    df= DateFormat.getDateTimeInstance();
                    formatteddate = df.format(new Date());
                    break;
            }

        } catch (Exception e) {
        }

        return formatteddate;
    }

    public String currentDateTime(){
        // The current date and time in the default locale and style, as case 0 of formatDateTime.
        return formatDateTime(0);
    }

    // stores the value as valuetxt of the named setting
    public Boolean saveSetting(String settingname,String value1) {
        // The value1 parameter is the text stored; the value1 column of the row stays as it is.
        Boolean ismarked = false;
        try {
            ContentValues cv;
            cv = new ContentValues();
            String[] whereargs = new String[1];
            whereargs[0] = settingname;
            cv.put("valuetxt", value1);
            ismarked = false;
            // Zero matching rows still count as success in updateRows, so an unknown setting name
            // returns true and no row is added.
            if (updateSafe("tbl_settings", cv, "settingname = ? ", whereargs)) {
                ismarked = true;
            }
        } catch (Exception e) {
        }
        return ismarked;
    }


    /**
     * completedScore holds sets separated by "~", each written as "p1^p2". Player 1's scores go to
     * score_complete and player 2's to score_complete1, joined by spaces: "6^4~3^6" gives "6 3"
     * and "4 6". Nothing changes when completedScore has no "~" or more than five sets. split drops
     * trailing empty parts, so "6^4~" is the one-set case.
     */
    public void showScore(View v,String completedScore) {
        try {
            String breaksets[] = new String [0];
            String[] splitterwordtwo = new String [0];
            String p1set1,p2set1;

            if (completedScore.contains("~")){
                // Both views must exist under v; a missing one throws at setText, and the catch
                // leaves the screen as it was.
                TextView score1 = (TextView)v.findViewById(R.id.score_complete);
                TextView score2 = (TextView)v.findViewById(R.id.score_complete1);
                breaksets = completedScore.split("\\~");
                p1set1 ="";p2set1 ="";
                switch (breaksets.length) {
                    // Each set is split on ^ into its two sides; a set without ^ throws at index 1
                    // before either view is set, so both keep their old text.
                    case 2: splitterwordtwo = breaksets[0].split("\\^");p1set1 = splitterwordtwo[0];p2set1 = splitterwordtwo[1];
                        splitterwordtwo = breaksets[1].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        score1.setText(p1set1);score2.setText(p2set1);
                        break;
                    case 3: splitterwordtwo = breaksets[0].split("\\^");p1set1 = splitterwordtwo[0];p2set1 = splitterwordtwo[1];
                        splitterwordtwo = breaksets[1].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        splitterwordtwo = breaksets[2].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        score1.setText(p1set1);score2.setText(p2set1);
                        break;
                    case 4:
                        splitterwordtwo = breaksets[0].split("\\^");p1set1 = splitterwordtwo[0];p2set1 = splitterwordtwo[1];
                        splitterwordtwo = breaksets[1].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        splitterwordtwo = breaksets[2].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        splitterwordtwo = breaksets[3].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        score1.setText(p1set1);score2.setText(p2set1);
                        break;
                    case 5:
                        splitterwordtwo = breaksets[0].split("\\^");p1set1 = splitterwordtwo[0];p2set1 = splitterwordtwo[1];
                        splitterwordtwo = breaksets[1].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        splitterwordtwo = breaksets[2].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        splitterwordtwo = breaksets[3].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        splitterwordtwo = breaksets[4].split("\\^");p1set1 = p1set1 + " "+splitterwordtwo[0];p2set1 = p2set1 + " "+splitterwordtwo[1];
                        score1.setText(p1set1);score2.setText(p2set1);
                        break;
                    case 1:
                        splitterwordtwo = breaksets[0].split("\\^");score1.setText(splitterwordtwo[0]);score2.setText(splitterwordtwo[1]);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }


    public ArrayList splitScore(String score) {
        ArrayList breaksets = new ArrayList();
        try {
            // Expects the ' to ' form that query categories 20 and 28 produce: sets split on ~,
            // sides split on to, with the spaces kept, so 6 to 4~3 to 6 gives "6  3 " and " 4  6".
            // A score without ~ gives two empty entries, one with more than five sets an empty
            // list.
            if (score.contains("~")) {
                String[] splitterwordcomp = score.split("\\~");
                switch (splitterwordcomp.length) {
                    case 2:
                        String[] splitterword = splitterwordcomp[0].split("to");
                        breaksets.add(splitterword[0]);breaksets.add(splitterword[1]);
                        splitterword = splitterwordcomp[1].split("to");
                        String p1set1 = breaksets.get(0)+" "+splitterword[0];
                        String p2set1 = breaksets.get(1)+" "+splitterword[1];
                        // Entry 0 collects player 1's scores and entry 1 player 2's, replacing the
                        // first set's values added just above.
                        breaksets.set(0, p1set1);breaksets.set(1, p2set1);
                        break;
                    case 3:  String[] splitterword2 = splitterwordcomp[0].split("to");
                        breaksets.add(splitterword2[0]);breaksets.add(splitterword2[1]);
                        splitterword2 = splitterwordcomp[1].split("to");
                        p1set1 = breaksets.get(0)+" "+splitterword2[0];
                        p2set1 = breaksets.get(1)+" "+splitterword2[1];
                        splitterword2 = splitterwordcomp[2].split("to");
                        p1set1 = p1set1+" "+splitterword2[0];
                        p2set1 = p2set1+" "+splitterword2[1];
                        breaksets.set(0, p1set1);breaksets.set(1, p2set1);
                        break;
                    case 4:  String[] splitterword3 = splitterwordcomp[0].split("to");
                        breaksets.add(splitterword3[0]);breaksets.add(splitterword3[1]);
                        splitterword3 = splitterwordcomp[1].split("to");
                        p1set1 = breaksets.get(0)+" "+splitterword3[0];
                        p2set1 = breaksets.get(1)+" "+splitterword3[1];
                        splitterword3 = splitterwordcomp[2].split("to");
                        p1set1 = p1set1+" "+splitterword3[0];
                        p2set1 = p2set1+" "+splitterword3[1];
                        splitterword3 = splitterwordcomp[3].split("to");
                        p1set1 = p1set1+" "+splitterword3[0];
                        p2set1 = p2set1+" "+splitterword3[1];
                        breaksets.set(0, p1set1);breaksets.set(1, p2set1);
                        break;
                    case 5: String[] splitterword4 = splitterwordcomp[0].split("to");
                        breaksets.add(splitterword4[0]);breaksets.add(splitterword4[1]);
                        splitterword4 = splitterwordcomp[1].split("to");
                        p1set1 = breaksets.get(0)+" "+splitterword4[0];
                        p2set1 = breaksets.get(1)+" "+splitterword4[1];
                        splitterword4 = splitterwordcomp[2].split("to");
                        p1set1 = p1set1+" "+splitterword4[0];
                        p2set1 = p2set1+" "+splitterword4[1];
                        splitterword4 = splitterwordcomp[3].split("to");
                        p1set1 = p1set1+" "+splitterword4[0];
                        p2set1 = p2set1+" "+splitterword4[1];
                        splitterword4 = splitterwordcomp[4].split("to");
                        p1set1 = p1set1+" "+splitterword4[0];
                        p2set1 = p2set1+" "+splitterword4[1];
                        breaksets.set(0, p1set1);breaksets.set(1, p2set1);
                        break;
                    case 1:  String[] splitterwordz = splitterwordcomp[0].split("to");
                        breaksets.add(splitterwordz[0]); breaksets.add(splitterwordz[1]);
                        break;
                }
            } else {
                breaksets.add("");breaksets.add("");
            }
        } catch (Exception e) {
            // The error text is appended after any entries already added, so the list can hold
            // more than two entries.
            breaksets.add("Error Displaying game score!");
        }

        return breaksets;
    }

    // reads the names picked in the number pickers and looks them up in tblusernames.
    // returns the looked-up values followed by the four picked names
    public ArrayList loadDisplayNamesFromPickers(View v, int gameMode,String[] namelists) {
        ArrayList getdisplaynames = new ArrayList();
        try {
            String displaynamesql = "";
            String snnames1,snnames2,snnames3,snnames4 = "";
            String querytbl = " tblusernames ";
            int spnpos1,spnpos2,spnpos3,spnpos4 = 0;
            NumberPicker np_spn1 = (NumberPicker) v.findViewById(R.id.np_spn_p_1);
            // Each picker value is used as an index into namelists; a value past its end throws
            // and the catch returns an empty list.
            snnames1 = namelists[np_spn1.getValue()];spnpos1 = np_spn1.getValue();
            NumberPicker np_spn3 = (NumberPicker) v.findViewById(R.id.np_spn_p_3);
            // Picker p_3 feeds the second name and p_2 the third, so names come out in the order
            // of pickers 1, 3, 2, 4.
            snnames2 = namelists[np_spn3.getValue()];spnpos2 = np_spn3.getValue();
            NumberPicker np_spn2 = (NumberPicker) v.findViewById(R.id.np_spn_p_2);
            snnames3 = namelists[np_spn2.getValue()];spnpos3 = np_spn2.getValue();
            NumberPicker np_spn4 = (NumberPicker) v.findViewById(R.id.np_spn_p_4);
            snnames4 = namelists[np_spn4.getValue()];spnpos4 = np_spn4.getValue();

            // Mode 0 uses two players; any other value uses four.
            if (gameMode == 0) {
                // If both players are the same, picker 3 moves to the first other index: with both
                // on 0 it moves to 1, with both on 2 it moves to 0.
                if (spnpos1 == spnpos2) {
                    for (int i = 0; i < namelists.length; i++) {
                        if (spnpos1 != i) {
                            np_spn3.setValue(i);spnpos2 = i;
                            snnames2 = namelists[i];
                            break;
                        }
                    }
                }
                displaynamesql = " where displayname in ('"+escapeQuotes(snnames1)+"','"+escapeQuotes(snnames2)+"')";
            } else {
                // Any repeated choice among the four resets all pickers to the fixed indexes 0, 2,
                // 1, 3, which needs namelists to hold at least four names.
                if ( (spnpos1 == spnpos2) || (spnpos1 == spnpos3) || (spnpos1 == spnpos4) || (spnpos2 == spnpos3)|| (spnpos2 == spnpos4) || (spnpos3 == spnpos4) ) {
                    np_spn1.setValue(0);spnpos1 = 0;snnames1 = namelists[0];
                    np_spn3.setValue(2);spnpos2 = 2;snnames2 = namelists[2];
                    np_spn2.setValue(1);spnpos3 = 1;snnames3 = namelists[1];
                    np_spn4.setValue(3);spnpos4 = 3;snnames4 = namelists[3];
                }
                // An IN list has no order, so the looked-up values need not follow the picker
                // order.
                displaynamesql = " where displayname in ('"+escapeQuotes(snnames1)+"','"+escapeQuotes(snnames3)+"','"+escapeQuotes(snnames2)+"','"+escapeQuotes(snnames4)+"')";
            }

            // Category 17 with index 1 keeps the second column of each matching tblusernames row,
            // one entry per row found, so the number of entries before the four names varies.
            getdisplaynames = queryList(17, displaynamesql , querytbl , 1);
            // Exactly four names are appended after the query results, also in mode 0, where only
            // two of them were looked up.
            getdisplaynames.add(snnames1);
            getdisplaynames.add(snnames2);
            getdisplaynames.add(snnames3);
            getdisplaynames.add(snnames4);
        } catch (RuntimeException e) {
            // error
        }
        return getdisplaynames;
    }


    public String buildEmailList(String p1,String p2,String p3,String p4) {
        ArrayList getarraylist = new ArrayList();
        StringBuilder buildemallist = new StringBuilder();
        String emailcsv = "";
        try {
            // get email list
            getarraylist =   queryList(17, " where userkey in (select userkey from tblusernames where displayname in ('"+escapeQuotes(p1)+"','"+escapeQuotes(p2)+"','"+escapeQuotes(p3)+"','"+escapeQuotes(p4)+"'))", " tbluserdetails ", 13);
            if (getarraylist.size() > 0) { // is array has any records
                for(int i=0;i<getarraylist.size();i++) {
                    // Skips an address already contained in the text built so far, which also
                    // skips one that is part of an earlier address. A null column value throws
                    // here and leaves the result empty.
                    if (!buildemallist.toString().contains((CharSequence) getarraylist.get(i))) {
                        buildemallist.append((String) getarraylist.get(i));buildemallist.append(",");
                    }
                }
            }
            if (buildemallist.length() > 0) {
                // Drops the trailing comma left by the loop.
                if (buildemallist.substring(buildemallist.length() - 1,buildemallist.length()).equals(",") ){
                    buildemallist = new StringBuilder(buildemallist.substring(0,buildemallist.length() -1));
                }
            }
            // The default address setting is always appended after a comma, so with no matches the
            // result is a comma followed by that default.
            emailcsv = buildemallist +","+ getSetting("emaildefault");
        } catch (RuntimeException e) {
            // error
        }

        return emailcsv;
    }


    // runs the update script for the stored database version
    public final boolean upgradeDatabase(){
        String readline = "";
        // The writable handle is opened first; queryList then asks for a readable one, which
        // SQLiteOpenHelper gives from the same open database.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            int updateversion;
            // Reads tbl_dbversion; with no row nothing runs and the method returns true.
            ArrayList dbvn = queryList(18, "", "", 0);
            if (dbvn.size() > 0) {
                // A non-numeric value throws NumberFormatException, which the SQLException catch
                // below does not handle, so it reaches the caller.
                updateversion = Integer.valueOf(dbvn.get(0).toString());
                // Each stored version runs its own script, and 15 also runs the one for 16; any
                // version outside 1 to 16 runs nothing and returns true.
                switch (updateversion) {
                    case 1:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbone);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            // Each line is trimmed and run as a single statement, so a statement
                            // must not span lines. Statements run one by one with no transaction:
                            // if one throws SQLException, those before it stay applied and the
                            // method returns false.
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            // Versions 1 to 8 close the writable database after their script;
                            // versions 9 to 16 leave it open.
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 2:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbtwo);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 3:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbthree);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 4:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.radiosql);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 5:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbfour);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 6:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbfive);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                            // After the script, sets match_type in three tables to the app's type;
                            // getLowerAppName returns one fixed name, so only the branch that
                            // matches it runs.
                            switch ( getLowerAppName()) {
                                case "tennisfree":
                                case "tennispro":
                                   db.execSQL("update tblinplaymatches set match_type = 'tennisfree'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tblmatches  set match_type = 'tennisfree'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tbl_comps  set match_type = 'tennisfree'"); // sets appropriate type of matches pro or free
                                    break;
                                case "tbltennisfree":
                                    //table tennisfree and pro
                                case "tbltennispro":
                                    db.execSQL("update tblinplaymatches set match_type = '"+"tbltennisfree"+"'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tblmatches  set match_type = 'tbltennisfree'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tbl_comps  set match_type = 'tbltennisfree'"); // sets appropriate type of matches pro or free
                                    break;
                                case "squashfree":
                                case "squashpro":
                                    db.execSQL("update tblinplaymatches set match_type = 'squashfree'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tblmatches  set match_type = 'squashfree'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tbl_comps  set match_type = 'squashfree'"); // sets appropriate type of matches pro or free
                                    break;
                                case "badminfree":
                                case "badminpro":
                                    db.execSQL("update tblinplaymatches set match_type = 'badminfree'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tblmatches  set match_type = 'badminfree'"); // sets appropriate type of matches pro or free
                                    db.execSQL("update tbl_comps  set match_type = 'badminfree'"); // sets appropriate type of matches pro or free
                                    break;
                            }
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 7:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdsetstats);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 8:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlupdbsix);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        } finally {
                            if (db != null) {
                                if ( db.isOpen()) {
                                    db.close(); // Closing database connection
                                }
                            }
                        }
                        break;
                    case 9:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sql_pickle_set);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                            db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        break;
                    case 10:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.music_upd);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        break;
                    case 11:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.sqlradiostat);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        break;
                    case 12:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.update_radio_1);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        break;
                    case 13:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.radio_march);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        break;
                    case 14:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.upd_sql_july_19);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        break;
                    case 15:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.upd_radio_2);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        // falls through to the version 16 script
                    case 16:
                        try {
                            InputStream inputStream = context.getResources().openRawResource(R.raw.upd_sql_db);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            while ((readline = bufferedReader.readLine()) != null) {
                                db.execSQL(readline.trim());
                            }
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return false;
                        }
                        break;
                    }
                }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean runSqlScript(String resource_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Looks the script up by resource name in the app's own package; an unknown name gives
            // id 0 and openRawResource throws Resources.NotFoundException, which neither catch
            // handles, though the finally still closes the database.
            int resid = context.getResources().getIdentifier(resource_name, "raw", context.getPackageName());
            InputStream inputStream = null;
            inputStream = context.getResources().openRawResource(resid);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String readline = "";
            // One statement per line, as in upgradeDatabase; statements before a failing one stay
            // applied and the result is false.
            while ((readline = bufferedReader.readLine()) != null) {
               db.execSQL(readline.trim());
            }
            inputStream.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        finally {
            // The database is closed on every path, so the next call through the helper opens it
            // again.
            if (db != null && db.isOpen())
                db.close();
        }
        return true;
    }



}
