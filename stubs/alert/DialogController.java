// Stand-in for AppCompat's alert dialog controller (library internal, not public): the buttons,
// the messages they send and the handler that dismisses the dialog.
package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DialogController {
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public Handler handler;
    public DialogInterface dialogInterface;
}
