/*
 * Click handler that keeps the MainActivity it was built with; unless that activity's viewPager is
 * on page index 4, a tap shows a short toast pointing to the menu buttons.
 */
package app.scoring;

import android.view.View;
import android.widget.Toast;

import com.cesd.www.tennis.MainActivity;

public final class PagerHintListener implements View.OnClickListener {
   public final MainActivity activity;

   public PagerHintListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (activity.viewPager.getCurrentItem() != 4) {
         Toast.makeText(activity, "Use menu buttons below!", Toast.LENGTH_SHORT).show();
      }

   }
}
