/*
 * Dispatches one View.OnClickListener on `kind`, casting `target` to the type that kind expects,
 * so a mismatched target throws ClassCastException at click time. The branches clear a text field,
 * set up a dropdown, toggle password masking, move a colour selection, forward dialog button
 * messages, dismiss a handler, or collapse a toolbar. Any kind not matched falls to the toolbar
 * branch.
 */
package app.listeners

import alert.DialogController
import android.os.Message
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import app.colors.list.ColorViewHolder
import handlers.DismissHandler

class ClickListener(val kind: Int, val target: Any): View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            KIND_CLEAR_TEXT_DROPDOWN_PASSWORD -> {
                // `editText!!` throws if the layout has no edit text.
                val helper = target as ClearTextHolder
                helper.layout.editText!!.text?.clear()
                return
            }

            KIND_CLICK_DROPDOWN -> {
                target as DropdownHolder
                // The edit text is cast to AutoCompleteTextView, and the cast yields null when the
                // layout has none.
                DropdownHolder.setup(target, target.layout.editText as AutoCompleteTextView?)
                return
            }

            KIND_CLICK_PASSWORD -> {
                val helper = target as PasswordHolder
                val input = helper.layout.editText
                input?.let{
                    // The cursor end is saved first so that toggling masking leaves the cursor
                    // where it was; the value is -1 when there is no selection, which skips the
                    // restore.
                    val where = it.selectionEnd
                    it.transformationMethod = if (PasswordHolder.isVisible(helper)) null else PasswordTransformationMethod.getInstance()
                    if(where >= 0) it.setSelection(where)
                }
                return
            }

            KIND_CLICK_COLOR -> {

                // The clicked view must carry its adapter position as an Int tag; a null view
                // throws here.
                val targetIndex = v!!.tag as Int

                target as ColorViewHolder

                val tragetColor = target.adapter.colors[targetIndex]
                // The old index is looked up before selectedColor is overwritten, because
                // afterwards indexOf would find the new colour.
                val tempIndex = target.adapter.colors.indexOf(target.adapter.selectedColor)
                target.adapter.selectedColor = tragetColor

                // refresh the previously and the newly selected color
                target.adapter.notifyItemChanged(tempIndex)
                target.adapter.notifyItemChanged(targetIndex)
                return
            }

            KIND_CLICK_DEF_DIALOG -> {
                target as DialogController

                // Button views are matched by identity. Message.obtain copies the stored message,
                // so sending the copy leaves the original available for later clicks.
                val whichButton = when {
                    v === target.positiveButton && target.positiveMessage != null -> {
                        Message.obtain(target.positiveMessage)
                    }

                    v === target.negativeButton && target.negativeMessage != null -> {
                        Message.obtain(target.negativeMessage)
                    }

                    v === target.neutralButton && target.neutralMessage != null -> {
                        Message.obtain(target.neutralMessage)
                    }

                    else -> null
                }

                whichButton?.sendToTarget()

                // After any button's message is queued, message 1 with the dialog interface is
                // sent, so it is handled after the button message.
                target.handler.obtainMessage(1, target.dialogInterface).sendToTarget()

                return
            }

            KIND_CLICK_DIALOG -> {
                target as DismissHandler
                target.dismiss()
                return
            }

            else -> {
                // Every other kind value lands here, so its target must be a Toolbar.
                target as Toolbar

                target.collapseActionView()

                return
            }
        }
    }

    companion object {
        const val KIND_CLEAR_TEXT_DROPDOWN_PASSWORD = 0
        const val KIND_CLICK_DROPDOWN = 1
        const val KIND_CLICK_PASSWORD = KIND_CLICK_DROPDOWN + 1
        const val KIND_CLICK_COLOR = KIND_CLICK_PASSWORD + 1
        const val KIND_CLICK_RATING_BAR = KIND_CLICK_COLOR + 1
        /**
         * The values run 0 to 4 and then 6 and 7, because this step skips 5.
         */
        const val KIND_CLICK_DEF_DIALOG = KIND_CLICK_RATING_BAR + 2
        const val KIND_CLICK_DIALOG = KIND_CLICK_DEF_DIALOG + 1
    }
}
