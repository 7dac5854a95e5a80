/*
 * Sets up the match database before any screen exists: it copies the bundled database when the
 * file is missing, upgrades it, and closes the helper. Then it fills the pager with seven pages.
 * For each page, addPage adds a menu button whose click listener keeps that page's position.
 * Buttons and pages stay matched only while pages are added through addPage, in order.
 */
package com.cesd.www.tennis;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cesd.www.badminfree.R;

import java.io.File;

import app.player.PlayerEditFragment;
import app.scoring.CompetitionFragment;
import app.scoring.EmailFragment;
import app.scoring.MatchDatabase;
import app.scoring.MatchListFragment;
import app.scoring.PagerHintListener;
import app.scoring.RadioFragment;
import app.scoring.RadioPagerAdapter;
import app.scoring.RefreshScreen;
import app.scoring.ScoreFragment;

/**
 * The app's start: installs the bundled database on first run, then shows the screens as pages
 * of one pager, switched by the menu buttons below it.
 */
public class MainActivity extends FragmentActivity {

    public ViewPager viewPager;

    public RadioPagerAdapter pagerAdapter;

    public LinearLayout menuButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // first run: copy the bundled database before any page opens it
        MatchDatabase db = new MatchDatabase(this);
        File file = getDatabasePath("cesdtennis");
        // A failed copy or upgrade only shows a long toast, and startup goes on to build the
        // layout anyway.
        try {
            if (!file.exists()) {
                // mkdirs creates any missing parent folders of the database path.
                file.getParentFile().mkdirs();
                db.copyDatabaseFromRaw();
            }
            db.upgradeDatabase();
        } catch (Exception e) {
            Toast.makeText(this, "Error! Installing database. " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Runs whether or not the try block threw, since the catch does not rethrow.
        db.close();

        setContentView(R.layout.activity_main);

        findViewById(R.id.txt_pagehint).setOnClickListener(new PagerHintListener(this));

        viewPager = findViewById(R.id.pager);
        menuButtons = findViewById(R.id.menu_buttons);
        pagerAdapter = new RadioPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        addPage(new ScoreFragment(), "Score");
        addPage(new RefreshScreen(), "Stats");
        addPage(new PlayerEditFragment(), "Players");
        addPage(new CompetitionFragment(), "Comps");
        addPage(new MatchListFragment(), "Matches");
        addPage(new RadioFragment(), "Radio");
        addPage(new EmailFragment(), "Games");
    }

    // adds a screen as the next page, with its menu button below the pager
    public void addPage(Fragment page, String title) {
        // The count is read before the page is added, so it is the new page's position: Score gets
        // 0 and Games gets 6.
        final int index = pagerAdapter.getCount();
        pagerAdapter.addPage(page);
        // The ViewPager must be told the adapter changed, or it throws once it sees the new count.
        pagerAdapter.notifyDataSetChanged();
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        // A width of 0 with weight 1 shares the row equally among the buttons.
        menuButtons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
