/*
 * Handles clicks on the add-subject screen, choosing the behaviour by the `kind` given at
 * construction: 0 opens a colour-picker dialog, 1 toggles the activity's checkbox, and any other
 * value saves the subject. For the picker, it builds a ColorPickerOptions, loads the colour table
 * from assets into the shared RuntimeChecks.mColorMap on first use, and fills a ColorAdapter with
 * the "300" list. The positive button gets a ColorConfirmListener that holds both the options and
 * the adapter, so it can read the adapter's selection when the user confirms.
 */
package app.addsubject

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.colors.picker.ColorCallbackNotifier as ColorCallback
import app.colors.picker.ColorDialogClickListener as ColorConfirmListener
import colorpicker.ColorPickerHolder as ColorPickerOptions
import colormodel.ColorShade
import shape.ColorShape
import app.colors.list.ColorListAdapter as ColorAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrador.gradecalculator.R
import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity
import androidx.core.content.ContextCompat as ColorCompat
import androidx.appcompat.app.AlertDialog
import java.util.Collections
import org.json.JSONObject
import util.RuntimeChecks

class AddSubjectClickListener(val activity: AddSubjectActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // color picker dialog
            0 -> {
                val title = activity.getString(R.string.material_dialog_title)
                val set = activity.getString(R.string.material_dialog_positive_button)
                val cancel = activity.getString(R.string.material_dialog_negative_button)
                val initialColor = ColorShade._300
                val initialShape = ColorShape.SQAURE

                val dialogTitle = activity.getString(R.string.ui_add_field_color)

                // r2 is read back below for the adapter's shape, the preselected colour and the
                // positive button text, so the adapter and the confirm listener both follow what
                // is set here.
                val r2 = ColorPickerOptions(
                    activity,
                    dialogTitle,
                    set,
                    cancel,
                    ColorCallback(ColorSelectListener(activity), 1),
                    null,
                    initialColor,
                    initialShape,
                    null
                )

                // The builder uses dialogTitle, not `title`; the cancel button has no listener, so
                // clicking it only dismisses the dialog.
                val nb = AlertDialog.Builder(activity)
                nb.setTitle(dialogTitle)
                nb.setNegativeButton(cancel, null)

                val inflater = LayoutInflater.from(activity)
                // color picker layout
                val view = inflater.inflate(2131427384, null) as View
                nb.setView(view)

                // the color table is read from the assets only once
                if (RuntimeChecks.mColorMap == null) {
                    // The asset is an object of objects: each inner object maps a shade code to a
                    // hex string, and the loop groups the hex strings by shade code. For example,
                    // {"a":{"300":"x"},"b":{"300":"y"}} gives map["300"] = ["x","y"]; a missing
                    // asset or malformed JSON throws out of onClick.
                    val colorMain = JSONObject(
                        activity.assets.open("material-colors.json").bufferedReader().use { it.readText() }
                    )
                    val map = HashMap<String, MutableList<String>>()
                    for (key in colorMain.keys()) {
                        val jsonObject = colorMain.getJSONObject(key)
                        for (colorCode in jsonObject.keys()) {
                            val colorHex = jsonObject.getString(colorCode)
                            // getOrPut creates the list the first time a shade code appears, so
                            // later entries are appended to it.
                            map.getOrPut(colorCode) { ArrayList() }.add(colorHex)
                        }
                    }
                    // Caching the map here means later clicks skip reading and parsing the asset.
                    RuntimeChecks.mColorMap = map
                }
                val colorMap = RuntimeChecks.mColorMap
                    ?: throw UninitializedPropertyAccessException("lateinit property mColorMap has not been initialized")
                // If no "300" key exists, the adapter gets an empty list and the dialog shows no
                // swatches.
                val colors = colorMap["300"] as List<String>? ?: Collections.emptyList()

                val colorAdapter = ColorAdapter(colors)
                colorAdapter.shape = r2.colorShape as ColorShape
                // A preselection is applied only when the default is non-blank; otherwise the
                // adapter keeps its own selectedColor.
                val defaultColor = r2.defaultColor as String?
                if (defaultColor != null && !defaultColor.isBlank()) {
                    colorAdapter.selectedColor = defaultColor
                }

                // color list of the layout
                val recyclerView = view.findViewById<RecyclerView>(2131231034)!!
                recyclerView.setHasFixedSize(true)
                // FlexboxLayoutManager wraps the swatches across rows instead of one scrolling
                // line.
                recyclerView.layoutManager = FlexboxLayoutManager(activity)
                recyclerView.adapter = colorAdapter

                val positiveListener = ColorConfirmListener(r2, colorAdapter)
                nb.setPositiveButton(r2.positiveButtonText as String, positiveListener)

                // The button colours are set after show() because getButton may return null before
                // the dialog is shown; the safe calls skip a missing button.
                nb.create().also {

                    it.show()

                    val color = ColorCompat.getColor(it.context, R.color.selected_foreground)

                    it.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)

                    val color2 = ColorCompat.getColor(it.context, R.color.secondary_text)

                    it.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color2)
                }
            }

            1 -> {
                // Each click flips the current state, so two clicks restore it.
                val checkBox = activity.binding.layoutCheckBox as CheckBox
                checkBox.isChecked = !checkBox.isChecked
            }

            else -> {
                // editAction decides between updating the existing subject and inserting a new
                // one; both write to the same shared preferences.
                if (activity.editAction) {

                    activity.updateSubject(activity.gradesSharedPreferences)

                } else {

                    activity.saveNewSubject(activity.gradesSharedPreferences)

                }
            }
        }
    }
}
