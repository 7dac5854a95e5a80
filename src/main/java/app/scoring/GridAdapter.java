/*
 * Adapts an array of cell values to a RecyclerView grid and turns taps on its cells into moves for
 * the listening fragment. The constructor derives a column count and a cell size in pixels from
 * the size string and the available width. onBindViewHolder applies that size, a box background
 * chosen by position, and either text or an image drawable to each cell, letting preset positions
 * from defaults override the value. Each CellHolder sends its clicks to onClick, which reads and
 * writes the fragment's public state (board, cellStates, undoHistory, solution) for puzzle entry,
 * a two-player game or a game against the computer.
 */
package app.scoring;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter {
   /**
    * Set only through setClickListener and read afresh at each tap, so a later call changes where
    * all following taps go.
    */
   public CellListener cellListener;
   /**
    * Chooses how a cell value is shown: "animals", "fruits" and "flags" turn it into a drawable
    * through imageNameFor, and any other category shows it as text.
    */
   public String category;
   /**
    * Cell positions written as decimal strings, such as "12"; a bound position found here takes
    * its content from labels instead of values.
    */
   public String[] defaults;
   public Context context;
   /**
    * Cell size in pixels, fixed in the constructor and applied to every bound cell.
    */
   public int cellWidth;
   public int cellHeight;
   /**
    * Drawable name from the most recent imageNameFor lookup during binding, overwritten on each
    * lookup.
    */
   public String imageName;
   public LayoutInflater inflater;
   /**
    * Indexed by cell position, not by the index into defaults, so it needs an entry at every
    * position listed in defaults.
    */
   public ArrayList<String> labels;
   /**
    * Layout params of the cell bound last, overwritten on every bind.
    */
   public ViewGroup.LayoutParams layoutParams;
   /**
    * Column count from the constructor; the parsed size stored first is replaced by the mapped
    * count.
    */
   public int gridSize;
   /**
    * Raw size string: the constructor parses it as a number, while onBindViewHolder compares it as
    * text against "2", "6", "9" and "10".
    */
   public String size;
   /**
    * One entry per cell in grid order; "y" marks an empty cell, and getItemCount returns the
    * array's length.
    */
   public String[] values;

   /**
    * width is the available width in pixels. compact must not be null because it is unboxed in the
    * if test. A size that is not a decimal integer makes Integer.parseInt throw
    * NumberFormatException.
    */
   public GridAdapter(Context context, String[] values, String[] defaults, String category, String size, ArrayList labels, int width, Boolean compact) {
      this.values = new String[0];
      this.defaults = new String[0];
      this.inflater = LayoutInflater.from(context);
      this.values = values;
      this.defaults = defaults;
      this.context = context;
      this.category = category;
      this.size = size;
      this.labels = labels;

      int parsed = Integer.parseInt(size);
      this.gridSize = parsed;
      int columns;
      // Size 2 maps to 4 columns and size 10 to 3 columns; any other size is its own column count,
      // so 6 gives 6 and 9 gives 9.
      if (parsed != 2) {
         if (parsed != 10) {
            columns = Integer.parseInt(size);
         } else {
            columns = 3;
         }
      } else {
         columns = 4;
      }

      this.gridSize = columns;
      // Dividing by one more than the column count leaves a spare share of the width, and the 1.05
      // factor then gives part of it back to each cell.
      columns++;
      // width / columns is integer division, done before the scaling. For width 1000 and size "9":
      // 1000 / 10 = 100, 100 * 1.05 = 105, height 105 * 0.92 = 96.6 cut to 96, or 105 * 0.7 = 73.5
      // cut to 73 when compact.
      this.cellWidth = (int)Math.round(width / columns * 1.05D);
      this.cellHeight = (int)(this.cellWidth * 0.92D);
      if (compact) {
         this.cellHeight = (int)(this.cellWidth * 0.7D);
      }

   }

   /**
    * Maps a digit "1" through "9" to a drawable name for the current category. Any other value, or
    * a category other than "flags", "fruits" and "animals", gives the empty string. A null
    * category, or a null value in one of those categories, makes the string switch throw
    * NullPointerException.
    */
   public final String imageNameFor(String value) {
      String category = this.category;
      String empty = "";
      switch(category) {
      case "flags":
         switch(value) {
         case "9":
            value = "usa";
            return value;
         case "8":
            value = "japn";
            return value;
         case "7":
            value = "germany";
            return value;
         case "6":
            value = "uk";
            return value;
         case "5":
            value = "italy";
            return value;
         case "4":
            value = "beliguim";
            return value;
         case "3":
            value = "brazil";
            return value;
         case "2":
            value = "canada";
            return value;
         case "1":
            value = "australia";
            return value;
         default:
            value = empty;
         }

         return value;
      case "fruits":
         switch(value) {
         case "9":
            value = "banana";
            return value;
         case "8":
            value = "pineapple";
            return value;
         case "7":
            value = "apple";
            return value;
         case "6":
            value = "kiwi";
            return value;
         case "5":
            value = "peach";
            return value;
         case "4":
            value = "plum";
            return value;
         case "3":
            value = "orange";
            return value;
         case "2":
            value = "cherry";
            return value;
         case "1":
            value = "watermelon";
            return value;
         default:
            value = empty;
         }

         return value;
      case "animals":
         switch(value) {
         case "9":
            value = "tigerh";
            return value;
         case "8":
            value = "snakeh";
            return value;
         case "7":
            value = "monh";
            return value;
         case "6":
            value = "lionh";
            return value;
         case "5":
            value = "horseh";
            return value;
         case "4":
            value = "frogh";
            return value;
         case "3":
            value = "dogh";
            return value;
         case "2":
            value = "cowh";
            return value;
         case "1":
            value = "cheetah";
            return value;
         default:
            value = empty;
         }

         return value;
      default:
         value = empty;
         return value;
      }
   }

   @Override
   public int getItemCount() {
      // Every entry of values becomes one cell. The box tables in onBindViewHolder name positions
      // 0 to 15, 0 to 35 and 0 to 80 for sizes "2", "6" and "9", which fill a 4-, 6- and 9-column
      // grid; positions past those get no box background.
      return this.values.length;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only creates CellHolder instances.
      CellHolder holder = (CellHolder)viewHolder;
      String value = this.values[position];
      // Size "10" blanks the label and skips the box background, the value and the presets; only
      // the cell size below is applied.
      if (this.size.equals("10")) {
         holder.label.setText("");
      } else {
         TextView label = holder.label;
         switch(this.size) {
         // 4 columns in 2-by-2 boxes: box_rect for the top-left and bottom-right boxes, box_rect1
         // top-right, box_rect2 bottom-left. Position 6 is row 1, column 2, so it takes box_rect1.
         case "2":
            switch(position) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 10:
            case 11:
            case 14:
            case 15:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect));
               break;
            case 2:
            case 3:
            case 6:
            case 7:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect1));
               break;
            case 8:
            case 9:
            case 12:
            case 13:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect2));
               break;
            default:
               break;
            }
            break;
         // 6 columns in boxes 3 cells wide and 2 rows high. Position 20 is row 3, column 2, the
         // left box of the middle band, so it takes box_rect2.
         case "6":
            switch(position) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect));
               break;
            case 3:
            case 4:
            case 5:
            case 9:
            case 10:
            case 11:
            case 24:
            case 25:
            case 26:
            case 30:
            case 31:
            case 32:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect1));
               break;
            case 12:
            case 13:
            case 14:
            case 18:
            case 19:
            case 20:
            case 27:
            case 28:
            case 29:
            case 33:
            case 34:
            case 35:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect2));
               break;
            default:
               break;
            }
            break;
         // 9 columns in 3-by-3 boxes, with row = position / 9, column = position % 9 and box =
         // (row / 3) * 3 + column / 3. Boxes 0, 5 and 7 take box_rect2, boxes 1, 3 and 8 take
         // box_rect1, and boxes 2, 4 and 6 take box_rect; position 40 is row 4, column 4, box 4,
         // so box_rect.
         case "9":
            switch(position) {
            case 0:
            case 1:
            case 2:
            case 9:
            case 10:
            case 11:
            case 18:
            case 19:
            case 20:
            case 33:
            case 34:
            case 35:
            case 42:
            case 43:
            case 44:
            case 51:
            case 52:
            case 53:
            case 57:
            case 58:
            case 59:
            case 66:
            case 67:
            case 68:
            case 75:
            case 76:
            case 77:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect2));
               break;
            case 3:
            case 4:
            case 5:
            case 12:
            case 13:
            case 14:
            case 21:
            case 22:
            case 23:
            case 27:
            case 28:
            case 29:
            case 36:
            case 37:
            case 38:
            case 45:
            case 46:
            case 47:
            case 60:
            case 61:
            case 62:
            case 69:
            case 70:
            case 71:
            case 78:
            case 79:
            case 80:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect1));
               break;
            case 6:
            case 7:
            case 8:
            case 15:
            case 16:
            case 17:
            case 24:
            case 25:
            case 26:
            case 30:
            case 31:
            case 32:
            case 39:
            case 40:
            case 41:
            case 48:
            case 49:
            case 50:
            case 54:
            case 55:
            case 56:
            case 63:
            case 64:
            case 65:
            case 72:
            case 73:
            case 74:
               label.setBackground(this.context.getDrawable(R.drawable.box_rect));
               break;
            default:
               break;
            }
            break;
         default:
            break;
         }

         // "y" marks an empty cell
         if (value.equals("y")) {
            holder.label.setText("");
         } else if (!this.category.equals("animals") && !this.category.equals("fruits") && !this.category.equals("flags")) {
            holder.label.setText(value);
         } else {
            // Image categories replace the box background with the drawable named for the value.
            // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
            // removes the background altogether.
            this.imageName = this.imageNameFor(value);
            int resId = this.context.getResources().getIdentifier(this.imageName, "drawable", this.context.getPackageName());
            holder.label.setBackgroundResource(resId);
         }

         // Looks for this position among defaults by its decimal string; only the first match
         // counts, and a match replaces whatever the value step above showed.
         int index = 0;

         while(true) {
            if (index >= this.defaults.length) {
               break;
            }

            if (String.valueOf(position).equals(this.defaults[index])) {
               // labels is read at the cell position, so it must have an entry there or
               // ArrayList.get throws IndexOutOfBoundsException.
               String preset = (String)this.labels.get(position);
               if (!this.category.equals("animals") && !this.category.equals("fruits") && !this.category.equals("flags")) {
                  holder.label.setText(preset);
               } else {
                  this.imageName = this.imageNameFor(preset);
                  int resId = this.context.getResources().getIdentifier(this.imageName, "drawable", this.context.getPackageName());
                  holder.label.setBackgroundResource(resId);
               }
               break;
            }

            ++index;
         }
      }

      // Runs for every size, including "10", so every cell gets the constructor's width and
      // height.
      ViewGroup.LayoutParams params = holder.label.getLayoutParams();
      this.layoutParams = params;
      params.width = this.cellWidth;
      params.height = this.cellHeight;
      holder.label.setLayoutParams(params);
   }

   /**
    * Replaces the listener that every CellHolder reads at click time, so it also affects holders
    * created before the call.
    */
   public final void setClickListener(CellListener listener) {
      this.cellListener = listener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because the RecyclerView attaches item views itself; parent still
      // supplies the layout params used while inflating.
      View view = this.inflater.inflate(R.layout.recyler_view_item, parent, false);
      return new CellHolder(view);
   }

   /**
    * Declares no methods. A click acts only on a listener that is an EmailFragment, and any other
    * implementation fails the cast in onClick.
    */
   public interface CellListener {
   }

   /**
    * Holds the info_text TextView of one grid cell and forwards clicks on the whole item view to
    * the game logic in onClick.
    */
   public class CellHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public TextView label;

      public CellHolder(View view) {
         super(view);
         this.label = (TextView)view.findViewById(R.id.info_text);
         // The click target is the item view, not only the label, and the holder serves as its own
         // listener.
         view.setOnClickListener(this);
      }

      /**
       * Dispatches on gameControl. "1" plays against the computer, "2" is two players, and any other
       * value is puzzle entry. Nothing happens while cellListener is null.
       */
      @Override
      public void onClick(View view) {
         CellListener listener = GridAdapter.this.cellListener;
         if (listener != null) {
            int position = getAdapterPosition();
            EmailFragment fragment = (EmailFragment)listener;
            // Any earlier warning is cleared first, so a message set below refers only to this
            // tap.
            fragment.showwarning("");
            // The cell is looked up again through the fragment's grid by adapter position. Its
            // text is read before any change, so text holds the previous value that goes into the
            // undo entry.
            TextView cell = (TextView)fragment.grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
            String text = cell.getText().toString();
            StringBuilder builder = new StringBuilder();
            String mode = fragment.gameControl;
            View statusView;
            if (!mode.equals("1")) {
               boolean twoPlayers = mode.equals("2");
               if (!twoPlayers) {
                  boolean isDefault = false;
                  // shownCells lists preset positions as decimal strings; tapping one shows a
                  // warning and blocks the edit.
                  for (int k = 0; k < fragment.shownCells.size(); k++) {
                     if (fragment.shownCells.get(k).equals(String.valueOf(position))) {
                        fragment.showwarning("Default Solution value!");
                        isDefault = true;
                        break;
                     }
                  }

                  // Taps on a locked grid or on a preset cell change nothing. For an editable
                  // cell, a solution of size 0 or 1 goes to onSolutionMissing instead of the entry
                  // steps.
                  if (fragment.isEditable && !isDefault) {
                     if (fragment.solution.size() > 1) {
                        // Each undo entry is "position=previous text", with "99" written when the
                        // cell had no text; tapping empty cell 12 records "12=99".
                        String entry = text.length() < 1 ? "99" : text;
                        fragment.undoHistory.add(position + "=" + entry);
                        // The picker value is written only while isActive; otherwise the cell
                        // keeps its text, which is still stored and saved below.
                        if (fragment.isActive) {
                           // The picker's current number becomes the entry as a decimal string,
                           // such as "3".
                           String picked = String.valueOf(((NumberPicker)fragment.rootView.findViewById(R.id.numpick)).getValue());
                           switch(fragment.gameStyle) {
                           case "fruits":
                           case "animals":
                           case "flags": {
                              // Image styles set the cell background to the picture getimagename
                              // names for the picked number.
                              String name = fragment.getimagename(picked);
                              Resources resources = fragment.getResources();
                              cell.setBackgroundResource(resources.getIdentifier(name, "drawable", fragment.activity.getPackageName()));
                              // The digit still goes into the text but is drawn fully transparent,
                              // so cellStates keeps digits for image categories.
                              cell.setTextColor(Color.TRANSPARENT);
                              break;
                           }
                           // Letter style turns 1 to 9 into a to i, so picker 3 gives "c"; any
                           // other number stays a digit.
                           case "letters":
                              switch(picked) {
                              case "1":
                                 picked = "a";
                                 break;
                              case "2":
                                 picked = "b";
                                 break;
                              case "3":
                                 picked = "c";
                                 break;
                              case "4":
                                 picked = "d";
                                 break;
                              case "5":
                                 picked = "e";
                                 break;
                              case "6":
                                 picked = "f";
                                 break;
                              case "7":
                                 picked = "g";
                                 break;
                              case "8":
                                 picked = "h";
                                 break;
                              case "9":
                                 picked = "i";
                                 break;
                              default:
                                 break;
                              }
                              break;
                           default:
                              break;
                           }

                           cell.setText(picked);
                        }

                        // The stored value is whatever text the cell now shows, so cellStates
                        // follows the grid.
                        fragment.cellStates.set(position, cell.getText().toString());
                        // The save follows every accepted tap and comes before the completeness
                        // check.
                        fragment.savegamestate();
                        // hasEmpty ends true when any state is "y" and false otherwise; an empty
                        // cellStates leaves it true, so no solution check runs. For ["1", "y"] the
                        // first pass sets false, and the second sets true and stops.
                        boolean hasEmpty = true;
                        for (int k = 0; k < fragment.cellStates.size(); k++) {
                           if (fragment.cellStates.get(k).equals("y")) {
                              hasEmpty = true;
                              break;
                           }
                           hasEmpty = false;
                        }

                        if (!hasEmpty) {
                           boolean wrong = false;
                           // Only the first solution.size() entries are compared, so cellStates
                           // must be at least that long.
                           for (int k = 0; k < fragment.solution.size(); k++) {
                              // Every index is compared, with no early stop at the first mismatch.
                              // The comparison is on exact text, so in letter style cellStates
                              // holds letters and can only match a solution stored in the same
                              // form.
                              if (!fragment.cellStates.get(k).equals(fragment.solution.get(k))) {
                                 wrong = true;
                              }
                           }

                           // A wrong full board stays as entered; the dialog appears only when
                           // isReady is set.
                           if (wrong) {
                              fragment.onSolutionIncorrect();
                              if (fragment.isReady) {
                                 fragment.showconfirmdialog("Incorrect values in Solution, Do you want to check values ?", 1);
                              }
                              return;
                           }

                           // Each cell is looked up through grid to turn its text green, so each
                           // position must have a bound holder at that moment.
                           fragment.showwarning("Solution is CORRECT. Congratulations!");
                           for (int k = 0; k < fragment.cellStates.size(); k++) {
                              ((TextView)fragment.grid.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.info_text)).setTextColor(Color.GREEN);
                           }
                        }
                        return;
                     }

                     fragment.onSolutionMissing();
                  }
                  return;
               }

               // Two-player game. Once gameOver is set, taps go to the "Restart Game!" message
               // below.
               if (!fragment.gameOver) {
                  // The side to move comes from the marks already on board: an even total means x,
                  // an odd one means o. With 2 x and 1 o the total is 3, so playerX becomes "o".
                  int xCount = 0;
                  int oCount = 0;
                  for (int k = 0; k < fragment.board.length; k++) {
                     if (fragment.board[k].equals("x")) {
                        xCount++;
                     }
                     if (fragment.board[k].equals("o")) {
                        oCount++;
                     }
                  }

                  if ((xCount + oCount) % 2 == 0) {
                     fragment.playerX = "x";
                  } else {
                     fragment.playerX = "o";
                  }

                  // Nothing is drawn or checked unless placemark returns true.
                  if (fragment.placemark(fragment.playerX, position)) {
                     StringBuilder xCells = new StringBuilder();
                     StringBuilder oCells = new StringBuilder();
                     int xMarks = 0;
                     for (int k = 0; k < fragment.board.length; k++) {
                        if (fragment.board[k].equals("x")) {
                           xCells.append(k);
                           xCells.append(",");
                           xMarks++;
                        }
                        if (fragment.board[k].equals("o")) {
                           oCells.append(k);
                           oCells.append(",");
                        }
                     }

                     String oList = oCells.toString();
                     String xList = xCells.toString();
                     if (xList.endsWith(",")) {
                        xList.substring(0, xList.length() - 1);
                     }
                     if (oList.endsWith(",")) {
                        oList.substring(0, oList.length() - 1);
                     }

                     // The winner check runs only once x has at least two marks.
                     if (xMarks > 1) {
                        String result = fragment.checkwinner();
                        // A result containing "|" is announced as a win for the mark just placed.
                        // "99" is announced as a draw and also draws that mark on the tapped cell.
                        if (result.contains("|")) {
                           ((TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues))
                                 .setText(builder.append(fragment.playerX.toUpperCase()).append(" Player Wins Game !"));
                        }
                        if (result.equals("99")) {
                           ((TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                           Resources resources = fragment.getResources();
                           String mark = fragment.playerX;
                           cell.setBackgroundResource(resources.getIdentifier(mark, "drawable", fragment.activity.getPackageName()));
                        }
                     }

                     // gameOver is read again after checkwinner. While it is still false the mark
                     // is drawn and the turn markers switch: after an x move, txt_2 gets the
                     // asterisk and the status reads "Player O turn"; after an o move, txt_1 gets
                     // it and the status reads "Player X turn".
                     if (!fragment.gameOver) {
                        if (fragment.playerX.equals("x")) {
                           Resources resources = fragment.getResources();
                           String mark = fragment.playerX;
                           cell.setBackgroundResource(resources.getIdentifier(mark, "drawable", fragment.activity.getPackageName()));
                           ((TextView)fragment.rootView.findViewById(R.id.txt_1)).setText("");
                           ((TextView)fragment.rootView.findViewById(R.id.txt_2)).setText("*");
                           ((TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                           return;
                        }

                        Resources resources = fragment.getResources();
                        String mark = fragment.playerX;
                        cell.setBackgroundResource(resources.getIdentifier(mark, "drawable", fragment.activity.getPackageName()));
                        ((TextView)fragment.rootView.findViewById(R.id.txt_1)).setText("*");
                        ((TextView)fragment.rootView.findViewById(R.id.txt_2)).setText("");
                        ((TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                     }
                     return;
                  }
                  return;
               }

               // Reached when gameOver is already set; the shared line at the end shows "Restart
               // Game!".
               statusView = fragment.rootView.findViewById(R.id.txt_possiblevalues);
            } else {
               // Game against the computer. The player's mark is placed first and generatemove
               // then picks the computer's cell; generatemove runs even when the placement failed.
               if (!fragment.gameOver) {
                  boolean placed = fragment.placemark(fragment.playerX, position);
                  Integer move = fragment.generatemove(fragment.playerO);
                  // move is unboxed here and again when it indexes board, so generatemove must not
                  // return null.
                  int moveIndex = move;
                  // In the generatemove result, -2 draws only the player's mark, and -1 or a
                  // failed placement draws nothing. Any other value is the computer's cell index.
                  if (moveIndex != -2) {
                     if (moveIndex != -1 && placed) {
                        Resources resources = fragment.getResources();
                        String mark = fragment.playerX;
                        cell.setBackgroundResource(resources.getIdentifier(mark, "drawable", fragment.activity.getPackageName()));
                        // The computer's mark is written straight into board.
                        fragment.board[move.intValue()] = fragment.playerO;
                        StringBuilder xCells = new StringBuilder();
                        StringBuilder oCells = new StringBuilder();
                        for (int k = 0; k < fragment.board.length; k++) {
                           if (fragment.board[k].equals("x")) {
                              xCells.append(k);
                              xCells.append(",");
                           }
                           if (fragment.board[k].equals("o")) {
                              oCells.append(k);
                              oCells.append(",");
                           }
                        }

                        String oList = oCells.toString();
                        String xList = xCells.toString();
                        if (xList.endsWith(",")) {
                           xList.substring(0, xList.length() - 1);
                        }
                        if (oList.endsWith(",")) {
                           oList.substring(0, oList.length() - 1);
                        }

                        // The computer's mark is drawn only while gameOver stays false, and the
                        // turn markers follow playerO's mark as in the two-player branch.
                        if (!fragment.gameOver) {
                           // The computer's cell is found through grid by its adapter position, so
                           // it must have a bound holder.
                           TextView moveCell = (TextView)fragment.grid.findViewHolderForAdapterPosition(move).itemView.findViewById(R.id.info_text);
                           if (fragment.playerO.equals("x")) {
                              Resources moveResources = fragment.getResources();
                              String moveMark = fragment.playerO;
                              moveCell.setBackgroundResource(moveResources.getIdentifier(moveMark, "drawable", fragment.activity.getPackageName()));
                              ((TextView)fragment.rootView.findViewById(R.id.txt_1)).setText("");
                              ((TextView)fragment.rootView.findViewById(R.id.txt_2)).setText("*");
                              ((TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                           } else {
                              Resources moveResources = fragment.getResources();
                              String moveMark = fragment.playerO;
                              moveCell.setBackgroundResource(moveResources.getIdentifier(moveMark, "drawable", fragment.activity.getPackageName()));
                              ((TextView)fragment.rootView.findViewById(R.id.txt_1)).setText("*");
                              ((TextView)fragment.rootView.findViewById(R.id.txt_2)).setText("");
                              ((TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                           }

                           // In this mode the winner is checked only after the computer's move, so
                           // a win message names playerO. Any other result leaves the turn text
                           // set above.
                           String result = fragment.checkwinner();
                           if (!result.contains("|") && !result.equals("99")) {
                              return;
                           }

                           TextView status;
                           CharSequence message;
                           if (result.equals("99")) {
                              status = (TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues);
                              message = "Drawn Game!";
                           } else {
                              status = (TextView)fragment.rootView.findViewById(R.id.txt_possiblevalues);
                              StringBuilder winner = new StringBuilder();
                              message = winner;
                              winner.append(fragment.playerO.toUpperCase());
                              winner.append(" Player Wins Game !");
                           }
                           status.setText(message);
                        }
                        return;
                     }
                     return;
                  }

                  Resources resources = fragment.getResources();
                  String mark = fragment.playerX;
                  cell.setBackgroundResource(resources.getIdentifier(mark, "drawable", fragment.activity.getPackageName()));
                  return;
               }

               // Game already over: the shared line below sets the status text to "Restart Game!".
               statusView = fragment.rootView.findViewById(R.id.txt_possiblevalues);
            }

            ((TextView)statusView).setText("Restart Game!");
         }
      }
   }
}
