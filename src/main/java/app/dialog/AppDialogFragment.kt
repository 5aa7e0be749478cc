/*
 * Shows one of three AlertDialogs, chosen by `type`. The confirm dialog offers yes, no and cancel;
 * the choose dialog offers two buttons; the third dialog is a list built from the payload array.
 * The first constructor stores a language string as payload, and the second fixes the type to the
 * list and stores the item labels. The fragment lifecycle runs onAttach before onCreateDialog, so
 * the host activity is checked and stored in `listener` before any button exists. Each button
 * listener receives the fragment itself, so it can reach `listener`, `subject` and `payload` from
 * there.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ralrador.gradecalculator.R
import app.grades.GradeTypeCallback
import java.io.Serializable
import java.util.Locale

class AppDialogFragment : DialogFragment {

    /**
     * Set only in onAttach, to the interface that matches `type`; it is declared as Any, so users
     * must cast it.
     */
    @JvmField var listener: Any? = null
    /**
     * Selects both the dialog built in onCreateDialog and the interface the host must implement in
     * onAttach.
     */
    val type: Int
    /**
     * Both button dialogs lowercase it with Locale.ROOT and use `!!`, so a null subject throws
     * there.
     */
    @JvmField val subject: String?
    @JvmField val payload: Serializable?

    constructor(type: Int, subject: String?, lang: String) : super() {
        // With the confirm or choose types, onCreateDialog casts payload back to String and
        // compares it with "pt".
        this.type = type
        this.subject = subject
        this.payload = lang
    }

    /**
     * The array becomes the list items; its order gives the index reported when the user taps an
     * item.
     */
    constructor(subject: String?, payload: Array<String>?) : super() {
        this.type = TYPE_GRADE_TYPE_CHOICE
        this.subject = subject
        this.payload = payload
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return when(type){
            // The "pt" message is chosen only when the language is "pt" and the subject equals one
            // of the two localized names. With language "en", the generic message is used whatever
            // the subject.
            TYPE_CONFIRM -> {
                activity?.let { activity ->
                    AlertDialog.Builder(activity).run {
                        val listOf = listOf(
                            getString(R.string.artistic_education),
                            getString(R.string.physical_education),
                        )

                        setTitle(getString(R.string.unsaved_changes))

                        val message = if ((payload as String) == "pt" && subject in listOf)
                            getString(R.string.delete_subject_where_exam_count_asking_pt)
                        else
                            getString(R.string.delete_subject_where_exam_count_asking)

                        // The subject is appended to the message, so subject "Math" ends the text
                        // with "math?".
                        setMessage("$message${subject!!.lowercase(Locale.ROOT)}?")
                        // Yes and no share ConfirmClickListener and are told apart by tags 0 and
                        // 1; the neutral cancel button uses CancelClickListener(0).
                        setPositiveButton(getString(R.string.yes), ConfirmClickListener(this@AppDialogFragment, 0))
                            .setNegativeButton(getString(R.string.no), ConfirmClickListener(this@AppDialogFragment, 1))
                            .setNeutralButton(getString(R.string.cancel), CancelClickListener(0))
                        create()
                    }
                } ?: throw IllegalStateException("Activity cannot be null")
            }
            // The language check matches only the artistic-education name, and the message gets a
            // second line with the remember-settings reminder.
            TYPE_CHOOSE -> {
                activity?.let { activity ->
                    AlertDialog.Builder(activity).run {
                        val listOf = listOf(
                            getString(R.string.artistic_education),
                        )

                        setTitle("${getString(R.string.approval_settings)} $subject")

                        val message = if ((payload as String) == "pt" && subject in listOf)
                            getString(R.string.set_bon_approval_where_exam_count_asking_pt)
                        else
                            getString(R.string.set_bon_approval_where_exam_count_asking)

                        setMessage("$message${subject!!.lowercase(Locale.ROOT)}?\n${getString(R.string.remember_settings_changs)}")
                        // The choose dialog has no neutral button; it uses ChoiceClickListener tag
                        // 0 and CancelClickListener tag 1.
                        setPositiveButton(getString(R.string.current_subject), ChoiceClickListener(0, this@AppDialogFragment))
                            .setNegativeButton(getString(R.string.dialogbtn_keep), CancelClickListener(1))
                        create()
                    }
                } ?: throw IllegalStateException("Activity cannot be null")
            }
            else -> {
                activity?.let { activity ->
                    AlertDialog.Builder(activity).run {
                        // For setItems, the click listener receives the tapped item's index as
                        // `which`.
                        setItems(payload as Array<CharSequence>?, ChoiceClickListener(5, this@AppDialogFragment))
                        create()
                    }
                } ?: throw IllegalStateException("Activity cannot be null")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast fails with ClassCastException when the host does not implement the required
        // interface, and it is rethrown with the context in the message.
        when(type){
            TYPE_CONFIRM -> {
                listener = try {
                    context as ConfirmCancelListener
                } catch (e: ClassCastException) {
                    throw ClassCastException("$context must implement DeleteConfirmationDialogListener")
                }
            }

            TYPE_CHOOSE -> {
                listener = try {
                    context as ConfirmListener
                } catch (e: ClassCastException) {
                    throw ClassCastException("$context must implement DeleteConfirmationDialogListener")
                }
            }

            else -> {
                listener = try {
                    context as GradeTypeCallback
                } catch (e: ClassCastException) {
                    throw ClassCastException("$context must implement GradeTypeRecyclerActionDialogListener")
                }
            }
        }
    }

    companion object {

        /**
         * The chain gives the values 0, 1 and 2; any other type falls to the list branches.
         */
        private const val TYPE_CONFIRM = 0
        private const val TYPE_CHOOSE = TYPE_CONFIRM + 1
        private const val TYPE_GRADE_TYPE_CHOICE = TYPE_CHOOSE + 1
    }
}
