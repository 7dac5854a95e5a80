package app.scoring;

import android.view.View;

import java.util.ArrayList;

public final class NetworkCheckListener implements View.OnClickListener
{
    public final GameFragment owner;

    public NetworkCheckListener(GameFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        GameFragment f = this.owner;
        int mode = GameFragment.SCREEN_MODE;

        ArrayList<String> mr = new ArrayList<String>();

        try
        {
            // With no solution row, the column is added and the key falls back to "499".
            mr = f.database.V(38, "", "Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1", 0);
            if (mr.isEmpty())
            {
                f.database.s0("addcompsidscol");
                f.requestKey = "499";
            }
            else
            {
                // A missing delete_one setting is created and treated as "0". The stored key is
                // used only when the setting is not "0". At "0" the key is "499", and the setting
                // is then set to "1", so the next click uses the stored key.
                ArrayList<String> delOne = f.database.V(31, "", "select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ", 0);
                if (delOne.isEmpty())
                {
                    f.database.s0("setdelete");
                    delOne.add("0");
                    f.requestKey = "499";
                }
                else if (!delOne.get(0).equals("0"))
                    f.requestKey = mr.get(0);
                else f.requestKey = "499";

                if (delOne.get(0).equals("0"))
                {
                    f.contentValues.clear();
                    f.whereArgs[0] = "delete_one";
                    f.contentValues.put("valuetxt", "1");
                    f.database.T("tbl_settings", f.contentValues, "settingname = ? ", f.whereArgs);
                }
            }

            // The task runs only while a network is connected or connecting, with requestMode 1.
            GameFragment.FetchTask t1 = f.new FetchTask(null);

            if (f.connectivityManager != null)
            {
                f.networkInfo = f.connectivityManager.getActiveNetworkInfo();
                f.isLoading = f.networkInfo != null && f.networkInfo.isConnectedOrConnecting();

                if (f.isLoading)
                {
                    f.requestMode = 1;
                    t1.execute();
                }
                else f.showIssue("No Network found");
            }
            else f.showIssue("No Network found");
        }
        catch (Exception ignored) { }
    }
}
