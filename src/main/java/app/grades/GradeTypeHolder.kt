/*
 * Binds one grade type card of a subject screen and opens an action dialog for it on long press.
 * The card shows title, weight, score and category text and holds a nested RecyclerView. The
 * adapter's listener must be a SubjectViewActivity, which stores the pressed position before the
 * dialog is shown.
 */
package app.grades

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.AppDialogFragment
import com.ralrador.gradecalculator.R
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity
import recycler.ViewHolderBase

class GradeTypeHolder(private val adapter: GradeTypeAdapter, view:View) : ViewHolderBase(view), View.OnLongClickListener {

    val titleView: TextView
    val weightView: TextView
    val scoreView: TextView
    val categoryView: TextView
    val objectsList: RecyclerView

    /**
     * The lookups whose results are discarded still check that each view exists. A layout missing
     * one throws at construction, as does a root that is not a ConstraintLayout.
     */
    init {
        requireView<ConstraintLayout>(R.id.evenBackground)
        requireView<ConstraintLayout>(R.id.oddBackground)
        requireView<ConstraintLayout>(R.id.averageBackground)
        objectsList = requireView(R.id.gradeTypeList)
        requireView<TextView>(R.id.belowAverageEvaluations)
        categoryView = requireView(R.id.category)
        scoreView = requireView(R.id.score)
        requireView<TextView>(R.id.scoreLabel)
        titleView = requireView(R.id.title)
        weightView = requireView(R.id.weight)
        requireView<View>(R.id.mainGradeTypeLayout)
        view as ConstraintLayout
        view.setOnLongClickListener(this)
    }

    // Finds a child view that the layout must contain, failing the same way generated view bindings do.
    private fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

    override fun onLongClick(v: View?): Boolean {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val activity = adapter.listener as SubjectViewActivity
            // This is recorded on the activity because the dialog receives only a title and option
            // labels, not the position.
            activity.lastGradeTypeHold = bindingAdapterPosition

            val optionList = arrayOf(
                activity.getString(R.string.dialog_edit),
                activity.getString(R.string.dialog_move_up),
                activity.getString(R.string.dialog_move_down),
                activity.getString(R.string.dialog_delete))
            val appOptions = arrayListOf(*optionList)

            // With four grade types, position 0 loses move up and position 3 loses move down. A
            // single grade type loses both, leaving edit and delete.
            if (activity.lastGradeTypeHold == 0)
                appOptions.remove(activity.getString(R.string.dialog_move_up))
            if (activity.lastGradeTypeHold == activity.preferencesService.getGradeTypes(activity.subjectName!!).size-1)
                appOptions.remove(activity.getString(R.string.dialog_move_down))

            AppDialogFragment(activity.getString(R.string.object_category), appOptions.toTypedArray())
                .show(activity.supportFragmentManager, "gradeTypeActionDialog")
        }
        // Returning true consumes the long press so no further click handling runs.
        return true
    }
}
