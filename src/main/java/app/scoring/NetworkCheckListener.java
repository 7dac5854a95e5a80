/*
 * On a button click, picks the download id the EmailFragment should fetch, keeps a one-time
 * delete_one flag in tbl_settings, and then starts the fragment's ServerTask in mode 1 if a
 * network is available. The first download, or one with no stored rows, uses id "499"; later ones
 * reuse the top isolution value. All state is read and written through fields on the owning
 * fragment, and any exception ends in one generic warning.
 */
package app.scoring;

import android.view.View;

import java.util.ArrayList;

public final class NetworkCheckListener implements View.OnClickListener
{
    public final EmailFragment owner;

    public NetworkCheckListener(EmailFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        EmailFragment f = this.owner;
        ArrayList<String> latest = new ArrayList<String>();

        try
        {
            // Fetches the row with the highest isolution; latest.get(0) is later used as the
            // download id.
            latest = f.database.queryList(38, "", "Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1", 0);
            if (latest.isEmpty())
            {
                // With no stored rows, a setup script runs first and the fixed id is used.
                f.database.runSqlScript("addcompsidscol");
                f.downloadId = "499";
            }
            else
            {
                ArrayList<String> delOne = f.database.queryList(31, "", "select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ", 0);
                if (delOne.isEmpty())
                {
                    // A missing delete_one setting is created by script; adding "0" locally makes
                    // the block below set it to "1" during the same click.
                    f.database.runSqlScript("setdelete");
                    delOne.add("0");
                    f.downloadId = "499";
                }
                else if (!delOne.get(0).equals("0"))
                    f.downloadId = latest.get(0);
                else f.downloadId = "499";

                // Switching delete_one from "0" to "1" means only this click uses the fixed id;
                // the next click takes latest.get(0).
                if (delOne.get(0).equals("0"))
                {
                    // values and whereArgs are shared fragment fields, so they are cleared and
                    // overwritten before each update.
                    f.values.clear();
                    f.whereArgs[0] = "delete_one";
                    f.values.put("valuetxt", "1");
                    f.database.updateRows("tbl_settings", f.values, "settingname = ? ", f.whereArgs);
                }
            }

            // The task runs only while a network is connected or connecting, with taskMode 1.
            EmailFragment.ServerTask task = f.new ServerTask();

            // Without a ConnectivityManager the same warning as for a missing connection is shown.
            if (f.connectivityManager != null)
            {
                f.networkInfo = f.connectivityManager.getActiveNetworkInfo();
                f.isConnected = f.networkInfo != null && f.networkInfo.isConnectedOrConnecting();

                if (f.isConnected)
                {
                    f.taskMode = 1;
                    task.execute();
                }
                else f.showwarning("No Network found");
            }
            else f.showwarning("No Network found");
        }
        catch (Exception ignored) { f.showwarning("Error! on Download"); }
    }
}
