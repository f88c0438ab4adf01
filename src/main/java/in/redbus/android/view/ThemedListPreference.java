/*
 * Shows a list preference's choices in a custom dialog layout with radio-style rows, a heading and
 * two buttons of its own, in place of the stock list dialog. onPrepareDialogBuilder records the
 * starting selectedIndex and clears the builder's title and buttons, onCreateDialogView builds the
 * view, onItemClick moves selectedIndex on each tap, and onDialogClosed writes the chosen value
 * and summary after a positive close. For the language key the starting row comes from
 * Utils.getUserLanguageSet instead of the stored value. Each override first asks
 * EvdezoCrashReporter for a Patch and runs patch.apply instead of its body when one is found and
 * callSuper() is false.
 */
package in.redbus.android.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class ThemedListPreference extends ListPreference implements
		AdapterView.OnItemClickListener {
	/**
	 * Index into getEntryValues() of the picked row: set from the current value before the dialog
	 * opens, moved by taps and read on close; findIndexOfValue gives -1 when nothing matches.
	 */
	private int selectedIndex;

	public ThemedListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThemedListPreference(Context context) {
		super(context);
	}

	@Override
	protected View onCreateDialogView() {

		// With a Patch whose callSuper() is false, its apply result is returned as the dialog view
		// and none of the building below runs.
		Patch patch = EvdezoCrashReporter.getPatch(ThemedListPreference.class, "onCreateDialogView", null);
		if (patch != null && !patch.callSuper()) {
			return (View) patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());

		} else {
			View dialogView = View.inflate(getContext(), R.layout.custom_dialog,
					null);
			TextView dialogMsgTxt = (TextView) dialogView.findViewById(R.id.dialog_text);
			ListView list = (ListView) dialogView.findViewById(android.R.id.list);
			TextView okBtn = (TextView) dialogView.findViewById(R.id.dialog_cancel);
			TextView cancelBtn = (TextView) dialogView.findViewById(R.id.dialog_ok);

			// The same layout serves plain message dialogs, so the message text is hidden and the
			// list shown.
			dialogMsgTxt.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
			CharSequence title = getDialogTitle();
			if (title == null)
				title = getTitle();

			((TextView) dialogView.findViewById(R.id.dialog_heading))
					.setText(title);
			// create the list item view
			ListView lv = (ListView) dialogView.findViewById(android.R.id.list);
			ListAdapter lAdapter = new ArrayAdapter<CharSequence>(
					getContext(),
					R.layout.preference_list_radio_btn_radio,
					getEntries());

			lv.setAdapter(lAdapter);
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			// For the language preference the checked row follows the user's set language rather
			// than the stored value.
			if (getKey().equalsIgnoreCase(
					getContext().getString(R.string.pref_key_language))) {
				lv.setItemChecked(
						findIndexOfValue(Utils.getUserLanguageSet(getContext())),
						true);

			} else {
				lv.setItemChecked(findIndexOfValue(getValue()), true);

			}

			// A tap only moves selectedIndex; nothing is saved until a positive close.
			lv.setOnItemClickListener(this);

			okBtn.setVisibility(View.VISIBLE);
			okBtn.setText(R.string.okay);
			okBtn.setTextSize(18);
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// patches are looked up by the anonymous listener's own class
					Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
					if (patch != null && !patch.callSuper()) {
						patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());

					} else {
						// Reporting a positive click to the dialog preference before dismissing
						// makes onDialogClosed receive true, which is what saves selectedIndex.
						ThemedListPreference.this.onClick(getDialog(), Dialog.BUTTON_POSITIVE);
						getDialog().dismiss();
					}
				}
			});



			cancelBtn.setText(getContext().getString(R.string.cancel));
			cancelBtn.setTextSize(18);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
					if (patch != null && !patch.callSuper()) {
						patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());

					} else {

						// Dismissing without that click gives onDialogClosed false, so the value
						// stays as it was.
						getDialog().dismiss();
					}
				}
			});

			return dialogView;
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

		Patch patch = EvdezoCrashReporter.getPatch(ThemedListPreference.class, "onPrepareDialogBuilder", AlertDialog.Builder.class);
		// A Patch with callSuper() true runs only the superclass setup, leaving selectedIndex
		// unchanged.
		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{builder}).toPatchJoinPoint());

			} else {
				super.onPrepareDialogBuilder(builder);
			}
		} else {
			if (getEntries() == null || getEntryValues() == null) {
				super.onPrepareDialogBuilder(builder);
				return;
			}

			if (getKey().equalsIgnoreCase(
					getContext().getString(R.string.pref_key_language))) {
				selectedIndex = findIndexOfValue(Utils
						.getUserLanguageSet(getContext()));

			} else {
				selectedIndex = findIndexOfValue(getValue());

			}
			// Clearing the title and both buttons leaves only the custom view, whose heading and
			// buttons take their place.
			builder.setTitle(null);
			builder.setPositiveButton(null, null);
			builder.setNegativeButton(null, null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		Patch patch = EvdezoCrashReporter.getPatch(ThemedListPreference.class, "onItemClick", AdapterView.class, View.class, int.class, long.class);
		if (patch != null && !patch.callSuper()) {
			patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent,view,new Integer(position),new Long(id)}).toPatchJoinPoint());

		} else {
			// Entries and entry values are parallel arrays and the adapter lists getEntries() in
			// order, so position is also the value index.
			selectedIndex = position;
		}
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		Patch patch = EvdezoCrashReporter.getPatch(ThemedListPreference.class, "onDialogClosed", boolean.class);
		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{positiveResult}).toPatchJoinPoint());

			} else {
				super.onDialogClosed(positiveResult);
			}
		} else {
			super.onDialogClosed(positiveResult);
			// Saves only on a positive close with a found index; e.g. tapping row 2 then OK sets
			// getEntryValues()[2] as the value and, when that value appears once, getEntries()[2]
			// as the summary.
			if (positiveResult && selectedIndex >= 0
					&& getEntryValues() != null) {
				CharSequence value = getEntryValues()[selectedIndex];

				this.setValue(value.toString());
				setSummary(getEntries()[findIndexOfValue(String.valueOf(value))]);
			}
		}
	}

}
