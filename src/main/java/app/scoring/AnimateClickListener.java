/*
 * Plays a randomly picked frame animation on the EmailFragment's selectImage when clicked. The
 * spn_animate selection is lowercased and mapped to a drawable base name, usually with a random
 * variant number added. That name is resolved with getIdentifier in the activity's package and set
 * as the image background, then started. For most names a new Timer schedules an AnimationStopTask
 * after a random delay of three to ten seconds, while coin and prsissors are left running. Any
 * exception, such as a missing drawable or a failed cast, is swallowed.
 */
package app.scoring;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Spinner;

import com.cesd.www.badminfree.R;

import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

public final class AnimateClickListener implements View.OnClickListener {
    public final EmailFragment host;

    public AnimateClickListener(EmailFragment gameFragment) {
        this.host = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        final EmailFragment gameFragment = host;

        Timer timer;
        AnimationDrawable animationDrawable;

        Objects.requireNonNull(gameFragment);
        try {
            // The spinner is looked up and read on every click, and spinner and animationName are
            // written back onto the fragment, so they hold the latest choice.
            gameFragment.spinner = (Spinner) gameFragment.rootView.
                    findViewById(R.id.spn_animate);
            gameFragment.animationName = gameFragment.spinner.
                    getSelectedItem().
                    toString().toLowerCase(Locale.US);

            // Choosing "none" leaves the image untouched and starts no timer.
            if (!gameFragment.animationName.equals("none")) {
                int variant = 0;
                boolean scheduleStop = true;

                // Each case draws a random variant number and maps the spinner text to a drawable
                // base name. Unknown names keep variant 0 and use the name as it is.
                switch (gameFragment.animationName.toLowerCase(Locale.US)) {
                    case "ballerina":
                        variant = gameFragment.database.randomInt(2);
                        break;

                    case "cards-aces":
                        variant = gameFragment.database.randomInt(6);
                        gameFragment.animationName = "cardsaces";
                        break;

                    case "cards-queens":
                        variant = gameFragment.database.randomInt(6);
                        gameFragment.animationName = "cardsqueens";
                        break;

                    case "cards-mix":
                        variant = gameFragment.database.randomInt(6);
                        gameFragment.animationName = "cardsmixs";
                        break;

                    case "cards-kings":
                        variant = gameFragment.database.randomInt(6);
                        gameFragment.animationName = "cards";
                        break;

                    case "coin":
                        variant = gameFragment.database.randomInt(7);
                        // Coin and prsissors set scheduleStop to false, so no timer is created for
                        // them below.
                        scheduleStop = false;
                        break;

                    case "prsissors":
                        variant = gameFragment.database.randomInt(6);
                        scheduleStop = false;
                        break;

                    default:
                        break;
                }

                // Append the picked variant number to the drawable name
                if (variant != 0) {
                    // A draw of 0 adds no suffix; for example cards-aces with a draw of 3 becomes
                    // cardsaces3, while a draw of 0 keeps cardsaces.
                    gameFragment.animationName = gameFragment.animationName + variant;
                }

                // When no drawable has this name, getIdentifier returns 0 and the background is
                // cleared, so start() below throws into the catch.
                gameFragment.selectImage.setBackgroundResource
                        (gameFragment.getResources().
                                getIdentifier(gameFragment.animationName,
                                        "drawable",
                                        gameFragment.activity.
                                                getPackageName()));

                // The background must be an AnimationDrawable, or the cast throws and ends the
                // click without a timer.
                animationDrawable = (AnimationDrawable) gameFragment.selectImage.getBackground();
                animationDrawable.start();

                // Delay mapping: indices 0 to 3 give 3000 ms and 4 gives 4000. Index 5 and any
                // unlisted value keep the 5000 default, and 6 to 10 give the index times 1000.
                int delayIndex = gameFragment.database.randomInt(11);
                int delay = 5000;
                switch (delayIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        delay = 3000;
                        break;
                    case 4:
                        delay = 4000;
                        break;
                    case 6:
                        delay = 6000;
                        break;
                    case 7:
                        delay = 7000;
                        break;
                    case 8:
                        delay = 8000;
                        break;
                    case 9:
                        delay = 9000;
                        break;
                    case 10:
                        delay = 10000;
                        break;
                    default:
                        break;
                }

                if (scheduleStop) {
                    // Cancel the animation drawable after the random delay, on a timer made for this stop alone
                    timer = new Timer();
                    timer.schedule(new AnimationStopTask(gameFragment, animationDrawable), delay);
                }
            }
        } catch (Exception ignored) {
            // No error handling needed here
        }
    }
}
