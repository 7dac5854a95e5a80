package app.scoring;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Holds the app's screens, in the order they were added, as the pages of the main pager.
 */
public class RadioPagerAdapter extends FragmentPagerAdapter
{
	public final ArrayList<Fragment> pages = new ArrayList<>();

	public RadioPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addPage(Fragment page) {
		pages.add(page);
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
