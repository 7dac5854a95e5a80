/*
 * Screen that lists saved matches and exchanges match records with a remote service. onCreateView
 * looks up every view and builds the MatchDatabase and SoapSyncClient, so the other methods depend
 * on it having run first. onResume reads exported in-play rows into matchRows, fills the form from
 * them through fillMatchDetails and refreshes the list through reloadMatches. uploadMatch and
 * downloadMatch each set syncMode and a nine-entry uploadPayload, then start a SyncTask. The task
 * snapshots both, calls the service off the UI thread and reloads the list when done. Click,
 * refresh and scroll callbacks go to listener objects that receive this fragment.
 */
package app.scoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cesd.www.badminfree.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MatchListFragment extends Fragment implements MatchListAdapter.MatchClickListener {

	public static final int DEFAULT_INDEX = 0;

	public MatchListAdapter matchAdapter;
	public RecyclerView matchList;
	public CheckBox activeCheckBox, progressCheckBox, statsCheckBox;
	public SwipeRefreshLayout swipeRefresh;
	/**
	 * Pipe-delimited rows read in onResume. fillMatchDetails reads rows 0 to 2 by index, and
	 * uploadMatch joins two or four of them.
	 */
	public ArrayList<String> matchRows = new ArrayList<>();
	public NetworkInfo networkInfo;
	public Activity hostActivity;
	public MatchDatabase database;
	public Resources resources;
	public SoapSyncClient syncService;
	public EditText idCodeInput, timeInput, playersInput, commentsInput;
	public ConnectivityManager connectivityManager;
	public ProgressBar progressBar;

	/**
	 * Holds nine entries in both modes: seven fields, then the progress and active flags. SyncTask
	 * copies it before running.
	 */
	public ArrayList<String> uploadPayload = new ArrayList<>();
	public boolean hasNetwork = false;
	/**
	 * 0 selects upload and 1 selects download; SyncTask.onPreExecute reads it.
	 */
	public int syncMode = 0;

	/**
	 * Overwritten from field 61 of the first row in fillMatchDetails and sent as the fourth upload
	 * entry.
	 */
	public String sport = "tennisfree";
	public View rootView;

	public MatchListFragment() {
	}

	/**
	 * Rebuilds the match list from tbl_upd_matches, lowest id_audtoid first. When the query
	 * returns no rows, the current list and adapter are left untouched. Any failure, such as a
	 * null view or database before onCreateView, ends in a toast.
	 */
	public final void reloadMatches() {
		try {
			ArrayList<String> savedMatches = new ArrayList<>();
			String orderBy = " order by id_audtoid asc ";
			String selectMatches = "select sys_id,m_date,m_id_code,m_players,m_completed,m_description,id_audtoid from " +
					"tbl_upd_matches ";
			savedMatches = database.queryList(25, orderBy, selectMatches, 0);
			if (savedMatches.size()>0){
				if (!matchList.isShown()) matchList.setVisibility(View.VISIBLE);
				if(matchAdapter != null) {
					// The old adapter is detached before a new one is built, so no rows from the
					// previous query stay bound to the view.
					matchList.removeAllViewsInLayout();
					matchList.setAdapter(null);
					matchAdapter.notifyDataSetChanged();
				}
				matchList.setLayoutManager(new GridLayoutManager(hostActivity, 1,
						RecyclerView.VERTICAL, false));
				matchAdapter = new MatchListAdapter(hostActivity, savedMatches);
				// Row clicks come back to this fragment through MatchClickListener.
				matchAdapter.listener = this;
				matchList.setAdapter(matchAdapter);
			}
		} catch (Exception e) {
			Toast.makeText(hostActivity, "Error display data!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			getArguments().getString("param1");
			getArguments().getString("param2");
		}
	}
	/**
	 * Runs on every return to the screen, so the form and list follow the latest exported rows.
	 * Any error here is swallowed without a message.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			String orderBy = " order by autoid asc ";
			String inProgress = " vwtblinplayexport ";
			// Rows come from vwtblinplayexport ordered by autoid. Their order matters:
			// fillMatchDetails takes one side's score from row 0 and the other's from row 1 or 2.
			matchRows = database.queryList(16, orderBy, inProgress, 0);
			if (!matchRows.isEmpty()) {
				// An empty result calls fillMatchDetails(false), which leaves the form as it was.
				fillMatchDetails(true);
			}else fillMatchDetails(false);
			reloadMatches();
		} catch (Exception ignored) {
		}
	}

	/**
	 *
	 * @param helpText text for help buttons
	 */
	public final void showHelpDialog(String helpText) {
		try {
			AlertDialog.Builder altDlgBuilder = new AlertDialog.Builder(hostActivity);
			altDlgBuilder.setTitle("Help Notes :");
			LayoutInflater inflater = hostActivity.getLayoutInflater();
			// The help text is placed into the inflated view_txt_info layout, not set as the
			// dialog message.
			View dialogLayout = inflater.inflate(R.layout.view_txt_info, null);
			TextView helpLabel = dialogLayout.findViewById(R.id.txt_inst_details1);
			helpLabel.setText(helpText);
			altDlgBuilder.setView(dialogLayout);
			altDlgBuilder.setPositiveButton("ok", ResultDismissListener.instance);
			altDlgBuilder.create();
			altDlgBuilder.show();
		} catch (Exception e) {
			Toast.makeText(hostActivity, "Error Help btn. " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Fills the upload form from matchRows only when forSyncUpload is true. Each row is split on
	 * '|', escaped because split takes a regex, and fields are read by fixed index. A row with
	 * fewer than 62 fields, or too few rows, throws. That ends in the 'Error fill text' toast and
	 * can leave the form partly filled.
	 */
	public final void fillMatchDetails(boolean forSyncUpload) {
		if (forSyncUpload) {
			try {
				ArrayList<String> settings = new ArrayList<>();
				// The first value of the stored id_code setting prefills the id field.
				settings = database.getSettings("id_code");
				idCodeInput.setText(settings.get(0));
				String[] segments = matchRows.get(0).split("\\|");
				String segmentValue = segments[23];
				timeInput.setText(segmentValue);
				segmentValue = segments[61];
				// Overwriting sport here also changes the sport entry that uploadMatch sends
				// later.
				sport = segmentValue;
				segmentValue = "";
				// For example, picklepro with field 41 equal to 3 gives 'PickleBall  Sets: 3'. An
				// unlisted code leaves the label empty, giving '  Sets: 3'.
				switch (sport){
					case "tennisfree":
					case "tennispro":
						segmentValue = "Tennis";
						break;
					case "picklefree":
					case "picklepro":
						segmentValue = "PickleBall";
						break;
					case "squashfree":
					case "squashpro":
						segmentValue = "Squash";
						break;
					case "tbltennisfree":
					case "tbltennispro":
						segmentValue = "Table Tennis";
						break;
					case "badminfree":
					case "badminpro":
						segmentValue = "Badminton";
						break;
				}
				String gameDescription = segmentValue + "  Sets: "+segments[41];
				String player1Score = segments[25];
				String player2Score = "0";
				String teamNames = "";
				// A field 5 of '0' is handled as singles: names come from fields 49 and 48, and
				// the second score from row 1. Otherwise partners from fields 6 and 47 are added
				// and the second score comes from row 2, so this path needs at least three rows.
				if (segments[5].equals("0")){
					teamNames = segments[49]+" Vs "+segments[48];
					String[] partnerScore = matchRows.get(1).split("\\|");
					player2Score = partnerScore[25];
				}else{
					teamNames = segments[49]+"/"+segments[6]+" Vs "+segments[48]+"/"+segments[47];
					String[] partnerScore = matchRows.get(2).split("\\|");
					player2Score = partnerScore[25];
				}
				playersInput.setText(teamNames);
				// settings is reused to hold the split of field 7. get(0) and get(1) become the
				// set counts shown for team 1 and team 2.
				settings = database.splitScore(segments[7]);
				String winningPlayer = "Winning Player : ";
				String winningTeam = "Winning Team : ";
				String score = "";
				// A field 8 of '-99' gives progress lines with points from fields 27 and 50, and
				// tennis also shows games. An unlisted sport leaves score empty.
				if (segments[8].equals("-99")) {
					switch (sport){
						case "tennisfree":
						case "tennispro":
							score = database.padRightSpaced("Progress Score Sets Team1:",22) + settings.get(0) + " Games: " + player1Score + " Points: " + segments[27] + "\r\n";
							score += database.padRightSpaced("Progress Score Sets Team2:",22) + settings.get(1) + " Games: " + player2Score + " Points: " + segments[50]+ "\r\n";
							break;
						case "badminfree":
						case "badminpro":
						case "picklepro":
						case "picklefree":
						case "squashfree":
						case "squashpro":
						case "tbltennisfree":
						case "tbltennispro":
							score = database.padRightSpaced("Progress Score Sets Team1:",22) + settings.get(0) + " Points: " + segments[27] + "\r\n";
							score += database.padRightSpaced("Progress Score Sets Team2:",22) + settings.get(1) + " Points: " + segments[50]+ "\r\n";
							break;
					}

				} else {
					// Any other field 8 value gives final sets plus a winner line. '1' names the
					// side from field 49, and any other value names the side from field 48.
					score = database.padRightSpaced("Final Score Sets Team1 : ",22) + settings.get(0) + "\r\n";
					score += database.padRightSpaced("Final Score Sets Team2 : ",22) + settings.get(1) + "\r\n";
					if (segments[8].equals("1")) {
						if (segments[5].equals("0")) {
							score += database.padRightSpaced(winningPlayer,22) + segments[49];
						} else {
							score += database.padRightSpaced(winningTeam,22) + segments[49] + "/" + segments[6];
						}
					} else {
						if (segments[5].equals("0")) {
							score += database.padRightSpaced(winningPlayer,22) + segments[48];
						} else {
							score += database.padRightSpaced(winningTeam,22) + segments[48] + "/" + segments[47];
						}
					}
					score += "\r\n";
				}
				// Literal 'null' text in field 31 is removed before that field is appended to the
				// comment box.
				gameDescription += " "+score+" "+segments[31].replace("null","");
				commentsInput.setText(gameDescription);
			} catch (Exception e) {
				Toast.makeText(hostActivity, "Error fill text", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Prepares a download request and starts SyncTask in mode 1. The payload keeps the upload's
	 * nine-entry layout: the id code, six '0' placeholders, then the progress and active flags.
	 * With no ConnectivityManager, no active network or any exception, the swipe refresh indicator
	 * is stopped here, because no SyncTask will stop it.
	 */
	public final void downloadMatch() {
		try {
			SyncTask syncTask = new SyncTask();
			if (connectivityManager != null) {
				networkInfo = connectivityManager.getActiveNetworkInfo();
				// Any reported active network counts; its connection state is not checked.
				hasNetwork = (networkInfo != null);
				if (hasNetwork) {
					syncMode = 1;
					uploadPayload.clear();
					String idCode = idCodeInput.getText().toString();
					// The typed id code is stored as the default exactly as entered, before the
					// request is sent.
					database.saveSetting("id_code", idCode);
					uploadPayload.add(idCode);
					uploadPayload.add("0");
					uploadPayload.add("0");
					uploadPayload.add("0");
					uploadPayload.add("0");
					uploadPayload.add("0");
					uploadPayload.add("0");
					if (progressCheckBox.isChecked()) {
						uploadPayload.add("1");
					} else {
						uploadPayload.add("0");
					}
					if (activeCheckBox.isChecked()) {
						uploadPayload.add("1");
					} else {
						uploadPayload.add("0");
					}
					// execute returns at once. The return skips the no-network toast below.
					syncTask.execute();
					return;
				}
			}

			swipeRefresh.setRefreshing(false);
			Toast.makeText(hostActivity, "No Network found", Toast.LENGTH_SHORT).show();
		} catch (Exception ignored) {
			swipeRefresh.setRefreshing(false);
		}
	}

	/**
	 * Builds the upload payload from the form and starts SyncTask in mode 0. Empty fields get
	 * defaults, and '$' is stripped from typed text because '$' joins rows in the score entry.
	 * Without a network only a toast is shown, and exceptions are ignored.
	 */
	public final void uploadMatch() {
		try {
			SyncTask syncTask = new SyncTask();
			if (connectivityManager != null) {
				networkInfo = connectivityManager.getActiveNetworkInfo();
				hasNetwork = (networkInfo != null);
				if (hasNetwork) {
					syncMode = 0;
					uploadPayload.clear();
					Random rd = new Random();
					// Two draws plus 11 give a number from 11 (0+0+11) to 159 (49+99+11), sent as
					// the second entry.
					int num = rd.nextInt(50) + (rd.nextInt(100) + 11);
					String randomNumber = Integer.toString(num);
					String idCodeText = idCodeInput.getText().toString().replace("$", "");
					if (idCodeText.length() == 0) {
						idCodeText = "Open";
					}
					database.saveSetting("id_code", idCodeText);
					// An empty time field is replaced by today's date as yyyy-MM-dd in the device
					// locale.
					String placeText = timeInput.getText().toString().replace("$", "");
					if (placeText.length() == 0) {
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
						String date = df.format(new Date());
						placeText = date;
					}
					String playersText = playersInput.getText().toString().replace("$", "");
					if (playersText.length() == 0) {
						playersText = "Player 1 Vs Player 2";
					}
					String scoreText = "";
					// With stats checked, two or four rows are joined with '$'. Any other row
					// count leaves scoreText empty.
					if (statsCheckBox.isChecked()) {
						switch (matchRows.size()) {
							case 2:
								scoreText = matchRows.get(0) + "$" + matchRows.get(1);
								break;
							case 4:
								scoreText = matchRows.get(0) + "$" + matchRows.get(1) + "$" + matchRows.get(2) + "$" + matchRows.get(3);
								break;
						}
					}
					String playersComment = commentsInput.getText().toString().replace("$", "");
					if (playersComment.length() == 0) {
						playersComment = "No Match Comments!";
					}
					// Entries go in this order, matching the slots downloadMatch fills with
					// placeholders: id code, random number, time, sport, players, score rows,
					// comment, then the two flags.
					uploadPayload.add(idCodeText);
					uploadPayload.add(randomNumber);
					uploadPayload.add(placeText);
					uploadPayload.add(sport);
					uploadPayload.add(playersText);
					uploadPayload.add(scoreText);
					uploadPayload.add(playersComment);
					if (progressCheckBox.isChecked()) {
						uploadPayload.add("1");
					} else {
						uploadPayload.add("0");
					}
					if (activeCheckBox.isChecked()) {
						uploadPayload.add("1");
					} else {
						uploadPayload.add("0");
					}
					syncTask.execute();
					return;
				}
			}
			Toast.makeText(hostActivity, "No Network found", Toast.LENGTH_SHORT).show();
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_info, menu);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflates fragment_fragmatch and assigns the fields the other methods use. If any lookup
		// or construction fails, a toast is shown and rootView is returned, possibly still null.
		super.onCreate(savedInstanceState);
		final View view;

		try {
			view = inflater.inflate(R.layout.fragment_fragmatch, container, false);
			rootView = view;
			// Without this call, onCreateOptionsMenu is not called and the help item never
			// appears.
			setHasOptionsMenu(true);
			hostActivity = getActivity();
			database = new MatchDatabase(hostActivity);
			resources = getResources();
			syncService = new SoapSyncClient();
			progressBar = view.findViewById(R.id.progressBar1);
			// downloadMatch and uploadMatch treat a null manager as no network.
			connectivityManager = (ConnectivityManager) hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			matchList = view.findViewById(R.id.rvmatches);
			// On first creation matchAdapter is null here. When the view is recreated, this
			// reattaches the previous adapter until reloadMatches replaces it.
			matchList.setAdapter(matchAdapter);
			final Button uploadButton = view.findViewById(R.id.btn_upload);
			uploadButton.setOnClickListener(new UploadClickListener(this));

			Button infoButton = view.findViewById(R.id.btn_info);
			infoButton.setOnClickListener(new UploadLabelClickListener(this));
			timeInput = view.findViewById(R.id.txt_time);
			EditText placeInput = view.findViewById(R.id.txt_place);
			playersInput = view.findViewById(R.id.txt_players);
			EditText scoreInput = view.findViewById(R.id.txt_score);
			commentsInput = view.findViewById(R.id.textcomments);
			progressCheckBox = view.findViewById(R.id.chk_prog);
			activeCheckBox = view.findViewById(R.id.chk_active);
			idCodeInput = view.findViewById(R.id.txt_id_code);
			statsCheckBox = view.findViewById(R.id.chk_stats);
			swipeRefresh = view.findViewById(R.id.swipeRefresh);
			swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,
					android.R.color.holo_blue_bright,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			// Pull-to-refresh and the child scroll check are delegated to listener objects holding
			// this fragment.
			swipeRefresh.setOnRefreshListener(new DownloadRefreshListener(this));
			swipeRefresh.setOnChildScrollUpCallback(new ScrollChildChecker(this));
	} catch (Exception e) {
		Toast.makeText(hostActivity, "Start Error", Toast.LENGTH_SHORT).show();
	}
	return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_help is handled; returning false lets other menu handlers take any other
		// item.
		int id = item.getItemId();

		if (id != R.id.action_help) {
			return false;
		}
		showHelpDialog(resources.getString(R.string.lb_upload));
		return true;
	}

	/**
	 * Runs the match upload or download in the background.
	 */
	public class SyncTask extends AsyncTask<String, Void, Void> {
		// The mode and payload this task was started with; a later upload or download changes
		// the fragment's syncMode and uploadPayload, not these.
		public int taskMode;
		public ArrayList<String> taskPayload;

		@Override
		public void onPreExecute() {
			// Runs on the UI thread at execute(), so the snapshot is taken before any later change
			// to syncMode or uploadPayload. Only uploads show the progress bar; downloads use the
			// swipe refresh indicator, which onPostExecute stops.
			taskMode = syncMode;
			taskPayload = new ArrayList<>(uploadPayload);
			if (taskMode == 0) {
				if (progressBar != null) {
					progressBar.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public Void doInBackground(String... params) {
			// Runs off the UI thread. A mode other than 0 or 1 returns without calling the
			// service.
			String requestAction = "";
			try {
				// Both modes call uploadMatches, and only the action name differs.
				switch (taskMode) {
					case 0:
						requestAction = "matchupload";
						syncService.uploadMatches(requestAction, hostActivity, taskPayload);
						break;
					case 1:
						requestAction = "matchdownload";
						syncService.uploadMatches(requestAction, hostActivity, taskPayload);
						break;
					default:
						return null;
				}
			} catch (Exception ignored) {
				// a toast needs the UI thread: onProgressUpdate shows it
				publishProgress();
			}
			return null;
		}

		@Override
		public void onProgressUpdate(Void... items) {
			Toast.makeText(hostActivity, "Error Uploading/Downloading!", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onPostExecute(Void result) {
			// Back on the UI thread, the list is reloaded after success or failure. Then only the
			// indicator that matches the task's mode is hidden.
			try {
				reloadMatches();
				switch (taskMode){
					case 0:
						if (progressBar != null) {
							progressBar.setVisibility(View.GONE);
						}
						break;
					case 1:
						swipeRefresh.setRefreshing(false);
						break;
				}
			} catch (Exception ignored) {
			}
		}
	}

}
