/*
 * Binds a list of '^'-separated text entries to rows that show a title, a genre icon and a country
 * icon, and forwards row taps to a RadioFragment. Each entry is split again on every bind. Field 0
 * is the title, field 2 a country number and field 3 a genre number, and each number goes through
 * a switch to a drawable name that is looked up by name at runtime. On a tap, RowHolder fetches
 * field 1 through the fragment's stationAdapter and passes it with the position to playStation.
 * countryCode is adapter-wide state that each bind rewrites.
 */
package app.scoring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;

public class MediaListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's own list, so later changes to
     * that list show here once the adapter is notified; each element is read through toString.
     */
    public ArrayList items = new ArrayList<String>();
    public LayoutInflater inflater;
    public Context context;
    /**
     * Set afresh on each bind; a row whose country number is "2" shows "all".
     */
    public String countryCode="all";
    /**
     * RowHolder casts this to RadioFragment, so any other implementation throws ClassCastException
     * on a tap; while it is null, taps do nothing.
     */
    public ItemClickListener itemListener;

    public MediaListAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context=context;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every view type uses
        // the same list_row layout.
        View view = inflater.inflate(R.layout.list_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder row = (RowHolder) holder;
        // Example: "Radio One^abc^4^13" splits into four fields, giving title "Radio One", country
        // "usa" and genre "jazz". split drops trailing empty fields, so "Radio One^abc^4^" yields
        // only three.
        String temp=items.get(position).toString();
        String[] separated = temp.split("\\^");
        row.titleView.setText(separated[0]);
        String genre="all";
        // genre is local, but countryCode is a field, so it is reset here; country "2" relies on
        // this reset to show "all" instead of the last bound row's country.
        countryCode="all";
        // Entries with fewer than three fields keep both icons at "all". With exactly three, the
        // genre switch gets "" and genre stays "all", while the country number is still used.
        if (separated.length > 2) {
            // Genre numbers 1 to 24 pick a drawable name; "6" and any unlisted value leave "all".
            // Each case string must match an existing drawable name, or the lookup below finds
            // nothing.
            switch (separated.length > 3 ? separated[3] : "") {
                case "1":
                    genre = "sport";
                    break;
                case "2":
                    genre = "newspaper";
                    break;
                case "3":
                    genre = "pop";
                    break;
                case "4":
                    genre = "rock";
                    break;
                case "5":
                    genre = "opera";
                    break;
                case "6":
                    break;
                case "7":
                    genre = "blues";
                    break;
                case "8":
                    genre = "musvid";
                    break;
                case "9":
                    genre = "easy";
                    break;
                case "10":
                    genre = "nostalgia";
                    break;
                case "11":
                    genre = "commune";
                    break;
                case "12":
                    genre = "dancedisco";
                    break;
                case "13":
                    genre = "jazz";
                    break;
                case "14":
                    genre = "classical";
                    break;
                case "15":
                    genre = "rockindie";
                    break;
                case "16":
                    genre = "chillout";
                    break;
                case "17":
                    genre = "musmix";
                    break;
                case "18":
                    genre = "country";
                    break;
                case "19":
                    genre = "christmus";
                    break;
                case "20":
                    genre = "latan";
                    break;
                case "21":
                    genre = "talk";
                    break;
                case "22":
                    genre = "religious";
                    break;
                case "23":
                    genre = "jukebox";
                    break;
                case "24":
                    genre = "hmetal";
                    break;
            }


            // Country numbers 3 to 36 pick a drawable name; "5" maps to "musvid", the same name
            // genre "8" uses, and unlisted values fall to "all".
            switch (separated[2]) {
                case "2":
                    // keeps "all"
                    break;
                case "3":
                    countryCode = "australia";
                    break;
                case "4":
                    countryCode = "usa";
                    break;
                case "5":
                    countryCode = "musvid";
                    break;
                case "6":
                    countryCode = "uk";
                    break;
                case "7":
                    countryCode = "netherlands";
                    break;
                case "8":
                    countryCode = "french";
                    break;
                case "9":
                    countryCode = "russian";
                    break;
                case "10":
                    countryCode = "austria";
                    break;
                case "11":
                    countryCode = "italy";
                    break;
                case "12":
                    countryCode = "colombia";
                    break;
                case "13":
                    countryCode = "croatia";
                    break;
                case "14":
                    countryCode = "newzealand";
                    break;
                case "15":
                    countryCode = "greece";
                    break;
                case "16":
                    countryCode = "germany";
                    break;
                case "17":
                    countryCode = "brazil";
                    break;
                case "18":
                    countryCode = "saudiarabia";
                    break;
                case "19":
                    countryCode = "iran";
                    break;
                case "20":
                    countryCode = "spain";
                    break;
                case "21":
                    countryCode = "beliguim";
                    break;
                case "22":
                    countryCode = "canada";
                    break;
                case "23":
                    countryCode = "southafrica";
                    break;
                case "24":
                    countryCode = "nigeria";
                    break;
                case "25":
                    countryCode = "ireland";
                    break;
                case "26":
                    countryCode = "sweden";
                    break;
                case "27":
                    countryCode = "swiss";
                    break;
                case "28":
                    countryCode = "romania";
                    break;
                case "29":
                    countryCode = "norway";
                    break;
                case "30":
                    countryCode = "mexico";
                    break;
                case "31":
                    countryCode = "india";
                    break;
                case "32":
                    countryCode = "kuwait";
                    break;
                case "33":
                    countryCode = "japn";
                    break;
                case "34":
                    countryCode = "vietnam";
                    break;
                case "35":
                    countryCode = "czech";
                    break;
                case "36":
                    countryCode = "hongkong";
                    break;
                default:
                    countryCode = "all";
                    break;
            }
        } else {
            countryCode="all";
        }
        // getIdentifier searches this app's package by drawable name and returns 0 when no
        // drawable has that name. Both lookups run on every bind.
        int id = context.getResources().getIdentifier(genre, "drawable", context.getPackageName());
        row.genreImage.setImageResource(id);
        id = context.getResources().getIdentifier(countryCode, "drawable", context.getPackageName());
        row.countryImage.setImageResource(id);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns field 1 of the entry at that position; an entry without '^' throws
     * ArrayIndexOutOfBoundsException. Unlike binding, it leaves countryCode alone.
     */
    public String getItem(int position) {
        String temp=items.get(position).toString();
        String[] separated = temp.split("\\^");
        return separated[1];
    }

    /**
     * As an inner class, each holder reads the adapter's current itemListener at click time, not
     * at creation.
     */
    public class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView genreImage, countryImage;
        public TextView titleView;


        public RowHolder(@NonNull View itemView) {
            super(itemView);
            genreImage = itemView.findViewById(R.id.list_image);
            countryImage = itemView.findViewById(R.id.list_image1);
            titleView = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the holder is being removed or is not
            // yet laid out, so taps in that window are ignored.
            if(itemListener!=null && getAdapterPosition()!=RecyclerView.NO_POSITION){
                int pos=getAdapterPosition();
                RadioFragment radioObj=(RadioFragment)itemListener;
                // The value comes through the fragment's stationAdapter rather than this adapter,
                // then goes with the position to playStation.
                String strtitle=radioObj.stationAdapter.getItem(pos);
                radioObj.playStation(strtitle,pos);
            }
        }
    }
    /**
     * Declares no methods and only marks the listener type; RowHolder depends on the cast to
     * RadioFragment instead.
     */
    public interface ItemClickListener{

    }
}
