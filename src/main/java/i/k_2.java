package i;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.selrenix.easynotes.widget.*;

/** Injects NotesWidgetActivity once, as Hilt's generated activity does. */
public final class k_2 implements OnContextAvailableListener {

    private final NotesWidgetActivity activity;

    public k_2(NotesWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((NotesWidgetActivity_GeneratedInjector) activity.generatedComponent()).injectNotesWidgetActivity(activity);
        }
    }
}
