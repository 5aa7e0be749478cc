/*
 * Binds one evaluation row and turns taps into actions on the hosting SubjectViewActivity. The
 * activity is reached in two hops: the LibraryAdapter's listener is a GradeTypeAdapter, whose
 * listener is the activity. Both handlers rebuild the same context. The grade type name comes from
 * the row's position text, and the row's adapter position is checked against that type's
 * evaluations. A tap edits or adds an evaluation, and a long press records the held indices and
 * shows a trimmed action dialog.
 */
package app.grades

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.AppDialogFragment
import app.navigation.LibraryAdapter
import com.ralrador.gradecalculator.R
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity
import recycler.ViewHolderBase

class EvaluationHolder(private val adapter: LibraryAdapter, view:View) : ViewHolderBase(view),
    View.OnClickListener, View.OnLongClickListener {

    /**
     * Holds the grade type index as text, which both handlers parse with toInt, so non-numeric
     * text throws NumberFormatException.
     */
    @JvmField val positionView: TextView
    @JvmField val labelView: TextView
    @JvmField val valueView: TextView

    /**
     * A layout missing any required child fails here at construction, as does a root that is not a
     * ConstraintLayout.
     */
    init {
        positionView = requireView(R.id.position)
        labelView = requireView(R.id.description)
        valueView = requireView(R.id.value)
        requireView<View>(R.id.evaluationLayout)
        view as ConstraintLayout
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    // Finds a child view that the layout must contain, failing the same way generated view bindings do.
    private fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

    override fun onClick(v: View?) {
        // NO_POSITION appears while the row is being removed or before layout settles, so the tap
        // is ignored then.
        if (bindingAdapterPosition!=RecyclerView.NO_POSITION) {
            val gradeTypeAdapter = adapter.listener as GradeTypeAdapter
            val outerPosition = positionView.text.toString().toInt()
            val activity = gradeTypeAdapter.listener as SubjectViewActivity
            val preferencesService = activity.preferencesService
            val subject = activity.subjectName
            val gradeTypeName = preferencesService.getGradeTypes(subject!!)[outerPosition]
            val evaluationPosition = bindingAdapterPosition

            // An index below the evaluation count is an existing evaluation. Anything else opens
            // the add flow for this grade type, such as index 3 when the type has three
            // evaluations.
            if (evaluationPosition < preferencesService.getEvaluations(activity.subjectName!!, gradeTypeName).size) {
                // openEditEvaluation takes no arguments, so these two fields are the only record
                // of which evaluation it edits.
                activity.lastGradeTypeHold = outerPosition
                activity.lastEvaluationHold = evaluationPosition
                activity.openEditEvaluation()
            } else {
                activity.openAddEvaluation(gradeTypeName)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val gradeTypeAdapter = adapter.listener as GradeTypeAdapter
            val outerPosition = positionView.text.toString().toInt()
            val activity = gradeTypeAdapter.listener as SubjectViewActivity
            val preferencesService = activity.preferencesService
            val subject = activity.subjectName
            val gradeTypeName = preferencesService.getGradeTypes(subject!!)[outerPosition]
            val evaluationPosition = bindingAdapterPosition
            val evaluations = preferencesService.getEvaluations(activity.subjectName!!, gradeTypeName)

            if (evaluationPosition < evaluations.size) {
                activity.lastGradeTypeHold = outerPosition
                activity.lastEvaluationHold = evaluationPosition

                val optionList = arrayOf(
                    activity.getString(R.string.dialog_edit),
                    activity.getString(R.string.dialog_move_up),
                    activity.getString(R.string.dialog_move_down),
                    activity.getString(R.string.dialog_delete)
                )
                val appOptions = arrayListOf(*optionList)

                // With a single evaluation, index 0 is both first and last, so only edit and
                // delete remain.
                if (activity.lastEvaluationHold == 0)
                    appOptions.remove(activity.getString(R.string.dialog_move_up))
                if (activity.lastEvaluationHold == evaluations.size-1)
                    appOptions.remove(activity.getString(R.string.dialog_move_down))

                AppDialogFragment(activity.getString(R.string.object_evaluation), appOptions.toTypedArray())
                    .show(activity.supportFragmentManager, "evaluationActionDialog")
            }
        }
        // Returning true consumes the long press, so onClick does not also fire.
        return true
    }
}
