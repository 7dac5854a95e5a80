/*
 * Handles taps on the board and number tags of an EmailFragment, choosing its path by the text
 * held in gameControl. A tapped TextView first clears the markers txt_1 to txt_9 and gets "*". In
 * mode "1", while every board entry is still "y", tag n1 makes the human X. Any other tag hands X
 * to Android, whose first move from generatemove is drawn into the grid. Mode "2" disables both
 * player selectors, and any other mode moves the number picker to the digit of tags n1 to n9.
 */
package app.scoring;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cesd.www.badminfree.R;

import app.util.SqlText;

import java.util.Objects;

/**
 * Handle game grid click
 */
public final class BoardClickListener implements View.OnClickListener {

    public final EmailFragment host;

    public BoardClickListener(EmailFragment gameFragment) {
        this.host = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        EmailFragment gameFragment = host;

        Objects.requireNonNull(gameFragment);
        // The view must carry a tag; a null tag throws here before any marker or board state
        // changes.
        String tag = view.getTag().toString();

        if (view instanceof TextView) {
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_1)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_2)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_3)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_4)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_5)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_6)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_7)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_8)).setText("");
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_9)).setText("");
            ((TextView) view).setText("*");
        }

        TextView textView;

        // gameControl holds a spinner position as text, set in GameSettingsDialogListener. "1" and
        // "2" are the board styles handled here. Any other value drives the number picker.
        if (gameFragment.gameControl.equals("1")) {
            // startNewGame stays true only while every entry equals "y". An empty array leaves it
            // true, and so does a null board or null entry, because the exception lands in the
            // catch before it is cleared.
            boolean startNewGame = true;
            try {
                for (int i = 0; i < gameFragment.board.length; i++) {
                    if (!gameFragment.board[i].equals("y")) {
                        startNewGame = false;
                        break;
                    }
                }
            } catch (Exception ex) {
                // No error handling needed here
            }

            if (startNewGame) {

                // Tag n1 gives the human X; any other tag swaps the symbols and plays Android's
                // first move at once.
                if (tag.equals("n1")) {
                    gameFragment.playerX = "x";
                    gameFragment.playerO = "o";
                    ((TextView) gameFragment.rootView.findViewById(R.id.txt_possiblevalues)).
                            setText("X Human player, O Android.");
                } else {
                    gameFragment.playerX = "o";
                    gameFragment.playerO = "x";
                    // The index from generatemove is used both as the board slot and as the
                    // RecyclerView adapter position of the cell to draw.
                    int idx = gameFragment.generatemove("x");
                    gameFragment.board[idx] = gameFragment.playerO;

                    // findViewHolderForAdapterPosition returns null for a position that is not
                    // laid out, and .itemView would then throw.
                    TextView cell = (TextView) gameFragment.grid.
                            findViewHolderForAdapterPosition(idx).itemView.findViewById(R.id.info_text);

                    if (gameFragment.playerO.equals("x")) {
                        // playerO is "x" at this point, so the X drawable is drawn and the turn
                        // marker moves to txt_2.
                        SqlText.setDrawable(gameFragment.activity, gameFragment.getResources(), gameFragment.playerO, "drawable", cell);
                        ((TextView) gameFragment.rootView.findViewById(R.id.txt_1)).setText("");
                        ((TextView) gameFragment.rootView.findViewById(R.id.txt_2)).setText("*");
                        ((TextView) gameFragment.rootView.findViewById(R.id.txt_possiblevalues)).
                                setText("Player O turn");
                    } else {
                        SqlText.setDrawable(gameFragment.activity, gameFragment.getResources(), gameFragment.playerO, "drawable", cell);
                        ((TextView) gameFragment.rootView.findViewById(R.id.txt_1)).setText("*");
                        ((TextView) gameFragment.rootView.findViewById(R.id.txt_2)).setText("");
                        ((TextView) gameFragment.rootView.findViewById(R.id.txt_possiblevalues)).
                                setText("Player X turn");
                    }
                    ((TextView) gameFragment.rootView.findViewById(R.id.txt_possiblevalues)).
                            setText("X Android, O Human player.");
                }
            } else {
                ((TextView) gameFragment.rootView.findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView) gameFragment.rootView.findViewById(R.id.txt_2)).setEnabled(false);
            }
            textView = gameFragment.rootView.findViewById(R.id.txt_inst);
        } else if (gameFragment.gameControl.equals("2")) {
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_1)).setEnabled(false);
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_2)).setEnabled(false);
            ((TextView) gameFragment.rootView.findViewById(R.id.txt_inst)).setText("");
            textView = gameFragment.rootView.findViewById(R.id.txt_numscounts);
        } else {
            NumberPicker numberPick = gameFragment.rootView.
                    findViewById(R.id.numpick);
            // isActive becomes TRUE before the tag is checked, so a tag outside n1 to n9 still
            // sets it while leaving the picker value as it was.
            gameFragment.isActive = Boolean.TRUE;

            switch (tag) {
                case "n1":
                    numberPick.setValue(1);
                    break;
                case "n2":
                    numberPick.setValue(2);
                    break;
                case "n3":
                    numberPick.setValue(3);
                    break;
                case "n4":
                    numberPick.setValue(4);
                    break;
                case "n5":
                    numberPick.setValue(5);
                    break;
                case "n6":
                    numberPick.setValue(6);
                    break;
                case "n7":
                    numberPick.setValue(7);
                    break;
                case "n8":
                    numberPick.setValue(8);
                    break;
                case "n9":
                    numberPick.setValue(9);
                    break;
            }
            return;
        }
        // Clears txt_inst in mode "1" or txt_numscounts in mode "2"; the number picker branch
        // returns before reaching this.
        textView.setText("");
    }
}
