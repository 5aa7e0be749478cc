/*
 * Receives the document picker's result for both export and import, and takes the direction from
 * the activity's pendingAction, which is set before the picker launches (ButtonClickListener sets
 * 1 for export). Export turns every entry of gradesSharedPreferences into JSON with Gson, writes
 * it to the picked document, then posts DelayedMainLauncher. Import reads the picked document,
 * parses it into a map and checks finalAverage. It then replaces all stored entries and opens
 * MainActivity.
 */
package importexport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ImportResultCallback implements ActivityResultCallback {
    public final ImportExportActivity activity;

    public ImportResultCallback(ImportExportActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = ImportExportActivity.requestCode;
        ImportExportActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int resultCode = activityResult.getResultCode();
        // Any value other than 0 or 1 falls through both branches and leaves pendingAction
        // unchanged.
        int i2 = activity.pendingAction;
        Intent data = activityResult.getData();
        // pendingAction 1 writes the grades to the chosen file, 0 reads them from it
        if (i2 != 0) {
            if (i2 == 1) {
                // -1 is RESULT_OK; a cancelled save writes nothing but still resets pendingAction
                // below.
                if (resultCode == -1 && data != null) {
                    Uri data2 = data.getData();
                    Intrinsics.checkNotNull(data2);
                    try {
                        ParcelFileDescriptor openFileDescriptor = activity.getContentResolver().openFileDescriptor(data2, "w");
                        Intrinsics.checkNotNull(openFileDescriptor);
                        FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                        SharedPreferences sharedPreferences = activity.gradesSharedPreferences;
                        if (sharedPreferences != null) {
                            // These are removed with apply, which updates the in-memory
                            // preferences at once, so the getAll below no longer holds these
                            // deleted-evaluation entries and they stay out of the file; they are
                            // also gone from the app itself.
                            sharedPreferences.edit().remove("deletedEvaluationSubject").remove("deletedEvaluationGradeType").remove("deletedEvaluationPosition").remove("deletedEvaluation").apply();
                            SharedPreferences sharedPreferences2 = activity.gradesSharedPreferences;
                            if (sharedPreferences2 != null) {
                                // A final average of no counted subject is NaN, which plain JSON
                                // has no number for; it is written as NaN, which the import reads.
                                String json = new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(sharedPreferences2.getAll());
                                Intrinsics.checkNotNullExpressionValue(json, "json");
                                byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                                fileOutputStream.write(bytes);
                                fileOutputStream.close();
                                openFileDescriptor.close();
                                // The success toast and the switch to MainActivity come 500 ms
                                // later on the main looper, after both the stream and the
                                // descriptor are closed.
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedMainLauncher(activity, 0), 500);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("gradesSharedPreferences");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("gradesSharedPreferences");
                            throw null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, activity.getString(R.string.toast_export_failed), 1).show();
                    }
                }
                activity.pendingAction = -1;
            }
        } else {
            // Only a null result intent skips the import; the result code plays no part here.
            if (data != null) {
                Uri data3 = data.getData();
                Intrinsics.checkNotNull(data3);
                try {
                    InputStream openInputStream = activity.getContentResolver().openInputStream(data3);
                    Intrinsics.checkNotNull(openInputStream);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openInputStream));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // Each line is joined again with "\n", so the text ends with a newline and
                        // CRLF endings become LF, which does not affect JSON parsing.
                        sb.append(readLine + "\n");
                    }
                    openInputStream.close();
                    String sb2 = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(sb2, "stringBuilder.toString()");
                    Gson gson = new Gson();
                    // Gson parses into a string-keyed map whose JSON numbers become Double, so a
                    // stored 3 comes back as 3.0.
                    Type type = new MapTypeToken().getType();
                    Map<String, Object> map = null;
                    try {
                        // An empty file makes fromJson return null, which the null check turns
                        // into a NullPointerException; like Gson's JsonSyntaxException, it is a
                        // RuntimeException and lands in the catch below.
                        Object fromJson = gson.fromJson(sb2, type);
                        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(content, type)");
                        map = (Map) fromJson;
                        // A finalAverage that is no number makes the file unreadable as well, so
                        // it is refused before the old grades are cleared.
                        if (map.containsKey("finalAverage")) {
                            // For example "NaN" parses to Float.NaN and passes, while "abc" throws
                            // NumberFormatException.
                            Float.parseFloat(String.valueOf(map.get("finalAverage")));
                        }
                    } catch (RuntimeException unused) {
                        map = null;
                    }
                    if (map == null) {
                        Toast.makeText(activity, activity.getString(2131689546), 1).show();
                        // Returns before the old grades are cleared, so an unreadable file leaves
                        // them untouched.
                        return;
                    }
                    SharedPreferences sharedPreferences3 = activity.gradesSharedPreferences;
                    if (sharedPreferences3 != null) {
                        // Clearing first removes keys that are absent from the file; both editors
                        // use apply, which takes effect in memory in call order.
                        sharedPreferences3.edit().clear().apply();
                        SharedPreferences sharedPreferences4 = activity.gradesSharedPreferences;
                        if (sharedPreferences4 != null) {
                            SharedPreferences.Editor edit = sharedPreferences4.edit();
                            // Only finalAverage is stored as a float; every other value becomes
                            // its string form, so a JSON true is stored as "true" and a number 2
                            // as "2.0".
                            for (Map.Entry next : map.entrySet()) {
                                Object value = next.getValue();
                                String str = (String) next.getKey();
                                if (Intrinsics.areEqual(str, "finalAverage")) {
                                    edit.putFloat(str, Float.parseFloat(String.valueOf(value)));
                                } else {
                                    edit.putString(str, String.valueOf(value));
                                }
                            }
                            edit.apply();
                            Toast.makeText(activity, activity.getString(2131689665), 0).show();
                            // Unlike export, MainActivity opens at once, without a delay.
                            activity.startActivity(new Intent(activity, MainActivity.class));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("gradesSharedPreferences");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("gradesSharedPreferences");
                        throw null;
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(activity, activity.getString(2131689546), 1).show();
                }
            }
            // Reset to -1 here, whether or not an intent came back.
            activity.pendingAction = -1;
        }
    }
}
