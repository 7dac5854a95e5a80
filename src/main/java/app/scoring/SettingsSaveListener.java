/*
 * Applies the settings dialog to the RadioFragment and the database in three stages. First, play
 * options, filters and the connect duration are copied into fragment fields and written as rows of
 * tbl_settings, keyed by settingname. Next, an edited station URL is saved against the current
 * station. Finally, new category, subcategory and station entries are added. The fragment's
 * checkBox, stationEdit and values fields are reused as scratch holders between steps, so each
 * step clears or reassigns them first. The station list is reloaded at the end, and the dialog is
 * dismissed unless adding a new station failed.
 */
package app.scoring;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.cesd.www.badminfree.R;

import java.util.ArrayList;
import java.util.Locale;

//saves the settings and station values from the dialog

public final class SettingsSaveListener implements DialogInterface.OnClickListener {
	public final RadioFragment mainScreen;
	public final View dialogView;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String duration;
		boolean retainChanges = false;
		//check on changed values
		mainScreen.checkBox = dialogView.findViewById(R.id.chk_unq1);

		// randomActive and contActive hold 0 or 1 for the database, while the fragment itself gets
		// matching Boolean flags.
		int randomActive = 0;

		if (mainScreen.checkBox.isChecked()) {
			randomActive = 1;
			mainScreen.shuffle = Boolean.TRUE;
		} else {
			mainScreen.shuffle = Boolean.FALSE;
		}

		int contActive = 0;
		mainScreen.checkBox = dialogView.findViewById(R.id.chk_popup1);

		if (mainScreen.checkBox.isChecked()) {
			contActive = 1;
			mainScreen.continuousPlay = Boolean.TRUE;
		} else {
			mainScreen.continuousPlay = Boolean.FALSE;
		}

		// autoPlay is kept as an int 0 or 1 rather than a Boolean, and that same int is later
		// written to the sautostartrad row.
		mainScreen.checkBox = dialogView.findViewById(R.id.chk_auto);

		if (mainScreen.checkBox.isChecked()) {
			mainScreen.autoPlay = 1;
		} else {
			mainScreen.autoPlay = 0;
		}

		Spinner spinDuration = dialogView.findViewById(R.id.spn_duration);
		duration = spinDuration.getSelectedItem().toString();

		Spinner spinCountry = dialogView.findViewById(R.id.spn_country);
		mainScreen.countryFilter = spinCountry.getSelectedItem().toString();

		Spinner spinCategory = dialogView.findViewById(R.id.spn_category);
		mainScreen.categoryFilter = spinCategory.getSelectedItem().toString();
		// Appending "000" multiplies the spinner's number by 1000, so "30" becomes 30000;
		// non-numeric spinner text would throw NumberFormatException here.
		mainScreen.connectDuration = Long.parseLong(duration + "000");

		mainScreen.values.clear();
		String[] selectionContent = new String[]{"randomplay"};
		mainScreen.values.put("valuetxt", randomActive);
		// Only the randomplay update's result decides whether the remaining settings rows are
		// written; the results of the later updates are ignored.
		boolean committed = mainScreen.dbHelper.updateRows("tbl_settings", mainScreen.values, "settingname = ? ", selectionContent);

		if (committed) {
			mainScreen.values.clear();
			mainScreen.values.put("valuetxt", contActive);
			selectionContent = new String[]{"contplay"};
			mainScreen.dbHelper.updateRows("tbl_settings", mainScreen.values, "settingname = ? ", selectionContent);

			mainScreen.values.clear();
			mainScreen.values.put("valuetxt", duration);
			selectionContent = new String[]{"conect_duration"};
			mainScreen.dbHelper.updateRows("tbl_settings", mainScreen.values, "settingname = ? ", selectionContent);

			mainScreen.values.clear();
			String item;
			// The filter is embedded as a quoted SQL literal, so each single quote is doubled,
			// e.g. Cote d'Ivoire becomes 'Cote d''Ivoire' inside the clause.
			String region = "where country = '" + mainScreen.countryFilter.replace("'", "''") + "'";
			// The first value returned by queryList, not the spinner's display text, is what gets
			// saved as the setting.
			ArrayList<String> chosenSet = mainScreen.dbHelper.queryList(17, region, " tbl_country ", 0);
			item = chosenSet.get(0);
			mainScreen.values.put("valuetxt", item);
			selectionContent = new String[]{"usr_fil_country"};
			mainScreen.dbHelper.updateRows("tbl_settings", mainScreen.values, "settingname = ? ", selectionContent);

			mainScreen.values.clear();
			chosenSet.clear();
			region = "where category = '" + mainScreen.categoryFilter.replace("'", "''") + "'";
			chosenSet = mainScreen.dbHelper.queryList(17, region, " tbl_categories ", 0);
			item = chosenSet.get(0);
			mainScreen.values.put("valuetxt", item);
			selectionContent = new String[]{"usr_fil_cat"};

			mainScreen.dbHelper.updateRows("tbl_settings", mainScreen.values, "settingname = ? ", selectionContent);

			mainScreen.values.clear();
			mainScreen.values.put("valuetxt", mainScreen.autoPlay);
			selectionContent = new String[]{"sautostartrad"};
			mainScreen.dbHelper.updateRows("tbl_settings", mainScreen.values, "settingname = ? ", selectionContent);
		}

