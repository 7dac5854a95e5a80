/*
 * Shows a list of matches, each stored as one '|'-separated text row, and opens a statistics
 * dialog when a row is tapped. onCreateViewHolder inflates a row layout, and onBindViewHolder
 * splits the row at the bound position into a title, an id and a sport-based icon. onClick runs
 * only when the public listener field has been set by outside code; it casts that listener to
 * MatchListFragment, queries the fragment's database by the row id and parses the stored record
 * into player stat blocks. From those blocks it builds multi-line text, shown in an AlertDialog
 * or, when too short, replaced by a Toast.
 */
package app.scoring;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;

/**
 * The adapter keeps per-bind scratch state in public fields (sb, lastRow, statusLabel, imageName),
 * so each bind overwrites what the previous bind left there.
 */
public class MatchListAdapter  extends RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {

    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder call.
     */
    public LayoutInflater inflater;
    /**
     * Click handling is skipped entirely while this is null. Any non-null value must be a
     * MatchListFragment, or the cast in onClick throws ClassCastException.
     */
    public MatchClickListener listener;
    /**
     * Each element is turned into text with toString and split on '|'. The constructor replaces
     * this default with the caller's list by reference, so the adapter and the caller share the
     * same list object.
     */
    public ArrayList rows = new ArrayList<String>();
    public Context context;
    /**
     * Reused across binds rather than allocated per row, which is why it is cleared with
     * setLength(0) before each title is built.
     */
    public StringBuilder sb = new StringBuilder();
    public String lastRow = "";
    /**
     * Recomputed on every bind from field 4, so its value after a bind reflects only the last row
     * bound.
     */
    public String statusLabel = "InProgress";
    public String imageName;

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        // row fields are '|' separated: [0] id, [4] final flag, [5] sport code
        lastRow = rows.get(position).toString();
        // split takes a regular expression, so the pipe is escaped. A bare "|" would match the
        // empty string and split the text between every character. Example:
        // "7|Ann|Bob|Club|1|tennispro" gives m = [7, Ann, Bob, Club, 1, tennispro]. Fields 4 and 5
        // are read, so each row needs at least six non-trailing fields.
        String[] m = lastRow.split("\\|");
        sb.setLength(0);
        // Only the exact text "1" marks a row as final. "0", an empty field or any other value
        // shows InProgress.
        if(m[4].equals("1")) {
            statusLabel = "Final";
        } else {
            statusLabel = "InProgress";
        }
        // The title joins fields 1, 2 and 3 and the status with single spaces. With the example
        // row above it reads "Ann Bob Club Final".
        sb.append(m[1]);
        sb.append(" ");
        sb.append(m[2]);
        sb.append(" ");
        sb.append(m[3]);
        sb.append(" ");
        sb.append(statusLabel);
        holder.title.setText(sb);
        // The row id (field 0) goes into its own text view, separate from the title.
        holder.titleId.setText(m[0]);
        // imageName is a field shared by all rows, so it is reset to the default drawable on every
        // bind. Unknown sport codes keep this default.
        imageName = "racalls";
        if(m.length > 2) {
            // The pro and free variants of each sport share one drawable name.
            switch (m[5]) {
                case "tennisfree":
                case "tennispro":
                    imageName = "tennisgames";
                    break;
                case "badminpro":
                case "badminfree":
                    imageName = "badgames";
                    break;
                case "tbltennispro":
                case "tbltennisfree":
                    imageName = "tbtensgames";
                    break;
                case "picklepro":
                case "picklefree":
                    imageName = "pickgames";
                    break;
                case "squashpro":
                case "squashfree":
                    imageName = "squashgames";
                    break;
            }
        }
        // getIdentifier resolves the drawable by name at run time and returns 0 when no resource
        // has that name, so every name chosen above must exist as a drawable in the app package.
        holder.image.setImageResource(context.getResources().getIdentifier(imageName, "drawable", context.getPackageName()));

    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets layout params from the RecyclerView, and
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.list_row_server, parent, false);
        MatchViewHolder holder = new MatchViewHolder(view);
        return holder;
    }

    /**
     * The list is kept by reference, not copied. Later changes to it show up here once the
     * RecyclerView rebinds.
     */
    public MatchListAdapter(Context context, ArrayList list) {
        inflater = LayoutInflater.from(context);
        this.rows = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The item count follows the size of rows at each call.
        return rows.size();
    }
    /**
     * This interface declares no methods. The click handler casts the listener to
     * MatchListFragment to reach what it needs.
     */
    public interface  MatchClickListener {

    }
    /**
     * Declared as an inner (non-static) class so onClick can read the enclosing adapter's listener
     * field.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView title;
        public TextView titleId;

        /**
         * View lookups are done once per holder, and the holder registers itself as the click
         * listener for the whole row view.
         */
        public MatchViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.list_image);
            title = itemView.findViewById(R.id.title);
            titleId = itemView.findViewById(R.id.titleid);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {

                // getAdapterPosition gives the row's current position in the adapter, which can
                // differ from the position it had when it was bound.
                int position = getAdapterPosition();
                // A row tapped while the list is being replaced has no position any more.
                if (position == RecyclerView.NO_POSITION) return;
                // The listener must be the MatchListFragment. Its adapter rows, host activity and
                // database are all used below.
                MatchListFragment a = (MatchListFragment) listener;
                StringBuilder sb2 = new StringBuilder();
                // The row text comes from the fragment's matchAdapter rather than this adapter's
                // own rows, so that list must line up position-for-position with the rows on
                // screen.
                String row = a.matchAdapter.rows.get(position).toString();
                String rowitems[] = row.split("\\|");
                // Field 0 of the row is the match id. It is appended directly into the
                // where-clause text handed to queryList.
                String mywhereclause = " where sys_id = " + rowitems[0];

                // The dialog and its content view are built on the fragment's host activity, so
                // that activity must still be available when a row is tapped.
                AlertDialog.Builder b = new AlertDialog.Builder(a.hostActivity);
                String temp;
                b.setTitle("Match Stats:");
                // The view is inflated with a null root because the dialog supplies its own
                // container once setView is called.
                View v2 = a.hostActivity.getLayoutInflater().inflate(R.layout.statsmatchview, null);
                TextView stats_tv = v2.findViewById(R.id.tvt_item);
                String[] breakPStats;
                String mdate = "";
                try {
                    // Only the first element of the query result is used. An empty result leaves
                    // sb2 empty, which leads to the Toast further down.
                    ArrayList res = a.database.queryList(41,mywhereclause,"select m_contact,m_score from tbl_upd_matches " , 0);
                    if (!res.isEmpty()) {
                        // contact info, then '@', then per-player stat rows separated by '$'
                        String[] ads = ((String) res.get(0)).split("\\@");
                        // The contact part comes first and is kept even when no stats follow. A
                        // record without '@' yields just this text and the "No Existing Match
                        // Data!" line.
                        sb2.append(ads[0]);
                        sb2.append("\r\n");
                        if (ads.length > 1) {
                            // The record splits into '$'-separated player blocks. Block 0 (p)
                            // holds the match-wide fields read below, including the date (23),
                            // sport code (61), duration (28), best-of-sets (41), the team-one
                            // games (25), the mode flag (5), the score (7), the result flag (8)
                            // and the player names (49, 6, 48, 47).
                            String[] player_stats = ads[1].split("\\$");
                            String[] p = player_stats[0].split("\\|");
                            mdate = p[23];
                            sb2.append("Match Date : ");
                            sb2.append(mdate);
                            sb2.append("\r\n");
                            // Unrecognised sport codes are shown as they are instead of as a sport
                            // name.
                            switch (p[61]) {
                                case "picklepro":
                                case "picklefree":
                                    temp = "PickleBall";
                                    break;
                                case "badminpro":
                                case "badminfree":
                                    temp = "Badminton";
                                    break;
                                case "squashpro":
                                case "squashfree":
                                    temp = "Squash";
                                    break;
                                case "tbltennispro":
                                case "tbltennisfree":
                                    temp = "Table Tennis";
                                    break;
                                case "tennispro":
                                case "tennisfree":
                                    temp = "Tennis";
                                    break;
                                default:
                                    temp = p[61];
                                    break;
                            }
                            sb2.append("Match Type : ");
                            sb2.append(temp);
                            sb2.append("\r\n");
                            sb2.append("Match Duration : ");
                            sb2.append(a.database.formatMinutesSeconds(p[28]));
                            sb2.append("\r\n");
                            sb2.append("Match Best of Sets : ");
                            sb2.append(p[41]);
                            sb2.append("\r\n");
                            String p1games = p[25];
                            String players = "";
                            String p2games = "";
                            // When p[5] is "0" the team-two games come from block 1. Otherwise
                            // they come from block 2, and the player line shows two names per
                            // team. The loop below reads name fields from up to four blocks.
                            if (p[5].equals("0")) {
                                players = "Team 1 :" + p[49] + " Vs Team 2 : " + p[48];
                                String[] q2games = player_stats[1].split("\\|");
                                p2games = q2games[25];

                            } else {
                                players = "Team 1 :" + p[49] + "/" + p[6] + " Vs Team 2 : " + p[48] + "/" + p[47];
                                String[] q2games = player_stats[2].split("\\|");
                                p2games = q2games[25];
                            }
                            sb2.append("Players : ");
                            sb2.append(players);
                            sb2.append("\r\n");
                            // splitScore turns the score field into a list whose first two entries
                            // are printed as the set scores of team one and team two.
                            ArrayList tc = a.database.splitScore(p[7]);
                            // A result flag of exactly "-99" takes the branch that prints current
                            // points (and, for tennis, games) instead of final scores and a
                            // winner. Any other value takes the final branch.
                            if (p[8].equals("-99")) {
                                switch (p[61]) {
                                    case "tennisfree":
                                    case "tennispro":
                                        // Every label in this method passes through padRightSpaced
                                        // with the same width argument of 22.
                                        sb2.append(a.database.padRightSpaced(" Score Sets Team1:",22));
                                        sb2.append(tc.get(0));
                                        sb2.append(" Games: ");
                                        sb2.append(p1games);
                                        sb2.append(" Points: ");
                                        sb2.append(p[27]);
                                        sb2.append("\r\n");
                                        sb2.append(a.database.padRightSpaced(" Score Sets Team2:",22));
                                        sb2.append(tc.get(1));
                                        sb2.append(" Games: ");
                                        sb2.append(p2games);
                                        sb2.append(" Points: ");
                                        sb2.append(p[50]);
                                        sb2.append("\r\n");
                                        break;
                                    default:
                                        sb2.append(a.database.padRightSpaced(" Score Sets Team1:",22));
                                        sb2.append(tc.get(0));
                                        sb2.append(" Points: ");
                                        sb2.append(p[27]);
                                        sb2.append("\r\n");
                                        sb2.append(a.database.padRightSpaced(" Score Sets Team2:",22));
                                        sb2.append(tc.get(1));
                                        sb2.append(" Points: ");
                                        sb2.append(p[50]);
                                        sb2.append("\r\n");
                                        break;
                                }

                            }
                            else {
                                sb2.append(a.database.padRightSpaced("Final Score Sets Team1 :", 22));
                                sb2.append(tc.get(0));
                                sb2.append("\r\n");
                                sb2.append(a.database.padRightSpaced("Final Score Sets Team2 :", 22));
                                sb2.append(tc.get(1));
                                sb2.append("\r\n");
                                // A result flag of "1" names team one (p[49], then p[6] in the
                                // two-name case). Any other value names team two (p[48], then
                                // p[47]). In each branch the last name is left in temp so the
                                // shared lines after the branches can append it.
                                if (p[8].equals("1")) {
                                    if (p[5].equals("0")) {
                                        sb2.append(a.database.padRightSpaced("Winning Player :", 22));
                                        temp = p[49];
                                    }
                                    else {
                                        sb2.append(a.database.padRightSpaced("Winning Team : ", 22));
                                        sb2.append(p[49]);
                                        sb2.append("/");
                                        temp = p[6];
                                    }
                                }
                                else {
                                    if (p[5].equals("0")) {
                                        sb2.append(a.database.padRightSpaced("Winning Player : ", 22));
                                        temp = p[48];
                                    }
                                    else {
                                        sb2.append(a.database.padRightSpaced("Winning Team : ", 22));
                                        sb2.append(p[48]);
                                        sb2.append("/");
                                        temp = p[47];
                                    }
                                }
                                sb2.append(temp);
                                sb2.append("\r\n");

                            }
                            // Every occurrence of the text "null" is removed, not just a
                            // whole-field null. For example, "null" becomes empty and "nullify"
                            // becomes "ify".
                            temp = p[31].replace("null","");
                            sb2.append("Comments : ");
                            sb2.append(temp);
                            sb2.append("\r\n");
                            sb2.append("Stats - ");
                            sb2.append("\r\n");
                            // Each block gets a name line chosen by its index: block 0 uses field
                            // 49, block 1 uses field 48 when the mode flag is "0" and field 6
                            // otherwise, block 2 uses field 48 and block 3 uses field 47. Blocks
                            // past index 3 get their stats without a name line.
                            for (int j = 0; j < player_stats.length; j++) {
                                String[] q1game = player_stats[j].split("\\|");
                                // split drops trailing empty strings, so a block made only of '|'
                                // characters gives an empty array and is skipped here. Any other
                                // block, including an empty one, has at least one element.
                                if (q1game.length > 0) {
                                    switch (j) {
                                        case 1:
                                            if (q1game[5].equals("0")) {
                                                sb2.append("Player :");
                                                sb2.append(q1game[48]);
                                            } else {
                                                sb2.append("Player :");
                                                sb2.append(q1game[6]);
                                            }
                                            sb2.append("\r\n");
                                        break;
                                      case 2:
                                        sb2.append("Player :");
                                        sb2.append(q1game[48]);
                                        sb2.append("\r\n");
                                        break;
                                      case 3:
                                        sb2.append("Player :");
                                        sb2.append(q1game[47]);
                                        sb2.append("\r\n");
                                          break;
                                        case 0:
                                        sb2.append("Player :");
                                        sb2.append(q1game[49]);
                                        sb2.append("\r\n");
                                          break;
                                    }
                                    sb2.append(a.database.padRightSpaced("Total 1st Serves : ", 22));
                                    sb2.append(q1game[45]);
                                    sb2.append("\r\n");
                                    sb2.append(a.database.padRightSpaced("Aces Against :", 22));
                                    sb2.append(q1game[18]);
                                    sb2.append("\r\n");
                                    sb2.append(a.database.padRightSpaced("Aces : ", 22));
                                    sb2.append(q1game[9]);
                                    sb2.append("\r\n");
                                    // The sport code always comes from block 0 (p), not from the
                                    // block being printed, so every block follows the same
                                    // sport-specific layout.
                                    switch (p[61]) {
                                        case "tennispro":
                                        case "tennisfree":
                                            sb2.append(a.database.padRightSpaced("Ace 2nd Serve : ", 22));
                                            sb2.append(q1game[43]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Total 2nd Serves : ", 22));
                                            sb2.append(q1game[46]);
                                            sb2.append("\r\n");
                                            break;
                                        default:
                                            break;
                                    }
                                    sb2.append(a.database.padRightSpaced("Faults : ", 22));
                                    sb2.append(q1game[12]);
                                    sb2.append("\r\n");
                                    switch (p[61]) {
                                        case "tennispro":
                                        case "tennisfree":
                                            sb2.append(a.database.padRightSpaced("Double Faults : ", 22));
                                            sb2.append(q1game[13]);
                                            sb2.append("\r\n");
                                            // The break-point field holds "~"-separated values
                                            // read as total, won and saved. For example, "5~2~1"
                                            // prints Won 2, Saved 1 and Total 5. Without a "~" the
                                            // three values default to "0.0".
                                            if (q1game[55].contains("~")) {
                                                breakPStats = q1game[55].split("~");
                                            }
                                            else {
                                                breakPStats = new String[]{"0.0","0.0","0.0"};
                                            }
                                            // A field holding a "~" but fewer than three parts,
                                            // such as "5~2", prints no break-point rows at all.
                                            if (breakPStats.length > 2) {
                                                sb2.append(a.database.padRightSpaced("Break Points Won:",22));
                                                sb2.append(breakPStats[1]);
                                                sb2.append("\r\n");
                                                sb2.append(a.database.padRightSpaced("Break Points Saved:",22));
                                                sb2.append(breakPStats[2]);
                                                sb2.append("\r\n");
                                                sb2.append(a.database.padRightSpaced("Total Break Points:",22));
                                                sb2.append(breakPStats[0]);
                                                sb2.append("\r\n");
                                            }
                                            sb2.append(a.database.padRightSpaced("Errors FH volley: ", 22));
                                            sb2.append(q1game[52]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Errors BH volley: ", 22));
                                            sb2.append(q1game[53]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Winners FH Volley : ", 22));
                                            sb2.append(q1game[32]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Winners BH Volley : ", 22));
                                            sb2.append(q1game[33]);
                                            sb2.append("\r\n");
                                            break;
                                        case "squashpro":
                                        case "squashfree":
                                            // Squash, table tennis and pickleball all read field
                                            // 52, but each labels it differently; for tennis the
                                            // same field is printed as FH volley errors.
                                            sb2.append(a.database.padRightSpaced("Let Wins: ", 22));
                                            sb2.append(q1game[52]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Winners FH Volley : ", 22));
                                            sb2.append(q1game[32]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Winners BH Volley : ", 22));
                                            sb2.append(q1game[33]);
                                            sb2.append("\r\n");
                                            break;
                                        case "tbltennispro":
                                        case "tbltennisfree":
                                            sb2.append(a.database.padRightSpaced("Let Serves: ", 22));
                                            sb2.append(q1game[52]);
                                            sb2.append("\r\n");
                                            break;
                                        case "picklepro":
                                        case "picklefree":
                                            sb2.append(a.database.padRightSpaced("Let Serves: ", 22));
                                            sb2.append(q1game[52]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Winners FH Volley : ", 22));
                                            sb2.append(q1game[32]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Winners BH Volley : ", 22));
                                            sb2.append(q1game[33]);
                                            sb2.append("\r\n");
                                            break;
                                        case "badminpro":
                                        case "badminfree":
                                            sb2.append(a.database.padRightSpaced("Winners FH Volley : ", 22));
                                            sb2.append(q1game[32]);
                                            sb2.append("\r\n");
                                            sb2.append(a.database.padRightSpaced("Winners BH Volley : ", 22));
                                            sb2.append(q1game[33]);
                                            sb2.append("\r\n");
                                            break;

                                    }
                                    // These forehand/backhand winner and error rows are printed
                                    // for every sport, after the sport-specific rows.
                                    sb2.append(a.database.padRightSpaced("Winners FH : ", 22));
                                    sb2.append(q1game[14]);
                                    sb2.append("\r\n");
                                    sb2.append(a.database.padRightSpaced("Winners BH : ", 22));
                                    sb2.append(q1game[15]);
                                    sb2.append("\r\n");
                                    sb2.append(a.database.padRightSpaced("UnForced Error FH :",22));
                                    sb2.append(q1game[10]);
                                    sb2.append("\r\n");
                                    sb2.append(a.database.padRightSpaced("UnForced Error BH :",22));
                                    sb2.append(q1game[11]);
                                    sb2.append("\r\n");
                                    sb2.append(a.database.padRightSpaced("Error FH :", 22));
                                    sb2.append(q1game[34]);
                                    sb2.append("\r\n");
                                    sb2.append(a.database.padRightSpaced("Error BH :", 22));
                                    sb2.append(q1game[35]);
                                    sb2.append("\r\n");
                                }
                                // A blank line separates each block from the next.
                                sb2.append("\r\n");
                            }
                        } else {
                            // Reached when the first result has no '@' part, so only the contact
                            // text and this notice are shown.
                            sb2.append("No Existing Match Data!");
                        }
                    }
                }
                catch (Exception e) {
                    // show whatever was collected before the failure
                }

                // If any field access above throws, the catch block leaves sb2 holding only the
                // lines appended before the failure, and that partial text is what gets measured
                // here.
                String st = sb2.toString();
                // Text of 10 characters or fewer counts as nothing to show. For example, a contact
                // "abc" plus "\r\n" is 5 characters and leads to the Toast, as does an empty query
                // result.
                if (st.length() > 10 ) {
                    stats_tv.setText(st);
                    b.setView(v2);
                    // The positive button uses the shared ResultCancelListener.instance rather
                    // than a new listener per dialog.
                    b.setPositiveButton("ok", ResultCancelListener.instance);
                    b.create();
                    b.show();
                    }
                else {
                    // Shown on the host activity when the collected text is too short to be worth
                    // a dialog.
                    Toast.makeText(a.hostActivity,"No Game Stats to display! Start a game first!",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
