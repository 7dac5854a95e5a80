/*
 * Routes clicks on the player edit screen to the owning PlayerEditFragment, choosing the action by
 * the view's tag string. Date tags open the date picker with a type code, time tags open the time
 * picker, and save, send and delete tags call the matching fragment method. Every other tag
 * returns without effect. Any exception thrown while handling a click is swallowed, including the
 * one from a view with no tag, so a click never propagates an error.
 */
package app.player;

import android.view.View;
import android.widget.CheckBox;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Fragment that every handled tag acts on; it is set once in the constructor.
     */
    public final PlayerEditFragment owner;

    @Override
    public final void onClick(View v) {
        try {
            Integer pickerType;
            // The two date tags only choose pickerType and break out of the switch, and the picker
            // is opened after it; every other case returns directly.
            switch (v.getTag().toString()) {
                case "btn_date":
                    pickerType = 0;
                    break;
                case "btn_time_appoint":
                case "btn_time":
                    owner.showTimePicker();
                    return;
                case "btn_date_appoint":
                    pickerType = 1;
                    break;
                case "btn_savebtm":
                case "btn_save":
                    owner.savePlayer(true);
                    return;
                case "btn_filebtm":
                case "btn_file":
                case "btn_emailbtm":
                case "btn_email":
                    {
                        String tag = v.getTag().toString();
                        // Only "btn_email" and "btn_file" set sendByEmail. The "btm" variants
                        // leave it unchanged.
                        if (!tag.equals("btn_email")) {
                            if (tag.equals("btn_file")) {
                                owner.sendByEmail = Boolean.FALSE;
                            }
                        } else {
                            owner.sendByEmail = Boolean.TRUE;
                        }
                        owner.sendPlayerDetails();
                        return;
                    }
                case "chk_alarm":
                    {
                        ((CheckBox) v).isChecked();
                        return;
                    }
                case "btn_delete":
                case "btn_deletebtm":
                    owner.confirmDelete(0);
                    return;
                case "btn_addbtm":
                case "btn_add":
                case "btn_retrievebtm":
                case "btn_retrieve":
                default:
                    return;
            }
            // Reached only through "btn_date" (type 0) or "btn_date_appoint" (type 1).
            owner.showDatePicker(pickerType);
        } catch (Exception e) {}
    }

    public ButtonClickListener(PlayerEditFragment owner) {
        this.owner = owner;
    }

}
