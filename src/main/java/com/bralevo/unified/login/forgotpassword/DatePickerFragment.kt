/*
 * Shows a date-picker dialog set to a given date and reports the chosen date, tagged with a view
 * id, to the parent fragment. Callers create it with newInstance, which puts the date and id into
 * the arguments. onCreateDialog reads them back, and onDateSet forwards the result only when the
 * parent implements OnDateSelectedListener.
 */
package com.bralevo.unified.login.forgotpassword

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    @IdRes
    private var fieldId: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()

        // With no date passed, the calendar stays at the current date.
        if (requireArguments().getSerializable(DATE_KEY) != null) {
            c.time = requireArguments().getSerializable(DATE_KEY) as Date
        }

        // Kept in a field because onDateSet gets no access to the arguments; reads 0 if absent.
        fieldId = requireArguments().getInt(FIELD_ID)

        return DatePickerDialog(requireActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // If the parent fragment is missing or lacks the listener, the selection is ignored.
        if (parentFragment is OnDateSelectedListener) {
            // Starts from now, so the time of day stays the current time and only the date
            // changes; month is zero-based, as Calendar.MONTH expects.
            val calendar = Calendar.getInstance().apply {
                this[Calendar.YEAR] = year
                this[Calendar.MONTH] = month
                this[Calendar.DAY_OF_MONTH] = day
            }
            (parentFragment as OnDateSelectedListener).onDateSelected(fieldId, calendar.time)
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(@IdRes fieldId: Int, date: Date?)
    }

    companion object {

        const val DATE_KEY = "date"

        const val FIELD_ID = "fieldId"

        /**
         * A null date opens the dialog on today.
         */
        fun newInstance(@IdRes fieldId: Int, date: Date?) = DatePickerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(DATE_KEY, date)
                putInt(FIELD_ID, fieldId)
            }
        }
    }
}