		mainScreen.stationEdit = dialogView.findViewById(R.id.txt_station);
		// The edited URL is lowercased with Locale.US before it is validated and stored.
		String name = mainScreen.stationEdit.getText().toString().toLowerCase(Locale.US);
		Boolean valid = mainScreen.isValidUrl(name);

		if (valid) {
			// The current station row is updated only when stationId is above -99; any failure in
			// the update is swallowed.
			if (mainScreen.stationId > -99) {
				try {
					mainScreen.values.clear();
					mainScreen.values.put("station", name);
					mainScreen.tableName = "tbl_radio";
					mainScreen.whereClause = "iautoid = ? ";
					String[] selectArgs = {String.valueOf(mainScreen.stationId)};
					mainScreen.dbHelper.updateRows(mainScreen.tableName, mainScreen.values, mainScreen.whereClause, selectArgs);
				} catch (Exception er0) {
				}
			}
		}

		mainScreen.stationEdit = dialogView.findViewById(R.id.txt_new_cat);
		String selectedCat = mainScreen.stationEdit.getText().toString();
		mainScreen.stationEdit = dialogView.findViewById(R.id.txt_new_sub);
		String selectedSub = mainScreen.stationEdit.getText().toString();

		// Empty text boxes are skipped; saveSelection gets 0 for a new category and 1 for a new
		// subcategory.
		if (selectedCat.length() > 0) {
			mainScreen.saveSelection(selectedCat, 0);
		}

		if (selectedSub.length() > 0) {
			mainScreen.saveSelection(selectedSub, 1);
		}

		mainScreen.stationEdit = dialogView.findViewById(R.id.txt_new_stat_name);
		name = mainScreen.stationEdit.getText().toString();
		mainScreen.stationEdit = dialogView.findViewById(R.id.txt_direct);
		String station = mainScreen.stationEdit.getText().toString();

		// A new station needs both a name and a URL; if either is empty, this block is skipped and
		// the dialog closes normally below.
		if (name.length() > 0) {
			if (station.length() > 0) {
				station = station.toLowerCase(Locale.US);
				valid = mainScreen.isValidUrl(station);

				try {
					if (valid) {
						// Both filters must be non-empty, because they are resolved to stored
						// values for the new row's country and category columns.
						if (mainScreen.categoryFilter.length() > 0 && mainScreen.countryFilter.length() > 0) {
							mainScreen.values.clear();
							String item;
							String region = "where country = '" + mainScreen.countryFilter.replace("'", "''") + "'";
							ArrayList<String> chosenSet = mainScreen.dbHelper.queryList(17, region, " tbl_country ", 0);
							item = chosenSet.get(0);
							mainScreen.values.put("country", item);
							chosenSet.clear();
							region = "where category = '" + mainScreen.categoryFilter.replace("'", "''") + "'";
							chosenSet = mainScreen.dbHelper.queryList(17, region, " tbl_categories ", 0);
							item = chosenSet.get(0);
							mainScreen.values.put("category", item);
							mainScreen.values.put("station", station);
							mainScreen.values.put("location", name);
							boolean saved = mainScreen.dbHelper.insertRow("tbl_radio", mainScreen.values);
							if (saved) {
								mainScreen.showIssue("Successfully Saved!!");
							} else {
								mainScreen.showIssue("Error! Check data,try again!");
							}

							mainScreen.loadStations(mainScreen.categoryFilter, mainScreen.countryFilter, "");

						} else {
							retainChanges = true;
							mainScreen.showIssue("Incorrect Url!");
						}
					} else {
						retainChanges = true;
						mainScreen.showIssue("Incorrect Url!!");
					}
				} catch (Exception er0) {
					retainChanges = true;
				}

				if (!retainChanges) dialog.dismiss();
			}
		}

		// The list is always reloaded with the chosen filters and an empty third argument, whether
		// or not anything was saved.
		mainScreen.loadStations(mainScreen.categoryFilter, mainScreen.countryFilter, "");
		if (!retainChanges) dialog.dismiss();
	}

	public SettingsSaveListener(RadioFragment mainScreen, View dialogView) {
		this.mainScreen = mainScreen;
		this.dialogView = dialogView;
	}
}
