/*
 * Binds one subject row on the main screen and acts on the hosting MainActivity, which is the
 * adapter's listener. A tap opens SubjectViewActivity for the subject at this row's position. A
 * long press records that position on the activity and shows the subject action dialog with edit,
 * move, copy and delete choices. Moves that would leave the list's ends are dropped. Adapter
 * positions index the stored subject list directly, so row order must match that list.
 */
package ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.navigation.LibraryAdapter
import com.ralrador.gradecalculator.R
import com.ralrador.gradecalculator.ui.main.MainActivity
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity
import databinding.ItemSubjectBinding
import recycler.ViewHolderBase

class SubjectHolder(private val adapter: LibraryAdapter, view: View) : ViewHolderBase(view),
    View.OnClickListener, View.OnLongClickListener {

    @JvmField val binding: ItemSubjectBinding

    /**
     * Each lookup throws if its view is missing, and the row layout is checked but not kept.
     */
    init {
        val backgroundView: View = requireView(R.id.subjectBackground)
        val nameView: TextView = requireView(R.id.subjectName)
        requireView<ConstraintLayout>(R.id.subjectRow)
        val gradeView: TextView = requireView(R.id.totalGrade)
        view as ConstraintLayout
        // The binding is assembled by hand from the views found above, so it wraps the row's
        // existing views instead of inflating new ones.
        binding = ItemSubjectBinding(backgroundView, nameView, gradeView, 2)
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    // Finds a child view that the layout must contain, failing the same way generated view bindings do.
    private fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

    override fun onClick(p0: View?) {
        if (bindingAdapterPosition!=RecyclerView.NO_POSITION) {
            val activity: MainActivity = adapter.listener as MainActivity
            val preferencesService = activity.preferencesService
            val subjects = preferencesService.subjects
            val intent = Intent(activity, SubjectViewActivity::class.java)
            // The receiving activity gets the subject only as this "subjectName" string extra.
            intent.putExtra("subjectName", subjects[bindingAdapterPosition])
            activity.startActivity(intent)
        }
    }

    override fun onLongClick(v: View?): Boolean {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val optionList = arrayOf(
                (adapter.listener as MainActivity).getString(R.string.dialog_edit),
                (adapter.listener as MainActivity).getString(R.string.dialog_move_up),
                (adapter.listener as MainActivity).getString(R.string.dialog_move_down),
                (adapter.listener as MainActivity).getString(R.string.dialog_copy),
                (adapter.listener as MainActivity).getString(R.string.dialog_delete))
            val activity: MainActivity = adapter.listener as MainActivity
            // This is stored before the dialog because SubjectRecyclerActionDialogFragment
            // receives only the option labels.
            activity.lastSubjectHold = bindingAdapterPosition
            val appOptions = arrayListOf(*optionList)
            // The first subject cannot move up and the last cannot move down, so with one subject
            // only edit, copy and delete remain.
            if (activity.lastSubjectHold == 0)
                appOptions.remove(activity.getString(R.string.dialog_move_up))
            if (activity.lastSubjectHold == activity.preferencesService.subjects.size-1)
                appOptions.remove(activity.getString(R.string.dialog_move_down))
            SubjectRecyclerActionDialogFragment(appOptions.toTypedArray()).show(activity.supportFragmentManager,
                "subjectActionsDialog")
        }
        // Returning true consumes the long press so onClick is not also run.
        return true
    }


}
