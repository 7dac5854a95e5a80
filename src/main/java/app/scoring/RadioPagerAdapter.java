package app.scoring;

/**
 * Adds nothing to its base class and only hands the manager to super.
 */
public class RadioPagerAdapter extends b.l.b.k0
{
	public RadioPagerAdapter(b.l.b.f0 fm) {
		super(fm);
	}
}
