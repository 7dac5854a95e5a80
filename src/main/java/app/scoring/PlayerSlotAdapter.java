/*
 * Builds a grid of stroke buttons for one or two players, one TextView cell per position, sized
 * from the screen width given to the constructor. The constructor turns gameMode into a column
 * count and a cell width and height. onBindViewHolder then picks, for each position, a drawable
 * name, a btn_xx_n tag and a short label. In mode "1" it shows the label on a player-coloured box
 * instead of the stroke image, and table-tennis app types hide some cells. A tap goes through
 * TextRowHolder to ScoreFragment.onPlayerRowClicked with the row view and its position.
 */
package app.scoring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;

public class PlayerSlotAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Only its length is used, as the row count; what each cell shows comes from its position
     * alone.
     */
    public String[] items = {};
    public String drawableName;
    public String display="";
    public String appType,gameMode;
    public Context context;
    public ViewGroup.LayoutParams layoutParams;
    public RowClickListener clickListener;
    /**
     * Nothing in this adapter reads it; after construction it holds 4 or 8, or the parsed number
     * for any other gameMode.
     */
    public int columns;
    public int cellWidth,cellHeight;
    /**
     * "1" draws text labels on box_play1 or box_play2 backgrounds; any other value draws the
     * per-stroke drawable and sets no text.
     */
    public String mode="0";
    public PlayerSlotAdapter(Context context, String[] items,String appType,String gameMode,int screenWidth,Boolean ifFooterButtons,String mode) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.appType= appType;
        this.gameMode= gameMode;
        this.mode=mode;

        // gameMode must be numeric or parseInt throws NumberFormatException. Only "0" (4
        // columns) and "1" (8 columns) set a cell size. Any other count keeps the parsed column
        // count with zero-sized cells.
        columns = Integer.parseInt(gameMode);

        switch(columns) {
            case 0:
                columns=4;
                // screenWidth/5 is integer division done before scaling. With 1080 it gives 216,
                // times 1.1 is 237.6, rounded to 238; the height 238 × 0.55 = 130.9 truncates to
                // 130.
                cellWidth = (int) Math.round( (screenWidth/5) * 1.1);
                cellHeight=(int)(cellWidth *.55);
                break;
            case 1:
                columns=8;
                // With 1080: 1080/9 = 120, times 1.05 = 126, and the height 126 × 1.05 = 132.3
                // truncates to 132, giving nearly square cells.
                cellWidth = (int) Math.round( (screenWidth/9) * 1.05);
                cellHeight=(int)(cellWidth *1.05);
                break;
        }
        // ifFooterButtons is a Boolean, so null throws NullPointerException on unboxing. When true
        // it overrides the height in any mode: a 238 px wide cell becomes 238 × 0.35 = 83.3,
        // truncated to 83.
        if(ifFooterButtons){
            cellHeight= (int) (cellWidth *.35);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lay_players12, parent, false);
        return new TextRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextRowHolder row = (TextRowHolder)holder;
        // bkimg is local and restarts at box_play1 on every bind, so only player-2 cells need to
        // set box_play2.
        String bkimg="box_play1";
        // Positions 0-3 are always player 1 FW/BW/FV/BV, and 12-15 are player 2's four extra
        // strokes. With gameMode "1", 4-7 are player 2 FW/BW/FV/BV and 8-11 are player 1's
        // extras. Otherwise 4-7 are player 1's extras. drawableName and display are fields, so an
        // unmatched position keeps the previous bind's values.
        switch (position) {
            case 0:
                drawableName="player1_fw";
                row.infoText.setTag("btn_fw_1");
                display="FW";
                break;
            case 1:
                drawableName="player1_bw";
                row.infoText.setTag("btn_bw_1");
                display="BW";
                break;
            case 2:
                drawableName="player1_fv";
                row.infoText.setTag("btn_fv_1");
                display="FV";
                break;
            case 3:
                drawableName="player1_bv";
                row.infoText.setTag("btn_bv_1");
                display="BV";
                break;
            case 4:
                if(gameMode.equals("1")) {
                    drawableName = "player2_fw";
                    row.infoText.setTag("btn_fw_2");
                    display="FW";
                    bkimg="box_play2";
                }else{
                    // For the extra strokes, tag, label and drawable use different codes: FFE is
                    // btn_fe with player1_ffe, BFE is btn_be with player1_bbe, FE is btn_fu and BE
                    // is btn_bu.
                    drawableName="player1_ffe";
                    row.infoText.setTag("btn_fe_1");
                    display="FFE";
                    bkimg="box_play1";
                }
                break;
            case 5:
                if(gameMode.equals("1")) {
                    drawableName = "player2_bw";
                    row.infoText.setTag("btn_bw_2");
                    display="BW";
                    bkimg="box_play2";
                }else{
                    drawableName="player1_bbe";
                    row.infoText.setTag("btn_be_1");
                    display="BFE";
                    bkimg="box_play1";
                }
                break;
            case 6:
                if(gameMode.equals("1")) {
                    drawableName = "player2_fv";
                    row.infoText.setTag("btn_fv_2");
                    display="FV";
                    bkimg="box_play2";
                }else{
                    drawableName="player1_fe";
                    row.infoText.setTag("btn_fu_1");
                    display="FE";
                    bkimg="box_play1";
                }
                break;
            case 7:
                if(gameMode.equals("1")) {
                    drawableName = "player2_bv";
                    row.infoText.setTag("btn_bv_2");
                    display="BV";
                    bkimg="box_play2";
                }else{
                    drawableName="player1_be";
                    row.infoText.setTag("btn_bu_1");
                    display="BE";
                    bkimg="box_play1";
                }
                break;
            case 8:
                if(gameMode.equals("1")) {
                    drawableName = "player1_ffe";
                    row.infoText.setTag("btn_fe_1");
                    display="FFE";
                    bkimg="box_play1";
                }
                break;
            case 9:
                if(gameMode.equals("1")) {
                    drawableName = "player1_bbe";
                    row.infoText.setTag("btn_be_1");
                    display="BFE";
                    bkimg="box_play1";
                }
                break;
            case 10:
                if(gameMode.equals("1")) {
                    drawableName = "player1_fe";
                    row.infoText.setTag("btn_fu_1");
                    display="FE";
                    bkimg="box_play1";
                }
                break;
            case 11:
                if(gameMode.equals("1")) {
                    drawableName = "player1_be";
                    row.infoText.setTag("btn_bu_1");
                    display="BE";
                    bkimg="box_play1";
                }
                break;
            case 12:
                drawableName="player2_ffe";
                row.infoText.setTag("btn_fe_2");
                display="FFE";
                bkimg="box_play2";
                break;
            case 13:
                drawableName="player2_bbe";
                row.infoText.setTag("btn_be_2");
                display="BFE";
                bkimg="box_play2";
                break;
            case 14:
                drawableName="player2_fe";
                row.infoText.setTag("btn_fu_2");
                display="FE";
                bkimg="box_play2";
                break;
            case 15:
                drawableName="player2_be";
                row.infoText.setTag("btn_bu_2");
                display="BE";
                bkimg="box_play2";
                break;
        }
        // The box background is found by name, and getIdentifier returns 0 when no drawable
        // matches.
        if(mode.equals("1")) {
            row.infoText.setText(display);
            int id = context.getResources().getIdentifier(bkimg, "drawable", context.getPackageName());
            row.infoText.setBackgroundResource(id);
        }else{
            // Only the background changes here; setText is never called in this mode, so the
            // cell's text is left as it is.
            int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            row.infoText.setBackgroundResource(id);
        }

        // Table tennis hides some of the slots
        row.infoText.setVisibility(View.VISIBLE);
        // The reset to VISIBLE must come first, because holders are recycled: one hidden at
        // position 2 and rebound at position 0 would otherwise stay hidden.
        try {
            // gameMode "0" hides positions 2 and 3 (player 1 FV/BV), and "1" also hides 6 and 7
            // (player 2 FV/BV). INVISIBLE keeps each cell's space so the grid does not shift. Any
            // exception here, such as a null appType in the inner switch, is swallowed and the
            // cell stays visible.
            switch (gameMode) {
                case "0":
                    switch (appType) {
                        case "tbltennisfree":
                        case "tbltennispro":
                            if (position == 2 || position == 3)
                                row.infoText.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
                case "1":
                    switch (appType) {
                        case "tbltennisfree":
                        case "tbltennispro":
                            if (position == 2 || position == 3 || position == 6 || position == 7)
                                row.infoText.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
            }
        }catch (Exception ex){

        }
        // Every bind reapplies the constructor's size, so each cell is cellWidth by cellHeight
        // whatever the layout declares; the layoutParams field only holds the params for this
        // bind.
        layoutParams=row.infoText.getLayoutParams();
        layoutParams.width = cellWidth;
        layoutParams.height = cellHeight;
        row.infoText.setLayoutParams(layoutParams);

    }


    @Override
    public int getItemCount() {
        return items.length;
    }
    public class TextRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView infoText;

        /**
         * The click listener sits on the whole row view, so onPlayerRowClicked receives itemView,
         * while the tag set during binding is on infoText.
         */
        public TextRowHolder(@NonNull View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.info_text);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // The listener is cast to ScoreFragment, so any other RowClickListener throws
            // ClassCastException on click.
            if(clickListener!=null){
                int pos=getAdapterPosition();
                ScoreFragment screen=(ScoreFragment) clickListener;
                screen.onPlayerRowClicked(view,pos);
            }
        }
    }
    /**
     * This interface declares no methods. setListener must be given a ScoreFragment for clicks to
     * work.
     */
    public interface RowClickListener{
    }
    /**
     * Replaces any earlier listener; passing null turns taps off, because onClick checks for null.
     */
    public void setListener(RowClickListener listener){
        this.clickListener=listener;
    }


}
