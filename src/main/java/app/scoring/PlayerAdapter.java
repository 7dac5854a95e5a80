/*
 * Lays out a grid of position buttons in a RecyclerView. The constructor turns variant into a
 * column count and a cell size, scaled from the width it is given. onBindViewHolder maps each
 * adapter position to a view tag, a drawable and a short label, hides some cells for the two table
 * tennis game types, and resizes the cell. Taps on a cell reach the listener, which is cast to
 * ScoreFragment, together with the cell's adapter position.
 */
package app.scoring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder> {

    /**
     * Only its length is read, by getItemCount, so it sets how many cells are bound; the strings
     * themselves are not shown in any cell.
     */
    public String[] items = {};
    public LayoutInflater inflater;
    public PlayerAdapter.ItemClickListener listener; // parent fragment will implement this
    public Context context;
    /**
     * drawableName and label are fields rather than locals, so each bind call overwrites the
     * values left by the previous one.
     */
    public String gameType,variant,drawableName,label="";
    /**
     * "1" shows label as text on a shared box background; any other value uses the position's own
     * drawable and sets no text.
     */
    public String labelMode="0";
    public ViewGroup.LayoutParams layoutParams;
    public int spanCount;
    public int itemWidth,itemHeight;
    // data is passed into the constructor

    public PlayerAdapter(Context context, String[] data, String gameTypes, String variants,int itemWid,Boolean enabled, String labelMode) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.context = context;
        this.gameType = gameTypes;
        this.variant = variants;
        this.labelMode = labelMode;
        // Integer.valueOf throws NumberFormatException for a non-numeric variant. For a number
        // other than 0 or 1, spanCount keeps that number and itemWidth stays 0, because no case
        // below matches.
        spanCount=Integer.valueOf(variant);

        switch(spanCount){
            case 0:{
                spanCount = 4;
                // The division is integer division and runs before the scaling. For itemWid 1000:
                // 1000/5 is 200, times 1.1 rounds to 220, and the height is (int)(220*0.55) = 121.
                itemWidth =(int)Math.round((itemWid/5)*1.1);
                itemHeight=(int)(itemWidth*0.55);
            }
            break;
            case 1:{
                spanCount = 8;
                // For itemWid 1000: 1000/9 is 111, times 1.05 is 116.55, which rounds to 117, and
                // the height is (int)(117*1.05) = 122.
                itemWidth =(int)Math.round((itemWid/9)*1.05);
                itemHeight=(int)(itemWidth*1.05);
            }
            break;
        }
        // When enabled is true, the height set by the switch is discarded, so 220 wide gives 77
        // high. A null enabled throws on unboxing.
        itemHeight=enabled?(int)(itemWidth*0.35):itemHeight;

    }

    // inflates the row layout from xml when needed
    @Override
    public PlayerAdapter.PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(
                R.layout.lay_players34,
                parent,
                false
        );
        return new PlayerAdapter.PlayerViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(PlayerAdapter.PlayerViewHolder holder, int position) {

        // box background used when labels are shown
        String formatString="box_play3";
        // Positions 0-3 and 12-15 map the same way for every variant. For 4-11, variant "1" uses
        // the "4" set at 4-7 and the "3" extras at 8-11, while other variants put the "3" extras
        // at 4-7.
        switch (position){
            case 0:
                holder.text.setTag("btn_fw_3");
                drawableName="player3_fw";
                label="FW";
                break;
            case 1:
                holder.text.setTag("btn_bw_3");
                drawableName="player3_bw";
                label="BW";
                break;
            case 2:
                holder.text.setTag("btn_fv_3");
                drawableName="player3_fv";
                label="FV";
                break;
            case 3:
                holder.text.setTag("btn_bv_3");
                drawableName="player3_bv";
                label="BV";
                break;
            case 4:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_fw_4");
                    drawableName = "player4_fw";
                    label = "FW";
                    formatString="box_play4";
                }else{
                    holder.text.setTag("btn_fe_3");

                    drawableName="player3_ffe";
                    label="FFE";
                    formatString="box_play3";
                }
                break;
            case 5:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_bw_4");
                    drawableName = "player4_bw";
                    label = "BW";
                    formatString="box_play4";
                }else{
                    holder.text.setTag("btn_be_3");
                    drawableName="player3_bbe";
                    label="BFE";
                    formatString="box_play3";
                }
                break;
            case 6:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_fv_4");
                    drawableName = "player4_fv";
                    label= "FV";
                    formatString="box_play4";
                }else{
                    holder.text.setTag("btn_fu_3");
                    drawableName="player3_fe";
                    label="FE";
                    formatString="box_play3";
                }
                break;
            case 7:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_bv_4");
                    drawableName = "player4_bv";
                    label = "BV";
                    formatString="box_play4";
                }else{
                    holder.text.setTag("btn_bu_3");
                    drawableName="player3_be";
                    label="BE";
                    formatString="box_play3";
                }
                break;
            case 8:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_fe_3");
                    drawableName = "player3_ffe";
                    label = "FFE";
                    formatString="box_play3";
                }
                break;
            case 9:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_be_3");
                    drawableName="player3_bbe";
                    label="BFE";
                    formatString="box_play3";
                }
                break;
            case 10:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_fu_3");
                    drawableName="player3_fe";
                    label="FE";
                    formatString="box_play3";
                }
                break;
            case 11:
                if(variant.equals("1")) {
                    holder.text.setTag("btn_bu_3");
                    drawableName="player3_be";
                    label="BE";
                    formatString="box_play3";
                }
                break;
            case 12:
                holder.text.setTag("btn_fe_4");
                drawableName="player4_ffe";
                label="FFE";
                formatString="box_play4";
                break;
            case 13:
                holder.text.setTag("btn_be_4");
                drawableName="player4_bbe";
                label="BFE";
                formatString="box_play4";
                break;
            case 14:
                holder.text.setTag("btn_fu_4");
                drawableName="player4_fe";
                label="FE";
                formatString="box_play4";
                break;
            case 15:
                holder.text.setTag("btn_bu_4");
                drawableName="player4_be";
                label="BE";
                formatString="box_play4";
                break;
        }

        // The tag set above is applied in both modes. Only the background source and the text
        // change with labelMode.
        boolean useName=labelMode.equals("1");

        int drawableResourceId;
        if(useName) {
            holder.text.setText(label);
            // getIdentifier looks the drawable up by name at run time and returns 0 when the name
            // is not found. setBackgroundResource(0) then clears the background.
            drawableResourceId = context.getResources().getIdentifier(formatString, "drawable", context.getPackageName());
        }else {
            drawableResourceId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        }
        holder.text.setBackgroundResource(drawableResourceId);

        View btn=holder.text;
        // Visibility is reset first because a recycled holder may still be hidden from an earlier
        // position.
        btn.setVisibility(View.VISIBLE);
        try {
            switch (variant) {
                case "0":
                    switch (gameType) {
                        case "tbltennisfree":
                        case "tbltennispro":
                            // For the table tennis types with variant "0", cells 2 and 3 stay
                            // INVISIBLE and keep their space, so the grid does not shift.
                            if (position == 2 || position == 3) {
                                btn.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                    break;
                case "1":
                    switch (gameType) {
                        case "tbltennisfree":
                        case "tbltennispro":
                            // With variant "1", cells 6 and 7 are hidden as well as 2 and 3. Game
                            // types that match no case leave every cell visible.
                            if (position == 2 || position == 3 || position == 6 || position == 7) {
                                btn.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                    break;
            }
        }catch(Exception x){

        }

        // The view's existing params are changed in place and set again, so the view gets a new
        // layout request with the computed size.
        layoutParams=holder.text.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height= itemHeight;
        // set the TextView to the new LayoutParams
        holder.text.setLayoutParams(layoutParams);


    }
    // total number of rows
    @Override
    public int getItemCount() {
        return items.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;

        /**
         * The listener goes on the whole item view, so v in onClick is the row view rather than
         * the TextView holding the tag.
         */
        public PlayerViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.info_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The cast throws ClassCastException if the listener is not a ScoreFragment.
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
            // updating.
            if (listener != null) ((ScoreFragment) listener).onPlayerRowClicked(v, getAdapterPosition());
        }
    }
    // allows clicks events to be caught
    public void setListener(PlayerAdapter.ItemClickListener listener) {
        // Passing null turns off click forwarding, because onClick checks for null.
        this.listener = listener;
    }

    // click receiver; it is handled as a ScoreFragment when a row is clicked
    public interface ItemClickListener {
    }
}
